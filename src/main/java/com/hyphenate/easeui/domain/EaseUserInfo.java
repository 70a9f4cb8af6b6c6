/*
 * Holds both sides of a call, the from user and the to user, each with age, avatar, nick, number
 * and sex, plus a call fee. Age and sex are Strings here, while HXUserInfo keeps them as ints.
 * Being Serializable, all eleven fields go through Java serialization.
 */
package com.hyphenate.easeui.domain;

import com.hyphenate.easeui.utils.EaseUserUtils;

import java.io.Serializable;

/**
 * 通话双方的用户信息
 */

public class EaseUserInfo implements Serializable {
    private String fromAge;
    private String fromImg;
    private String fromNick;
    private String fromNum;
    private String fromSex;
    private String toAge;
    private String toImg;
    private String toNick;
    private String toNum;
    private String toSex;
    /**
     * callFee is a double, so fractional amounts are subject to binary floating-point rounding.
     */
    private double callFee;

    public double getCallFee() {
        return callFee;
    }

    public String getFromAge() {
        return fromAge;
    }

    public String getFromImg() {
        return fromImg;
    }

    /**
     * Returns the stored nick after EaseUserUtils.URLDecode; the field keeps exactly what
     * setFromNick received, so passing this result back to setFromNick stores the decoded text,
     * not the value first set.
     */
    public String getFromNick() {
        return EaseUserUtils.URLDecode(fromNick);
    }

    public String getFromNum() {
        return fromNum;
    }

    public String getFromSex() {
        return fromSex;
    }

    public String getToAge() {
        return toAge;
    }

    public String getToImg() {
        return toImg;
    }

    /**
     * Decodes like getFromNick; setToNick stores its argument unchanged.
     */
    public String getToNick() {
        return EaseUserUtils.URLDecode(toNick);
    }

    public String getToNum() {
        return toNum;
    }

    public String getToSex() {
        return toSex;
    }

    public void setCallFee(double callFee) {
        this.callFee = callFee;
    }

    public void setFromAge(String fromAge) {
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

    public void setFromSex(String fromSex) {
        this.fromSex = fromSex;
    }

    public void setToAge(String toAge) {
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

    public void setToSex(String toSex) {
        this.toSex = toSex;
    }
}
