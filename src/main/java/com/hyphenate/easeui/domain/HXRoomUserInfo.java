/*
 * Holds a room user's profile: id, nick, sex, age, address, two role values, VIP and guard flags,
 * user, charm and wealth levels, live type and id, a meter number, a data URL and the users
 * mentioned. Compared with EaseRoomInfo most numeric values are ints, and the class and its nested
 * AtUser are Serializable, so instances can go through Java serialization.
 */
package com.hyphenate.easeui.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 收到的评论的信息
 */

public class HXRoomUserInfo implements Serializable{

    private String UserID;
    private String NickName;
    private int Sex;
    private int Age;
    private String Address;
    /**
     * RoleID and roomRole are separate role values with separate accessors, and their
     * capitalisation differs.
     */
    private int RoleID;
    private int roomRole;
    /**
     * Its accessors are isVIP and setVIP, which give the property name VIP rather than IsVIP.
     */
    private boolean IsVIP;
    private int UserLevel;
    private int UserCharmLevel;
    private int UserWealthLevel;

    /**
     * LiveType and LiveID default to 0 until set; no code here checks their values.
     */
    private int LiveType;
    private int LiveID;
    private boolean IsUserGurad;
    private String MeterNo;
    /**
     * Null until setAtUserArray runs; it is serialized only if the list implementation itself is
     * Serializable, as ArrayList is.
     */
    private List<AtUser> atUserArray;
    private String DataUrl;

    public String getAddress() {
        return Address;
    }

    public int getAge() {
        return Age;
    }

    public List<AtUser> getAtUserArray() {
        return atUserArray;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public int getLiveID() {
        return LiveID;
    }

    public int getLiveType() {
        return LiveType;
    }

    public String getMeterNo() {
        return MeterNo;
    }

    public String getNickName() {
        return NickName;
    }

    public int getRoleID() {
        return RoleID;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public int getSex() {
        return Sex;
    }

    public int getUserCharmLevel() {
        return UserCharmLevel;
    }

    public String getUserID() {
        return UserID;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public int getUserWealthLevel() {
        return UserWealthLevel;
    }

    public boolean isUserGurad() {
        return IsUserGurad;
    }

    public boolean isVIP() {
        return IsVIP;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAge(int age) {
        Age = age;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setAtUserArray(List<AtUser> atUserArray) {
        this.atUserArray = atUserArray;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public void setLiveID(int liveID) {
        LiveID = liveID;
    }

    public void setLiveType(int liveType) {
        LiveType = liveType;
    }

    public void setMeterNo(String meterNo) {
        MeterNo = meterNo;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setRoleID(int roleID) {
        RoleID = roleID;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setUserCharmLevel(int userCharmLevel) {
        UserCharmLevel = userCharmLevel;
    }

    public void setUserGurad(boolean userGurad) {
        IsUserGurad = userGurad;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public void setUserWealthLevel(int userWealthLevel) {
        UserWealthLevel = userWealthLevel;
    }

    public void setVIP(boolean VIP) {
        IsVIP = VIP;
    }


    /**
     * Implements Serializable so mentions in atUserArray can be written with the enclosing object;
     * a non-serializable element would make writing fail with NotSerializableException.
     */
    public static class AtUser implements Serializable {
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
