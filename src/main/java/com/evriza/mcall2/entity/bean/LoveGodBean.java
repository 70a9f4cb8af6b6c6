/*
 * Holds a display record for the love-god slot: image URL, nickname, numeric user id, a count of
 * valid seconds and a type code. Fields are read and written directly with no checks, so the int
 * fields are 0 and the Strings null until set.
 */
package com.evriza.mcall2.entity.bean;

public class LoveGodBean {

    private String LoveGodDataUrl;
    private String LoveGodNickName;
    private int LoveGodUserID;
    private int LoveGodValidSeconds;
    private int Type;

    public String getLoveGodDataUrl() {
        return LoveGodDataUrl;
    }

    public String getLoveGodNickName() {
        return LoveGodNickName;
    }

    public int getLoveGodUserID() {
        return LoveGodUserID;
    }

    public int getLoveGodValidSeconds() {
        return LoveGodValidSeconds;
    }

    public int getType() {
        return Type;
    }

    public void setLoveGodDataUrl(String loveGodDataUrl) {
        LoveGodDataUrl = loveGodDataUrl;
    }

    public void setLoveGodNickName(String loveGodNickName) {
        LoveGodNickName = loveGodNickName;
    }

    public void setLoveGodUserID(int loveGodUserID) {
        LoveGodUserID = loveGodUserID;
    }

    public void setLoveGodValidSeconds(int loveGodValidSeconds) {
        LoveGodValidSeconds = loveGodValidSeconds;
    }

    public void setType(int type) {
        Type = type;
    }
}
