/*
 * Holds one listed user's id, number, nickname, avatar, age, sex, role, level and signature, plus
 * a selected flag. Being Serializable, the whole object can be put into an Intent extra and read
 * back on the next screen.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

/**
 * A user picked to be @-mentioned (or to receive a gift or VIP); it travels in Intents.
 */
public class OfferAtUserInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field changes that id, and a copy serialized by the older shape no longer
     * reads back.
     */
    private String userId;
    private String num;
    private String nick;
    private String avatar;
    private int age;
    private int sex;
    private int roleId;
    private int level;
    private String signature;
    private boolean selected;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isSelected() {
        return selected;
    }
}
