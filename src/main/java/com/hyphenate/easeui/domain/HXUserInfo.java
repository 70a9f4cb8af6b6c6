/*
 * Holds both sides of a call, the from user and the to user, each with age, avatar, nick, number
 * and sex, plus a call fee. It mirrors EaseUserInfo but keeps age and sex as ints. Being
 * Serializable, all eleven fields go through Java serialization.
 */
package com.hyphenate.easeui.domain;

import com.hyphenate.easeui.utils.EaseUserUtils;

import java.io.Serializable;

/**
 * 通话双方的用户信息
 */

public class HXUserInfo implements Serializable{
    /**
     * Ages and sexes are ints, defaulting to 0 when never set, whereas EaseUserInfo leaves them
     * null.
     */
    private int fromAge;
    private String fromImg;
    private String fromNick;
    private String fromNum;
    private int fromSex;
    private int toAge;
    private String toImg;
    private String toNick;
    private String toNum;
    private int toSex;
    private double callFee;

    public double getCallFee() {
        return callFee;
    }

    public int getFromAge() {
        return fromAge;
    }

    public String getFromImg() {
        return fromImg;
    }

    /**
     * Returns fromNick passed through EaseUserUtils.URLDecode on every call; the setter stores its
     * argument unchanged, so the field and the getter can differ.
     */
    public String getFromNick() {
        return EaseUserUtils.URLDecode(fromNick);
    }

    public String getFromNum() {
        return fromNum;
    }

    public int getFromSex() {
        return fromSex;
    }

    public int getToAge() {
        return toAge;
    }

    public String getToImg() {
        return toImg;
    }

    /**
     * Same decoding as getFromNick, applied to toNick.
     */
    public String getToNick() {
        return EaseUserUtils.URLDecode(toNick);
    }

    public String getToNum() {
        return toNum;
    }

    public int getToSex() {
        return toSex;
    }

    public void setCallFee(double callFee) {
        this.callFee = callFee;
    }

    public void setFromAge(int fromAge) {
        this.fromAge = fromAge;
    }

    public void setFromImg(String fromImg) {
        this.fromImg = fromImg;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public void setFromNum(String fromNum) {
        this.fromNum = fromNum;
    }

    public void setFromSex(int fromSex) {
        this.fromSex = fromSex;
    }

    public void setToAge(int toAge) {
        this.toAge = toAge;
    }

    public void setToImg(String toImg) {
        this.toImg = toImg;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }

    public void setToNum(String toNum) {
        this.toNum = toNum;
    }

    public void setToSex(int toSex) {
        this.toSex = toSex;
    }
}
