/*
 * Holds one user's profile as shown in a live context, covering identity, avatar, age, sex,
 * levels, relationship and permission flags, and several counts and minute totals. Each field has
 * a matching getter and setter with no logic, so values come back exactly as stored. Unset Strings
 * read null and unset ints read 0, which cannot be told apart from an explicit 0.
 */
package com.evriza.mcall2.entity.bean;

public class LiveUserBean {

    private String UserID;
    private String NickName;
    private String Address;
    /**
     * A stored 0 looks the same as an age that was never set.
     */
    private int Age;
    private String DataUrl;
    private int Sex;
    private int UserLevel;
    private int UserCharmLevel;
    private int UserWealthLevel;
    private String MyTips;
    /**
     * These flags are ints, not booleans, and any int value is accepted.
     */
    private int IsFollow;
    /**
     * Reached through getIsVip and setIsVip, whose spelling differs from the field name.
     */
    private int IsVIP;
    private int IsForbidMsg;
    /**
     * Counts and minute totals here and in the fields below are Strings. Arithmetic needs parsing,
     * for example Integer.parseInt("12") gives 12, and non-numeric or null text makes that call
     * throw.
     */
    private String FansCount;
    private String TotalReceiveGift;
    private String MeterNo;
    private String TotalLiveMinute;
    private String WeekLiveMinute;
    private String TotalLiveListenMinute;
    private String WeekLiveListenMinute;
    /**
     * An int stored as given, with no constants in this class to name its values.
     */
    private int LiveType;
    private int RoleID;

    public String getAddress() {
        return Address;
    }

    public int getAge() {
        return Age;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public String getFansCount() {
        return FansCount;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public int getIsForbidMsg() {
        return IsForbidMsg;
    }

    /**
     * Returns the IsVIP field; the only accessor pair for it is getIsVip and setIsVip.
     */
    public int getIsVip() {
        return IsVIP;
    }

    public int getLiveType() {
        return LiveType;
    }

    public String getMeterNo() {
        return MeterNo;
    }

    public String getMyTips() {
        return MyTips;
    }

    public String getNickName() {
        return NickName;
    }

    public int getRoleID() {
        return RoleID;
    }

    public int getSex() {
        return Sex;
    }

    public String getTotalLiveListenMinute() {
        return TotalLiveListenMinute;
    }

    public String getTotalLiveMinute() {
        return TotalLiveMinute;
    }

    public String getTotalReceiveGift() {
        return TotalReceiveGift;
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

    public String getWeekLiveListenMinute() {
        return WeekLiveListenMinute;
    }

    public String getWeekLiveMinute() {
        return WeekLiveMinute;
    }

    /**
     * Every setter below only assigns its parameter, with no trimming, range check or null check.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public void setAge(int age) {
        Age = age;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public void setFansCount(String fansCount) {
        FansCount = fansCount;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public void setIsForbidMsg(int isForbidMsg) {
        IsForbidMsg = isForbidMsg;
    }

    public void setIsVip(int isVip) {
        IsVIP = isVip;
    }

    public void setLiveType(int liveType) {
        LiveType = liveType;
    }

    public void setMeterNo(String meterNo) {
        MeterNo = meterNo;
    }

    public void setMyTips(String myTips) {
        MyTips = myTips;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setRoleID(int roleID) {
        RoleID = roleID;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setTotalLiveListenMinute(String totalLiveListenMinute) {
        TotalLiveListenMinute = totalLiveListenMinute;
    }

    public void setTotalLiveMinute(String totalLiveMinute) {
        TotalLiveMinute = totalLiveMinute;
    }

    public void setTotalReceiveGift(String totalReceiveGift) {
        TotalReceiveGift = totalReceiveGift;
    }

    public void setUserCharmLevel(int userCharmLevel) {
        UserCharmLevel = userCharmLevel;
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

    public void setWeekLiveListenMinute(String weekLiveListenMinute) {
        WeekLiveListenMinute = weekLiveListenMinute;
    }

    public void setWeekLiveMinute(String weekLiveMinute) {
        WeekLiveMinute = weekLiveMinute;
    }
}
