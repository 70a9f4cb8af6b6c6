/*
 * Holds a prize text and a user id as Strings, each null until filled and returned as stored.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 幸运屋抽到礼物实体类
 */
public class LuckyWinBean {

    private String text;
    private String UserID;

    public String getText() {
        return text;
    }

    public String getUserID() {
        return UserID;
    }

    public void setText(String text) {
        this.text = text;
    }
}
