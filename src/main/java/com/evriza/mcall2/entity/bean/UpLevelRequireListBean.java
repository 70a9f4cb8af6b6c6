/*
 * Holds one requirement row: a title, a completion rate kept as a string, and an int state.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 类描述：升级条件
 */

public class UpLevelRequireListBean {

    /**
     * CompleteRate is a string, so no numeric range is checked, and State accepts any int.
     */
    private String CompleteRate;
    private int State;
    private String Title;

    public String getCompleteRate() {
        return CompleteRate;
    }

    public void setCompleteRate(String CompleteRate) {
        this.CompleteRate = CompleteRate;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
