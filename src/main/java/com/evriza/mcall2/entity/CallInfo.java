/*
 * Holds the call-related state between the current user and another. It covers regular and network
 * call prices, times and enabled flags, free call counts, VIP application and recharge flags,
 * mutual relation flags and level, online and overseas flags, and button states. It is
 * Serializable and exposes most fields through getters and setters, some of which have types or
 * names that differ from their fields. toString prints a subset of the fields.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

public class CallInfo implements Serializable {

    private String CallDesc;
    private boolean IRelationHe=false;//true进入评级弹框
    private double CallMoney;
    /**
     * These flags are set to false explicitly; the other booleans get the same value through
     * Java's default.
     */
    private boolean isApplyVip=false;
    private boolean HeRelationI=false;
    private boolean isRecharge=false;
    private double NetCallMoney;
    private int FreeCount;
    private int CallTime;
    private boolean isNetRecharge=false;
    private boolean isUseFree=false;
    private int NetCallTime;
    private String herInterest;
    private boolean CallEnale;
    private boolean NetCallEnale;
    private boolean IsOnline;
    private boolean IsMobileOk;
    private int FreeCallTime;
    private double NetPlatMoney;
    /**
     * BtnState has no accessor here and appears only in toString. newBtnState below has a getter
     * but no setter.
     */
    private int BtnState;
    private double PlatMoney;
    /**
     * ToNumIsOverseas, IsOverseas and IsMobileOk have getters but no setters, so no method in this
     * class changes them from false.
     */
    private boolean ToNumIsOverseas;
    private boolean IsOverseas;
    //电话被挂后 再次按下Call 之前的情况。
    private int newBtnState;

    public String getCallDesc() {
        return CallDesc;
    }

    public double getCallMoney() {
        return CallMoney;
    }

    public int getCallTime() {
        return CallTime;
    }

    public int getFreeCallTime() {
        return FreeCallTime;
    }

    public int getFreeCount() {
        return FreeCount;
    }

    public String getHerInterest() {
        return herInterest;
    }

    public double getNetCallMoney() {
        return NetCallMoney;
    }

    public int getNetCallTime() {
        return NetCallTime;
    }

    public double getNetPlatMoney() {
        return NetPlatMoney;
    }

    /**
     * 2普通vip 已充值 3网络vip 已充值
     * 1普通vip充值
     * 4网络vip充值
     * 5网络vip无关系充值
     * 6未申请VIP
     */
    public int getNewBtnState() {
        return newBtnState;
    }

    public double getPlatMoney() {
        return PlatMoney;
    }

    /**
     * Reads isApplyNetVip, which is declared at the end of the class. A method may use a field
     * declared later, so this order changes nothing.
     */
    public boolean isApplyNetVip() {
        return isApplyNetVip;
    }

    public boolean isApplyVip() {
        return isApplyVip;
    }

    public boolean isCallEnale() {
        return CallEnale;
    }

    public boolean isHeRelationI() {
        return HeRelationI;
    }

    public boolean isIRelationHe() {
        return IRelationHe;
    }

    public boolean isMobileOk() {
        return IsMobileOk;
    }

    public boolean isNetCallEnale() {
        return NetCallEnale;
    }

    public boolean isNetRecharge() {
        return isNetRecharge;
    }

    public boolean isOnline() {
        return IsOnline;
    }

    public boolean isOverseas() {
        return IsOverseas;
    }

    public boolean isRecharge() {
        return isRecharge;
    }

    public boolean isToNumIsOverseas() {
        return ToNumIsOverseas;
    }

    public boolean isUseFree() {
        return isUseFree;
    }

    public void setApplyNetVip(boolean applyNetVip) {
        isApplyNetVip = applyNetVip;
    }

    public void setApplyVip(boolean applyVip) {
        isApplyVip = applyVip;
    }

    public void setCallDesc(String callDesc) {
        CallDesc = callDesc;
    }

    public void setCallEnale(boolean callEnale) {
        CallEnale = callEnale;
    }

    public void setCallMoney(double callMoney) {
        CallMoney = callMoney;
    }

    public void setCallTime(int callTime) {
        CallTime = callTime;
    }

    public void setFreeCallTime(int freeCallTime) {
        FreeCallTime = freeCallTime;
    }

    public void setFreeCount(int freeCount) {
        FreeCount = freeCount;
    }

    public void setHeRelationI(boolean heRelationI) {
        HeRelationI = heRelationI;
    }

    public void setHerInterest(String herInterest) {
        this.herInterest = herInterest;
    }

    public void setIRelationHe(boolean IRelationHe) {
        this.IRelationHe = IRelationHe;
    }

    public void setNetCallEnale(boolean netCallEnale) {
        NetCallEnale = netCallEnale;
    }

    public void setNetCallMoney(double netCallMoney) {
        NetCallMoney = netCallMoney;
    }

    public void setNetCallTime(int netCallTime) {
        NetCallTime = netCallTime;
    }

    /**
     * Takes an int although NetPlatMoney is a double, so the value widens and is always a whole
     * number when set here. For example, passing 5 stores 5.0. setPlatMoney works the same way.
     */
    public void setNetPlatMoney(int netPlatMoney) {
        NetPlatMoney = netPlatMoney;
    }

    public void setNetRecharge(boolean netRecharge) {
        isNetRecharge = netRecharge;
    }

    public void setOnline(boolean online) {
        IsOnline = online;
    }

    public void setPlatMoney(int platMoney) {
        PlatMoney = platMoney;
    }

    public void setRecharge(boolean recharge) {
        isRecharge = recharge;
    }

    public void setUseFree(boolean useFree) {
        isUseFree = useFree;
    }

    /**
     * 与当前用户的亲密关系等级值
     */

    private int iRelationValue;

    /**
     * Relation level with the other user, kept separate from the two boolean relation flags.
     */
    public int getiRelationValue() {
        return iRelationValue;
    }

    public void setiRelationValue(int iRelationValue) {
        this.iRelationValue = iRelationValue;
    }

    @Override
    public String toString() {
        // Prints most fields but leaves out both platform money values, both overseas flags,
        // IsMobileOk and newBtnState, so a logged line does not show them.
        return "CallInfo{" +
                "CallDesc='" + CallDesc + '\'' +
                ", IRelationHe=" + IRelationHe +
                ", CallMoney=" + CallMoney +
                ", isApplyVip=" + isApplyVip +
                ", HeRelationI=" + HeRelationI +
                ", isRecharge=" + isRecharge +
                ", NetCallMoney=" + NetCallMoney +
                ", FreeCount=" + FreeCount +
                ", CallTime=" + CallTime +
                ", iRelationValue=" + iRelationValue +
                ", isNetRecharge=" + isNetRecharge +
                ", isUseFree=" + isUseFree +
                ", NetCallTime=" + NetCallTime +
                ", herInterest='" + herInterest + '\'' +
                ", isApplyNetVip=" + isApplyNetVip +
                ", CallEnale=" + CallEnale +
                ", NetCallEnale=" + NetCallEnale +
                ", IsOnline=" + IsOnline +
                ", FreeCallTime=" + FreeCallTime +
                ", BtnState=" + BtnState +
                '}';
    }

    private boolean isApplyNetVip;

}
