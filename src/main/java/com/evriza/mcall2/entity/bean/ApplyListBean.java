/*
 * Describes one user entry: ids, nickname, sex, levels, int flags, a price and display strings,
 * plus the local flags isSelect and locked. Fields are filled through setters, or the one-argument
 * constructor sets UserID alone. The UserID, NickName, DataUrl, TotalPrice, ShowPrice and
 * ShowTotalPrice getters turn null into an empty string, so callers need no null check for them.
 * Position and EndTime can still come back null.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

public class ApplyListBean implements Serializable {

    private int RoleID;
    private int RoundID;
    private int GroupID;
    private String UserID;
    private String NickName;
    private int Sex;
    private int IsChoose;
    private int UserCharmLevel;
    private int UserWealthLevel;
    private int IsFan;
    private int EffectLevel;
    private int IsGuard;
    private String DataUrl;
    private String Position;
    /**
     * Price is a double while TotalPrice, ShowPrice and ShowTotalPrice are strings, so only Price
     * can be used in arithmetic without parsing.
     */
    private double Price;
    private String TotalPrice;
    private String ShowPrice;
    private String ShowTotalPrice;
    private boolean IsLiveAdmin;
    private String EndTime;
    /**
     * Two pairs of accessors use this field, getIsForbidStatus/setIsForbidStatus and
     * isForbidStatus/setForbidStatus, so a write through either pair shows in both getters.
     */
    private int IsForbidStatus;

    public int getIsLiveUserForbid() {
        return IsLiveUserForbid;
    }

    public void setIsLiveUserForbid(int isLiveUserForbid) {
        IsLiveUserForbid = isLiveUserForbid;
    }

    /**
     * A separate int from IsForbidStatus; changing one does not change the other.
     */
    private int IsLiveUserForbid;

    public int getIsForbidStatus() {
        return IsForbidStatus;
    }

    public void setIsForbidStatus(int isForbidStatus) {
        IsForbidStatus = isForbidStatus;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public int getForbidUserID() {
        return ForbidUserID;
    }

    public void setForbidUserID(int forbidUserID) {
        ForbidUserID = forbidUserID;
    }

    /**
     * ForbidUserID is an int while UserID is a String and ChooseUserID a long, so comparing them
     * needs conversion: UserID "42" must be parsed before it can match ForbidUserID 42.
     */
    private int ForbidUserID;

    public int getOnlineStatus() {
        return OnlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        OnlineStatus = onlineStatus;
    }

    private int OnlineStatus;

    /**
     * isSelect and locked are named in lower case, unlike the capitalised data fields, and both
     * start false.
     */
    private boolean isSelect;

    private boolean locked;

    public long getChooseUserID() {
        return ChooseUserID;
    }

    public void setChooseUserID(long chooseUserID) {
        ChooseUserID = chooseUserID;
    }

    /**
     * A long, so ids above the int range fit here even though ForbidUserID is an int.
     */
    private long ChooseUserID;

    /**
     * Despite the "is" prefix this returns the int field, the same value getIsForbidStatus gives.
     */
    public int isForbidStatus() {
        return IsForbidStatus;
    }

    public void setForbidStatus(int forbidStatus) {
        IsForbidStatus = forbidStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Declared next to its accessors; it is 0 until setIndex runs.
     */
    private int Index;

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    /**
     * These accessors drop the Is prefix of the boolean field, unlike the int flag getters such as
     * getIsFan.
     */
    public boolean isLiveAdmin() {
        return IsLiveAdmin;
    }

    public void setLiveAdmin(boolean liveAdmin) {
        IsLiveAdmin = liveAdmin;
    }

    public int getRoleID() {
        return RoleID;
    }

    public int getRoundID() {
        return RoundID;
    }

    public int getGroupID() {
        return GroupID;
    }

    /**
     * After new ApplyListBean() with no setUserID call, this returns "" rather than null.
     */
    public String getUserID() {
        return UserID == null ? "" : UserID;
    }

    public String getNickName() {
        return NickName == null ? "" : NickName;
    }

    public int getSex() {
        return Sex;
    }

    public int getIsChoose() {
        return IsChoose;
    }

    public int getUserCharmLevel() {
        return UserCharmLevel;
    }

    public int getUserWealthLevel() {
        return UserWealthLevel;
    }

    public int getIsFan() {
        return IsFan;
    }

    public int getEffectLevel() {
        return EffectLevel;
    }

    public int getIsGuard() {
        return IsGuard;
    }

    public String getDataUrl() {
        return DataUrl == null ? "" : DataUrl;
    }

    public double getPrice() {
        return Price;
    }

    public String getTotalPrice() {
        return TotalPrice == null ? "" : TotalPrice;
    }

    public String getShowPrice() {
        return ShowPrice == null ? "" : ShowPrice;
    }

    public String getShowTotalPrice() {
        return ShowTotalPrice == null ? "" : ShowTotalPrice;
    }

    public void setRoleID(int roleID) {
        RoleID = roleID;
    }

    public void setRoundID(int roundID) {
        RoundID = roundID;
    }

    public void setGroupID(int groupID) {
        GroupID = groupID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setIsChoose(int isChoose) {
        IsChoose = isChoose;
    }

    public void setUserCharmLevel(int userCharmLevel) {
        UserCharmLevel = userCharmLevel;
    }

    public void setUserWealthLevel(int userWealthLevel) {
        UserWealthLevel = userWealthLevel;
    }

    public void setIsFan(int isFan) {
        IsFan = isFan;
    }

    public void setEffectLevel(int effectLevel) {
        EffectLevel = effectLevel;
    }

    public void setIsGuard(int isGuard) {
        IsGuard = isGuard;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setShowPrice(String showPrice) {
        ShowPrice = showPrice;
    }

    public void setShowTotalPrice(String showTotalPrice) {
        ShowTotalPrice = showTotalPrice;
    }

    /**
     * Sets UserID alone; every other field keeps its default of 0, false or null.
     */
    public ApplyListBean(String mUserid) {
        UserID = mUserid;
    }

    /**
     * Declared because the one-argument constructor removes the implicit no-argument one, and
     * callers that need an empty entry use this.
     */
    public ApplyListBean() {
    }
}
