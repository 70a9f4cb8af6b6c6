/*
 * Holds the sender profile that comes with a room comment: nick, number, avatar, age, sex,
 * address, two role ids, VIP flag, level, charm and wealth levels with their images, two show
 * flags and a list of mentioned users. Nearly every value, even age and the levels, is kept as a
 * String, while the two show flags are ints. The nested AtUser pairs a nick with a number for each
 * mention. @SuppressWarnings("all") silences every compiler warning for the class.
 */
package com.hyphenate.easeui.domain;

import java.util.List;

/**
 * 收到的评论的信息
 */

@SuppressWarnings("all")
public class EaseRoomInfo {

    /**
     * Age, level and the charm and wealth levels are Strings, so any numeric comparison needs
     * parsing by the caller.
     */
    private String age;
    private String img;
    private String isvip;
    private String level;
    private String nick;
    private String num;
    private String sex;
    private String address;
    private String roleid;
    private String roomRoleid;
    private String charmlevel;
    private String wealthlevel;
    private String charmlevelsimg;
    private String wealthlevelsimg;
    /**
     * Null until setAtUserArray runs; the class never creates an empty list itself.
     */
    private List<AtUser> atUserArray;
    /**
     * showcharm and showwealth are int flags defaulting to 0; no meaning of their values is fixed
     * here.
     */
    private int showcharm;
    private int showwealth;

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public List<AtUser> getAtUserArray() {
        return atUserArray;
    }

    public String getCharmlevel() {
        return charmlevel;
    }

    public String getCharmlevelsimg() {
        return charmlevelsimg;
    }

    public String getImg() {
        return img;
    }

    public String getIsvip() {
        return isvip;
    }

    public String getLevel() {
        return level;
    }

    public String getNick() {
        return nick;
    }

    public String getNum() {
        return num;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRoomRoleid() {
        return roomRoleid;
    }

    public String getSex() {
        return sex;
    }

    public int getShowcharm() {
        return showcharm;
    }

    public int getShowwealth() {
        return showwealth;
    }

    public String getWealthlevel() {
        return wealthlevel;
    }

    public String getWealthlevelsimg() {
        return wealthlevelsimg;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list are seen through
     * getAtUserArray.
     */
    public void setAtUserArray(List<AtUser> atUserArray) {
        this.atUserArray = atUserArray;
    }

    public void setCharmlevel(String charmlevel) {
        this.charmlevel = charmlevel;
    }

    public void setCharmlevelsimg(String charmlevelsimg) {
        this.charmlevelsimg = charmlevelsimg;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRoomRoleid(String roomRoleid) {
        this.roomRoleid = roomRoleid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowcharm(int showcharm) {
        this.showcharm = showcharm;
    }

    public void setShowwealth(int showwealth) {
        this.showwealth = showwealth;
    }

    public void setWealthlevel(String wealthlevel) {
        this.wealthlevel = wealthlevel;
    }

    public void setWealthlevelsimg(String wealthlevelsimg) {
        this.wealthlevelsimg = wealthlevelsimg;
    }

    @Override
    public String toString() {
        // Lists eleven of the seventeen fields: the charm and wealth levels, their image paths and
        // the two show flags are left out, so they never appear in this text. atUserArray prints
        // through the list's own toString, and AtUser has no toString of its own, so each element
        // prints in the default Object form.
        return "EaseRoomInfo{" +
                "age='" + age + '\'' +
                ", img='" + img + '\'' +
                ", isvip='" + isvip + '\'' +
                ", level='" + level + '\'' +
                ", nick='" + nick + '\'' +
                ", num='" + num + '\'' +
                ", sex='" + sex + '\'' +
                ", address='" + address + '\'' +
                ", roleid='" + roleid + '\'' +
                ", roomRoleid='" + roomRoleid + '\'' +
                ", atUserArray=" + atUserArray +
                '}';
    }

    /**
     * One mentioned user, with nick and number as Strings; the no-argument constructor leaves both
     * null. Unlike HXRoomUserInfo.AtUser it is not Serializable.
     */
    public static class AtUser {
        private String atUserNick;
        private String atUserNum;

        public AtUser() {
        }

        public AtUser(String atUserNick, String atUserNum) {
            this.atUserNick = atUserNick;
            this.atUserNum = atUserNum;
        }

        public String getAtUserNick() {
            return atUserNick;
        }

        public String getAtUserNum() {
            return atUserNum;
        }

        public void setAtUserNick(String atUserNick) {
            this.atUserNick = atUserNick;
        }

        public void setAtUserNum(String atUserNum) {
            this.atUserNum = atUserNum;
        }

    }
}
