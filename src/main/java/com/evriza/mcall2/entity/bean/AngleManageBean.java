/*
 * Holds level data: the current level, the next level and a call-minute amount, all as strings,
 * plus three lists of KeepLevelRequireListBean, UpLevelRequireListBean and UpLevelWelfareListBean
 * items. Each field stays null until its setter runs, so check the lists before iterating.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class AngleManageBean {

    /**
     * Levels are strings, so parse them before comparing: as plain strings "10" sorts before "9".
     */
    private String CurrentUserLevel;
    private String NextUserLevel;
    private String CallMinuteAmount;
    private List<KeepLevelRequireListBean> KeepLevelRequireList;
    private List<UpLevelRequireListBean> UpLevelRequireList;
    private List<UpLevelWelfareListBean> UpLevelWelfareList;
    public String getCallMinuteAmount() {
        return CallMinuteAmount;
    }

    public String getCurrentUserLevel() {
        return CurrentUserLevel;
    }

    public List<KeepLevelRequireListBean> getKeepLevelRequireList() {
        return KeepLevelRequireList;
    }

    public String getNextUserLevel() {
        return NextUserLevel;
    }

    public List<UpLevelRequireListBean> getUpLevelRequireList() {
        return UpLevelRequireList;
    }

    public List<UpLevelWelfareListBean> getUpLevelWelfareList() {
        return UpLevelWelfareList;
    }

    public void setCallMinuteAmount(String CallMinuteAmount) {
        this.CallMinuteAmount = CallMinuteAmount;
    }

    public void setCurrentUserLevel(String CurrentUserLevel) {
        this.CurrentUserLevel = CurrentUserLevel;
    }

    public void setKeepLevelRequireList(List<KeepLevelRequireListBean> KeepLevelRequireList) {
        this.KeepLevelRequireList = KeepLevelRequireList;
    }

    public void setNextUserLevel(String NextUserLevel) {
        this.NextUserLevel = NextUserLevel;
    }

    public void setUpLevelRequireList(List<UpLevelRequireListBean> UpLevelRequireList) {
        this.UpLevelRequireList = UpLevelRequireList;
    }

    public void setUpLevelWelfareList(List<UpLevelWelfareListBean> UpLevelWelfareList) {
        this.UpLevelWelfareList = UpLevelWelfareList;
    }

}
