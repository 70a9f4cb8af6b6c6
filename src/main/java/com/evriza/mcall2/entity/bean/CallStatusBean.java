/*
 * Carries the answer to a call-status query as one nested OnlyOneDataBean. That bean holds the
 * caller's own state, fields about the other party, and three parallel sets of call terms: an
 * unprefixed set, a Net-prefixed set and a TwoRoom-prefixed set. Each set has a numeric money
 * amount and a plat money amount, a separate display string for the money, a max-minutes count, a
 * window message, an only-free-can-call flag, an enable flag and a recharge flag. No value is
 * computed or checked here; whatever fills the bean decides all of them.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

/**
 * Serializable, so the whole status can go through Java serialization; that works because the
 * nested type is Serializable too, otherwise writing this object would throw
 * NotSerializableException.
 */
public class CallStatusBean implements Serializable {
    /**
     * Null until setOnlyOneData is called, so callers must check the getter's result for null
     * before reading any field.
     */
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    /**
     * Flat holder with no logic: unset booleans read as false, numbers as 0 or 0.0 and strings as
     * null, so a getter cannot tell a real false or zero from a value that was never supplied.
     */
    public static class OnlyOneDataBean implements Serializable {
        private boolean OnlyFreeCanCall;
        private String  CallDesc;
        private boolean IsMobileOk;
        private boolean IsOnline;
        private boolean IsOverseas;
        /**
         * CallMoney and PlatMoney are doubles while ShowCallMoney is a separate String; nothing
         * here formats one into the other, so changing the amount leaves the display text as it
         * was.
         */
        private double  CallMoney;
        private double  PlatMoney;
        private String  ShowCallMoney;
        private boolean OnlyFree;
        /**
         * Minutes and counts are plain ints with no range check, so zero or negative values are
         * stored as given.
         */
        private int     MaxMinutes;
        private boolean UserIsVIP;
        /**
         * CanUseFreeMinute and FreeCount are separate counters; neither is derived here from the
         * other or from MaxMinutes.
         */
        private int     CanUseFreeMinute;
        private boolean isNetRecharge;
        /**
         * isTwoRoomRecharge has a single getter named after the field and a setter named
         * setTwoRoomRecharge, while the other two recharge flags have setters with the Is prefix.
         */
        private boolean isTwoRoomRecharge;
        private boolean TwoRoomOnlyFreeCanCall;
        private boolean isRecharge;
        private int     ToUserSex;
        private int     ToUserAge;
        private String  TwoRoomShowWindowMsg;
        /**
         * HeRelationI and IRelationHe are independent flags, one for each direction; setting one
         * never changes the other.
         */
        private boolean HeRelationI;
        private String  NetShowWindowMsg;
        private double  TwoRoomMoney;
        private String  ToUserMeterNo;
        private boolean TwoRoomEnale;
        private boolean ToUserIsMobileOk;
        /**
         * NetCallEnale and CallEnale are public and have getters but no setters, so they change
         * only by direct field assignment; TwoRoomEnale, by contrast, is private and has a setter.
         */
        public  boolean NetCallEnale;
        private int     FreeCount;
        private int     TwoRoomMaxMinutes;
        private int     NetMaxMinutes;
        private String  ShowWindowMsg;
        private boolean NetOnlyFreeCanCall;
        public  boolean CallEnale;
        private String  ToUserNickName;
        private boolean IRelationHe;
        /**
         * The ToUser prefix separates fields about the other party from their unprefixed
         * counterparts, for example SmallDataUrl versus ToUserSmallDataUrl and IsMobileOk versus
         * ToUserIsMobileOk.
         */
        private String  SmallDataUrl;
        private String  ToUserSmallDataUrl;
        private double  NetPlatMoney;
        private double  TwoRoomPlatMoney;
        private boolean ToUserIsOverseas;
        private double  NetCallMoney;
        private String  ShowNetCallMoney;
        private String  ShowTwoRoomCallMoney;


        public String getCallDesc() {
            return CallDesc;
        }

        public void setCallDesc(String callDesc) {
            CallDesc = callDesc;
        }

        public double getCallMoney() {
            return CallMoney;
        }

        public void setCallMoney(double callMoney) {
            CallMoney = callMoney;
        }

        public boolean isCallEnale() {
            return CallEnale;
        }

        public int getCanUseFreeMinute() {
            return CanUseFreeMinute;
        }

