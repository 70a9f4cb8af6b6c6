/*
 * Pairs a user id string with an int count; both are plain mutable state that start as null and 0.
 */
package com.evriza.mcall2.entity.bean;

public class PrivateMsgLocalBean {
    private int num;
    private String userId;

    public int getNum() {
        return num;
    }

    public String getUserId() {
        return userId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
