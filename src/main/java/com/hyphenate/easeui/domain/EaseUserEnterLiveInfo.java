/*
 * Describes a user entering a live room: nickname, data URL, charm and wealth levels each as id
 * plus name, a horse id and name, the live id, two show flags and a guard flag. Values are stored
 * without checks; ints default to 0, booleans to false and Strings to null until set.
 */
package com.hyphenate.easeui.domain;

/**
 * 用户进入直播间的信息
 */

public class EaseUserEnterLiveInfo {

    private String NickName;
    private String DataUrl;
    private boolean IsShowCharm;
    private boolean IsShowWealth;
    private int CharmLevelID;
    private String CharmLevelName;
    private int HorseID;
    private String HorseName;
    /**
     * LiveID is an int, as in HXRoomUserInfo.
     */
    private int LiveID;
    private int WealthLevelID;
    private String WealthLevelName;
    private boolean IsUserGurad;

    public int getCharmLevelID() {
        return CharmLevelID;
    }

    public String getCharmLevelName() {
        return CharmLevelName;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public int getHorseID() {
        return HorseID;
    }

    public String getHorseName() {
        return HorseName;
    }

    /**
     * The show-flag getters are named getIsShowCharm and getIsShowWealth while the guard flag uses
     * isUserGurad, so tools that derive property names from accessors see differently shaped names
     * for these three flags.
     */
    public boolean getIsShowCharm() {
        return IsShowCharm;
    }

    public boolean getIsShowWealth() {
        return IsShowWealth;
    }

    public int getLiveID() {
        return LiveID;
    }

    public String getNickName() {
        return NickName;
    }

    public int getWealthLevelID() {
        return WealthLevelID;
    }

    public String getWealthLevelName() {
        return WealthLevelName;
    }

    public boolean isUserGurad() {
        return IsUserGurad;
    }

    public void setCharmLevelID(int charmLevelID) {
        CharmLevelID = charmLevelID;
    }

    public void setCharmLevelName(String charmLevelName) {
        CharmLevelName = charmLevelName;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public void setHorseID(int horseID) {
        HorseID = horseID;
    }

    public void setHorseName(String horseName) {
        HorseName = horseName;
    }

    public void setIsShowCharm(boolean isShowCharm) {
        IsShowCharm = isShowCharm;
    }

    public void setIsShowWealth(boolean isShowWealth) {
        IsShowWealth = isShowWealth;
    }

    public void setLiveID(int liveID) {
        LiveID = liveID;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    /**
     * Writes IsUserGurad; the setter drops the Is prefix the field carries.
     */
    public void setUserGurad(boolean userGurad) {
        IsUserGurad = userGurad;
    }

    public void setWealthLevelID(int wealthLevelID) {
        WealthLevelID = wealthLevelID;
    }

    public void setWealthLevelName(String wealthLevelName) {
        WealthLevelName = wealthLevelName;
    }
}