        public void setCanUseFreeMinute(int canUseFreeMinute) {
            CanUseFreeMinute = canUseFreeMinute;
        }

        public int getFreeCount() {
            return FreeCount;
        }

        public void setFreeCount(int freeCount) {
            FreeCount = freeCount;
        }

        public boolean isHeRelationI() {
            return HeRelationI;
        }

        public void setHeRelationI(boolean heRelationI) {
            HeRelationI = heRelationI;
        }

        public boolean isIRelationHe() {
            return IRelationHe;
        }

        /**
         * The parameter shadows the field of the same name, so this. is required; a bare
         * IRelationHe = IRelationHe would leave the field unchanged.
         */
        public void setIRelationHe(boolean IRelationHe) {
            this.IRelationHe = IRelationHe;
        }

        /**
         * The field name starts with is, so the accessors end up as both isIsNetRecharge and
         * isNetRecharge; both return this same field, and either name gives the same value.
         */
        public boolean isIsNetRecharge() {
            return isNetRecharge;
        }

        public boolean isNetRecharge() {
            return isNetRecharge;
        }

        public void setIsNetRecharge(boolean isNetRecharge) {
            this.isNetRecharge = isNetRecharge;
        }

        public boolean isIsOnline() {
            return IsOnline;
        }

        public void setIsOnline(boolean isOnline) {
            IsOnline = isOnline;
        }

        public boolean isIsOverseas() {
            return IsOverseas;
        }

        public void setIsOverseas(boolean isOverseas) {
            IsOverseas = isOverseas;
        }

        /**
         * isIsRecharge and isRecharge return the same field, which matches the pair kept for
         * isNetRecharge.
         */
        public boolean isIsRecharge() {
            return isRecharge;
        }

        public boolean isRecharge() {
            return isRecharge;
        }

        public void setIsRecharge(boolean isRecharge) {
            this.isRecharge = isRecharge;
        }

        /**
         * The accessors are named isMobileOk and setMobileOk and drop the Is of the field
         * IsMobileOk, while IsOnline and IsOverseas keep it, as in isIsOnline and setIsOnline.
         */
        public boolean isMobileOk() {
            return IsMobileOk;
        }

        public void setMobileOk(boolean mobileOk) {
            IsMobileOk = mobileOk;
        }

        public int getMaxMinutes() {
            return MaxMinutes;
        }

        public void setMaxMinutes(int maxMinutes) {
            MaxMinutes = maxMinutes;
        }

        /**
         * The Net amounts mirror the unprefixed ones: NetCallMoney pairs with ShowNetCallMoney
         * just as CallMoney pairs with ShowCallMoney, and the two are stored independently.
         */
        public double getNetCallMoney() {
            return NetCallMoney;
        }

        public void setNetCallMoney(double netCallMoney) {
            NetCallMoney = netCallMoney;
        }

        public boolean isNetCallEnale() {
            return NetCallEnale;
        }

        public boolean isNetOnlyFreeCanCall() {
            return NetOnlyFreeCanCall;
        }

        public void setNetOnlyFreeCanCall(boolean netOnlyFreeCanCall) {
            NetOnlyFreeCanCall = netOnlyFreeCanCall;
        }

        public int getNetMaxMinutes() {
            return NetMaxMinutes;
        }

        public void setNetMaxMinutes(int netMaxMinutes) {
            NetMaxMinutes = netMaxMinutes;
        }

        public double getNetPlatMoney() {
            return NetPlatMoney;
        }

        public void setNetPlatMoney(double netPlatMoney) {
            NetPlatMoney = netPlatMoney;
        }

        public String getNetShowWindowMsg() {
            return NetShowWindowMsg;
        }

        public void setNetShowWindowMsg(String netShowWindowMsg) {
            NetShowWindowMsg = netShowWindowMsg;
        }

        public String getToUserMeterNo() {
            return ToUserMeterNo;
        }

        public void setToUserMeterNo(String toUserMeterNo) {
            ToUserMeterNo = toUserMeterNo;
        }

        public String getToUserNickName() {
            return ToUserNickName;
        }

        public void setToUserNickName(String toUserNickName) {
            ToUserNickName = toUserNickName;
        }

        public double getPlatMoney() {
            return PlatMoney;
        }

        public void setPlatMoney(double platMoney) {
            PlatMoney = platMoney;
        }

