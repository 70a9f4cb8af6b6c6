/*
 * Holds one broadcaster's profile and live-room state as a Serializable bean, with a getter and a
 * setter for each field. Values go in through setters and come back unchanged, except the
 * nickname, which is stored raw and decoded each time it is read. Flag-like fields such as IsFan,
 * IsLiving and IsPass are plain ints, not booleans, so their meaning depends on the values the
 * data source sends.
 */
package com.evriza.mcall2.entity;

import com.evriza.mcall2.util.CommonUtils;

import java.io.Serializable;

/**
 * 功能:主播信息bean
 */
public class LiveItemInfo implements Serializable {

    /**
     * The field names start with a capital letter, and the setters take lower-case parameters.
     * They assign to the fields without this., which works because the two names differ in case.
     */
    private int FansCount;
    private int WatchCount;
    private int LaunchID;
    private String Theme;
    private int IsFan;
    private String HeaderPath;
    private int RoleID;
    /**
     * The lower-case id is a separate value from LiveID, UserID and LaunchID, and this class does
     * not relate them.
     */
    private int id;
    private int Sex;
    private int OutTrailer;
    private int TimeLast;
    /**
     * Kept as the string it was given; nothing here parses it into a time.
     */
    private String TrailerBeginTime;
    private int LiveID;
    private String FacePath;
    private int UserID;
    private int Age;
    private int IsLiving;
    private int IsPass;
    private String NickName;
    private int LiveStatus;

    public int getAge() {
        return Age;
    }

    public String getFacePath() {
        return FacePath;
    }


    public int getFansCount() {
        return FansCount;
    }


    public String getHeaderPath() {
        return HeaderPath;
    }


    public int getId() {
        return id;
    }


    public int getIsFan() {
        return IsFan;
    }


    public int getIsLiving() {
        return IsLiving;
    }


    public int getIsPass() {
        return IsPass;
    }


    public int getLaunchID() {
        return LaunchID;
    }


    public int getLiveID() {
        return LiveID;
    }

    public int getLiveStatus() {
        return LiveStatus;
    }


    /**
     * Decoding runs on every read through CommonUtils.URLDecode. The field keeps its stored form,
     * so each call decodes the original value, not the result of an earlier call.
     */
    public String getNickName() {
        return CommonUtils.URLDecode(NickName);
    }


    public int getOutTrailer() {
        return OutTrailer;
    }


    public int getRoleID() {
        return RoleID;
    }


    public int getSex() {
        return Sex;
    }


    public String getTheme() {
        return Theme;
    }


    public int getTimeLast() {
        return TimeLast;
    }


    public String getTrailerBeginTime() {
        return TrailerBeginTime;
    }



    public int getUserID() {
        return UserID;
    }


    public int getWatchCount() {
        return WatchCount;
    }


    public void setAge(int age) {
        Age = age;
    }


    public void setFacePath(String facePath) {
        FacePath = facePath;
    }


    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }


    public void setHeaderPath(String headerPath) {
        HeaderPath = headerPath;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setIsFan(int isFan) {
        IsFan = isFan;
    }


    public void setIsLiving(int isLiving) {
        IsLiving = isLiving;
    }


    public void setIsPass(int isPass) {
        IsPass = isPass;
    }


    public void setLaunchID(int launchID) {
        LaunchID = launchID;
    }


    public void setLiveID(int liveID) {
        LiveID = liveID;
    }

    public void setLiveStatus(int liveStatus) {
        LiveStatus = liveStatus;
    }


    /**
     * Stores the value as given; decoding is left to getNickName.
     */
    public void setNickName(String nickName) {
        NickName = nickName;
    }


    public void setOutTrailer(int outTrailer) {
        OutTrailer = outTrailer;
    }


    public void setRoleID(int roleID) {
        RoleID = roleID;
    }


    public void setSex(int sex) {
        Sex = sex;
    }


    public void setTheme(String theme) {
        Theme = theme;
    }


    public void setTimeLast(int timeLast) {
        TimeLast = timeLast;
    }


    public void setTrailerBeginTime(String trailerBeginTime) {
        TrailerBeginTime = trailerBeginTime;
    }


    public void setUserID(int userID) {
        UserID = userID;
    }


    public void setWatchCount(int watchCount) {
        WatchCount = watchCount;
    }
}
