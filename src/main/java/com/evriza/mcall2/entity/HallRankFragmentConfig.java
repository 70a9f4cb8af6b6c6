/*
 * Serializable settings for one rank screen: its rank type, tab titles, the server data-type code
 * for each tab and the fragment count. All are set once in the constructor and have no setters.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

/**
 * 显示排行榜的配置bean
 */
public class HallRankFragmentConfig implements Serializable {
    private int rankType; //哪个排行
    private String[] tabTitles; //tab的显示标题
    private int[] dataType; //从服务端获取数据时的标识
    private int fragmentSize; //fragment的数量

    /**
     * The arrays are stored as given, and nothing checks that their lengths match fragmentSize.
     */
    public HallRankFragmentConfig(int rankType, String[] tabTitles, int[] dataType, int fragmentSize) {
        this.rankType = rankType;
        this.tabTitles = tabTitles;
        this.dataType = dataType;
        this.fragmentSize = fragmentSize;
    }

    public int[] getDataType() {
        return dataType;
    }

    public int getFragmentSize() {
        return fragmentSize;
    }

    public int getRankType() {
        return rankType;
    }

    public String[] getTabTitles() {
        return tabTitles;
    }
}
