/*
 * Plain data holder for a user profile, kept as protected fields with one getter and one setter
 * each; BaseLabelBean extends it and inherits all of them. Flags such as IsAttention, IsVIP and
 * Sex are plain ints with no range checks. AddTime is kept as a String, and each setter stores its
 * argument unchanged.
 */
package com.evriza.mcall2.entity.bean.Base;

public class BaseUser {
    protected String AddTime;
    protected int Age;
    protected String DataUrl;
    protected int IsAttention;
    protected int IsVIP;
    protected int Level;
    protected String MeterNo;
    protected String NickName;
    protected int RoleID;
    protected int Sex;
    protected String SmallDataUrl;
    /**
     * UserID is a String while RoleID is an int, so user ids compare with equals, not ==.
     */
    protected String UserID;
    /**
     * UserLevel is separate from Level; each has its own accessor pair, and neither setter touches
     * the other.
     */
    protected int UserLevel;


    public String getAddTime() {
        return AddTime;
    }


    public int getAge() {
        return Age;
    }

    /**
     * @return DataUrl
     */
    public String getDataUrl() {
        return DataUrl;
    }


    public int getIsAttention() {
        return IsAttention;
    }


    public int getIsVIP() {
        return IsVIP;
    }


    public int getLevel() {
        return Level;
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


    public String getSmallDataUrl() {
        return SmallDataUrl;
    }


    public String getUserID() {
        return UserID;
    }


    public int getUserLevel() {
        return UserLevel;
    }


    /**
     * The Sex getter is named isSex but returns an int, not a boolean; its matching setter is
     * setSex.
     */
    public int isSex() {
        return Sex;
    }


    /**
     * AddTime is kept as the string given, with no parsing or format check.
     */
    public void setAddTime(String addTime) {
        this.AddTime = addTime;
    }


    public void setAge(int age) {
        this.Age = age;
    }


    public void setDataUrl(String dataUrl) {
        this.DataUrl = dataUrl;
    }


    public void setIsAttention(int isAttention) {
        this.IsAttention = isAttention;
    }


    public void setIsVIP(int isVIP) {
        this.IsVIP = isVIP;
    }


    public void setLevel(int level) {
        this.Level = level;
    }


    public void setMeterNo(String meterNo) {
        this.MeterNo = meterNo;
    }


    public void setNickName(String nickName) {
        this.NickName = nickName;
    }


    public void setRoleID(int roleID) {
        this.RoleID = roleID;
    }


    public void setSex(int sex) {
        this.Sex = sex;
    }


    public void setSmallDataUrl(String smallDataUrl) {
        this.SmallDataUrl = smallDataUrl;
    }


    public void setUserID(String userID) {
        this.UserID = userID;
    }


    public void setUserLevel(int userLevel) {
        this.UserLevel = userLevel;
    }

}
