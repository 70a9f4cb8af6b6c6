/*
 * Describes one level-keeping requirement: its title, its completion rate as text, a 0/1 state, a
 * level id and a keep flag. State, Title, type and isKeep are public as well as reachable through
 * accessors, so they can be changed without going through the setters.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 保级制度
 */
public class KeepLevelRequireListBean {

    // 完成度
    private String CompleteRate;
    //  0：未完成，1：完成
    public int State;
    // 标题
    public String Title;
    // 等级ID
    public int type;
    // 是否续费
    public boolean isKeep;

    public String getCompleteRate() {
        return CompleteRate;
    }

    public int getState() {
        return State;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return type;
    }

    public boolean isKeep() {
        return isKeep;
    }

    public void setCompleteRate(String completeRate) {
        CompleteRate = completeRate;
    }

    public void setKeep(boolean keep) {
        isKeep = keep;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
