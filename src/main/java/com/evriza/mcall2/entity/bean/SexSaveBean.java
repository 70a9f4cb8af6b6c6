/*
 * Pairs a user id with a todayShow flag; the constructor requires both, and the setters can change
 * either one afterwards.
 */
package com.evriza.mcall2.entity.bean;

public class SexSaveBean {
    private String userId;
    private boolean todayShow;

    /**
     * There is no no-argument constructor, so each instance starts from explicit values.
     */
    public SexSaveBean(String userId, boolean todayShow) {
        this.userId = userId;
        this.todayShow = todayShow;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isTodayShow() {
        return todayShow;
    }

    public void setTodayShow(boolean todayShow) {
        this.todayShow = todayShow;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
