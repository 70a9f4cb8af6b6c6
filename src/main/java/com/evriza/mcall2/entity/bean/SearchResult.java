/*
 * Holds a list of user search results: the outer class wraps a List of OnlyOneDataBean, and each
 * element holds one user's ID, nickname, picture links, age, sex and a set of numeric status
 * fields, with a getter and setter each. UserID and FeeAmount are Strings here, while beans such
 * as RewardVoiceDetail hold them as ints. Accessors return stored values unchanged, so unset ints
 * read 0 and unset strings read null.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 描述:搜索请求结果
 */
public class SearchResult {

    /**
     * SmallDataUrl : /1.jpg
     * DataUrl : /123.jpg
     * Sex : 1
     * Age : 23
     * MyTips : 是的撒旦撒
     * IsFan : 0
     * CallStatus : 1
     * FeeAmount : 23
     * LiveType : 0
     * RoleID : 0
     * BlackRelation : -1
     */

    private List<OnlyOneDataBean> OnlyOneData;

    /**
     * Returns null when no list was stored, so callers must check before iterating.
     */
    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * UserID is kept as a String, so comparing it with an int ID needs a conversion, and
         * Integer.parseInt throws NumberFormatException on a null or non-numeric value.
         */
        private String UserID;
        private String NickName;
        private String SmallDataUrl;
        private String DataUrl;
        private int Sex;
        /**
         * MeterNo, like FansCount, UserLevel and IsVIP below, is not in the sample comment above.
         */
        private String MeterNo;
        private int Age;
        private String MyTips;
        private int IsFan;
        private int CallStatus;
        /**
         * The sample shows FeeAmount as 23, but it is stored as text, so it must be parsed before
         * any arithmetic.
         */
        private String FeeAmount;
        private int LiveType;

        private int RoleID;
        /**
         * BlackRelation can be negative, as the sample's -1 shows, so do not read it as a plain 0
         * or 1 flag.
         */
        private int BlackRelation;
        private int FansCount;
        private int UserLevel;

        public int getUserLevel() {
            return UserLevel;
        }

        public void setUserLevel(int userLevel) {
            UserLevel = userLevel;
        }

        /**
         * Reads IsVIP, which is declared further down. Java lets a method use a field declared
         * later in the class.
         */
        public int getIsVIP() {
            return IsVIP;
        }

        public void setIsVIP(int isVIP) {
            IsVIP = isVIP;
        }

        /**
         * Declared after its accessors, and this position has no effect on its default value of 0.
         */
        private int IsVIP;

        public int getFansCount() {
            return FansCount;
        }

        public void setFansCount(int fansCount) {
            FansCount = fansCount;
        }

        public String getMeterNo() {
            return MeterNo;
        }

        public void setMeterNo(String meterNo) {
            MeterNo = meterNo;
        }

        /**
         * Returns the String ID exactly as stored, with no trimming or conversion.
         */
        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public String getMyTips() {
            return MyTips;
        }

        public void setMyTips(String MyTips) {
            this.MyTips = MyTips;
        }

        public int getIsFan() {
            return IsFan;
        }

        public void setIsFan(int IsFan) {
            this.IsFan = IsFan;
        }

        public int getCallStatus() {
            return CallStatus;
        }

        public void setCallStatus(int CallStatus) {
            this.CallStatus = CallStatus;
        }

        public String getFeeAmount() {
            return FeeAmount;
        }

        public void setFeeAmount(String FeeAmount) {
            this.FeeAmount = FeeAmount;
        }

        public int getLiveType() {
            return LiveType;
        }

        public void setLiveType(int LiveType) {
            this.LiveType = LiveType;
        }

        public int getRoleID() {
            return RoleID;
        }

        public void setRoleID(int RoleID) {
            this.RoleID = RoleID;
        }

        public int getBlackRelation() {
            return BlackRelation;
        }

        public void setBlackRelation(int BlackRelation) {
            this.BlackRelation = BlackRelation;
        }
    }
}