        public int getToUserAge() {
            return ToUserAge;
        }

        public void setToUserAge(int toUserAge) {
            ToUserAge = toUserAge;
        }

        public boolean isToUserIsMobileOk() {
            return ToUserIsMobileOk;
        }

        public void setToUserIsMobileOk(boolean toUserIsMobileOk) {
            ToUserIsMobileOk = toUserIsMobileOk;
        }

        public boolean isToUserIsOverseas() {
            return ToUserIsOverseas;
        }

        public void setToUserIsOverseas(boolean toUserIsOverseas) {
            ToUserIsOverseas = toUserIsOverseas;
        }

        public int getToUserSex() {
            return ToUserSex;
        }

        public void setToUserSex(int toUserSex) {
            ToUserSex = toUserSex;
        }

        public boolean isOnlyFree() {
            return OnlyFree;
        }

        public void setOnlyFree(boolean onlyFree) {
            OnlyFree = onlyFree;
        }

        public boolean isOnlyFreeCanCall() {
            return OnlyFreeCanCall;
        }

        public void setOnlyFreeCanCall(boolean onlyFreeCanCall) {
            OnlyFreeCanCall = onlyFreeCanCall;
        }

        public String getShowWindowMsg() {
            return ShowWindowMsg;
        }

        public void setShowWindowMsg(String showWindowMsg) {
            ShowWindowMsg = showWindowMsg;
        }

        public String getShowCallMoney() {
            return ShowCallMoney;
        }

        public void setShowCallMoney(String showCallMoney) {
            ShowCallMoney = showCallMoney;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String smallDataUrl) {
            SmallDataUrl = smallDataUrl;
        }

        public String getToUserSmallDataUrl() {
            return ToUserSmallDataUrl;
        }

        public void setToUserSmallDataUrl(String toUserSmallDataUrl) {
            ToUserSmallDataUrl = toUserSmallDataUrl;
        }

        public boolean isUserIsVIP() {
            return UserIsVIP;
        }

        public void setUserIsVIP(boolean userIsVIP) {
            UserIsVIP = userIsVIP;
        }

        public boolean isTwoRoomEnale() {
            return TwoRoomEnale;
        }

        public void setTwoRoomEnale(boolean twoRoomEnale) {
            TwoRoomEnale = twoRoomEnale;
        }

        public boolean isTwoRoomOnlyFreeCanCall() {
            return TwoRoomOnlyFreeCanCall;
        }

        public void setTwoRoomOnlyFreeCanCall(boolean twoRoomOnlyFreeCanCall) {
            TwoRoomOnlyFreeCanCall = twoRoomOnlyFreeCanCall;
        }

        public double getTwoRoomMoney() {
            return TwoRoomMoney;
        }

        public void setTwoRoomMoney(double twoRoomMoney) {
            TwoRoomMoney = twoRoomMoney;
        }

        public String getTwoRoomShowWindowMsg() {
            return TwoRoomShowWindowMsg;
        }

        public void setTwoRoomShowWindowMsg(String twoRoomShowWindowMsg) {
            TwoRoomShowWindowMsg = twoRoomShowWindowMsg;
        }

        public int getTwoRoomMaxMinutes() {
            return TwoRoomMaxMinutes;
        }

        public void setTwoRoomMaxMinutes(int twoRoomMaxMinutes) {
            TwoRoomMaxMinutes = twoRoomMaxMinutes;
        }

        public boolean isTwoRoomRecharge() {
            return isTwoRoomRecharge;
        }

        public void setTwoRoomRecharge(boolean twoRoomRecharge) {
            isTwoRoomRecharge = twoRoomRecharge;
        }

        public String getShowTwoRoomCallMoney() {
            return ShowTwoRoomCallMoney;
        }

        public void setShowTwoRoomCallMoney(String showTwoRoomCallMoney) {
            ShowTwoRoomCallMoney = showTwoRoomCallMoney;
        }

        public String getShowNetCallMoney() {
            return ShowNetCallMoney;
        }

        public void setShowNetCallMoney(String showNetCallMoney) {
            ShowNetCallMoney = showNetCallMoney;
        }

        public double getTwoRoomPlatMoney() {
            return TwoRoomPlatMoney;
        }

        public void setTwoRoomPlatMoney(double twoRoomPlatMoney) {
            TwoRoomPlatMoney = twoRoomPlatMoney;
        }
    }
}
