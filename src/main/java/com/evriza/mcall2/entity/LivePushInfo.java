/*
 * Plain mutable bean for one live-room push entry: each setter stores its argument, and each
 * getter returns it with no conversion. Unlike the other live beans shown, it does not implement
 * Serializable.
 */
package com.evriza.mcall2.entity;

public class LivePushInfo {

    private int liveid;
    /**
     * The nickname is stored and returned as given, with no URL decoding, unlike GiftRankingInfo
     * and LiveItemInfo.
     */
    private String nick;
    private String img;
    private int sex;
    private String Theme;
    /**
     * number is an int and num is a string; the two are read and written independently.
     */
    private int number;
    private int isvip;
    private String num;

    public String getImg() {
        return img;
    }

    public int getIsvip() {
        return isvip;
    }

    public int getLiveid() {
        return liveid;
    }

    public String getNick() {
        return nick;
    }

    public String getNum() {
        return num;
    }

    public int getNumber() {
        return number;
    }

    public int getSex() {
        return sex;
    }

    public String getTheme() {
        return Theme;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public void setLiveid(int liveid) {
        this.liveid = liveid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTheme(String theme) {
        Theme = theme;
    }
}
