/*
 * Holds one ranking group as an index, a type string, a title and a list of strings, all kept as
 * given. Because it implements Serializable, Java serialization also writes the Data list, which
 * succeeds only if the list's own class is serializable.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class LiveRankBean implements Serializable{

    private int RankIndex;
    private String RankType;
    private String Title;
    private List<String> Data;

    public List<String> getData() {
        return Data;
    }

    public int getRankIndex() {
        return RankIndex;
    }

    public String getRankType() {
        return RankType;
    }

    public String getTitle() {
        return Title;
    }

    public void setData(List<String> Data) {
        this.Data = Data;
    }

    public void setRankIndex(int RankIndex) {
        this.RankIndex = RankIndex;
    }

    public void setRankType(String RankType) {
        this.RankType = RankType;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
