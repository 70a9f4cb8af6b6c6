/*
 * Holds one user's profile, balance and activity counters as plain mutable fields, with one getter
 * and one setter per field and no other logic. Nothing is checked or derived. Each setter stores
 * its argument as given, and each getter returns the stored value, so callers can fill the object
 * field by field and read it back in any order. A field that is never set keeps its Java default:
 * counts and flags read 0, the cash total 0.0, IsUseMoney false and the strings null.
 */
package com.evriza.mcall2.entity.bean;

/**
 * Field names are capitalised while accessor names follow bean casing. For example, field CityID
 * is read by getCityID and written by setCityID(cityID).
 */
public class UserData {
    private int Age;
    private int CityID;
    private int canUseScore;
    /**
     * Held as a double, so amounts are binary floating point. A value such as 0.1 is stored
     * approximately, and sums built from such values can drift by tiny fractions.
     */
    private double totalCanUseCash;
    private String NickName;
    private int RoleID;
    private int Sex;
    private int UserID;
    /**
     * The IsXxx flags from IsMobileOk to IsVIP are ints rather than booleans, so any int can be
     * stored. The class enforces no 0/1 range.
     */
    private int IsMobileOk;
    private int IsSetPwd;
    private int IsSetVoiceAndTips;
    private int IsSetHead;
    /**
     * Unlike the int flags around it, this one is a boolean. Its accessors are named isUseMoney
     * and setUseMoney, without the field's Is prefix.
     */
    private boolean IsUseMoney;
    private int IsVIP;

    /**
     * The string fields here and NickName are stored by reference and stay null until a setter
     * runs.
     */
    private String DataUrl;
    private int MeterNo;
    private int UserCharmLevel;
    private int UserWealthLevel;
    private int callStatus;
    private int LiveType;
    /**
     * The counters from visitorCount to musicRewardCount are plain ints with no bounds or overflow
     * check, so a negative value is kept exactly as passed.
     */
    private int visitorCount;
    private int dynamicCount;
    private int attentionCount;
    private int fansCount;
    private int articleCount;
    private int rewardCount;
    private int musicRewardCount;

    public int getAge() {
        return Age;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public int getCanUseScore() {
        return canUseScore;
    }

    public int getCityID() {
        return CityID;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getIsMobileOk() {
        return IsMobileOk;
    }

    public int getIsSetHead() {
        return IsSetHead;
    }

    public int getIsSetPwd() {
        return IsSetPwd;
    }

    public int getIsSetVoiceAndTips() {
        return IsSetVoiceAndTips;
    }

    public int getIsVIP() {
        return IsVIP;
    }

    public int getLiveType() {
        return LiveType;
    }

    public int getMeterNo() {
        return MeterNo;
    }

    public int getMusicRewardCount() {
        return musicRewardCount;
    }

    public String getNickName() {
        return NickName;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getRoleID() {
        return RoleID;
    }

    public int getSex() {
        return Sex;
    }

    /**
     * Returns the raw double. Rounding or formatting for display is left to the caller.
     */
    public double getTotalCanUseCash() {
        return totalCanUseCash;
    }

    public int getUserCharmLevel() {
        return UserCharmLevel;
    }

    public int getUserID() {
        return UserID;
    }

    public int getUserWealthLevel() {
        return UserWealthLevel;
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public boolean isUseMoney() {
        return IsUseMoney;
    }

    /**
     * Assigns to the capitalised field directly, because the parameter differs only in case.
     * Renaming the parameter to Age would shadow the field and make this assignment change
     * nothing.
     */
    public void setAge(int age) {
        Age = age;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public void setCanUseScore(int canUseScore) {
        this.canUseScore = canUseScore;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setIsMobileOk(int isMobileOk) {
        IsMobileOk = isMobileOk;
    }

    public void setIsSetHead(int isSetHead) {
        IsSetHead = isSetHead;
    }

    public void setIsSetPwd(int isSetPwd) {
        IsSetPwd = isSetPwd;
    }

    public void setIsSetVoiceAndTips(int isSetVoiceAndTips) {
        IsSetVoiceAndTips = isSetVoiceAndTips;
    }

    public void setIsVIP(int isVIP) {
        IsVIP = isVIP;
    }

    public void setLiveType(int liveType) {
        LiveType = liveType;
    }

    public void setMeterNo(int meterNo) {
        MeterNo = meterNo;
    }

    public void setMusicRewardCount(int musicRewardCount) {
        this.musicRewardCount = musicRewardCount;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRoleID(int roleID) {
        RoleID = roleID;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    /**
     * Stores the amount unchanged; no rounding to cents happens here.
     */
    public void setTotalCanUseCash(double totalCanUseCash) {
        this.totalCanUseCash = totalCanUseCash;
    }

    public void setUseMoney(boolean useMoney) {
        IsUseMoney = useMoney;
    }

    public void setUserCharmLevel(int userCharmLevel) {
        UserCharmLevel = userCharmLevel;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setUserWealthLevel(int userWealthLevel) {
        UserWealthLevel = userWealthLevel;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }
}
