/*
 * Holds a list of user records, each a flat set of profile fields that are read and written only
 * through plain accessors. No accessor validates or converts anything. BlackListBean only wraps
 * the list, and every value lives in the nested OnlyOneDataBean entries.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class BlackListBean {

    /**
     * Null until setOnlyOneData is called, so check it before iterating. The setter stores the
     * caller's list reference, so later changes to that list show through the getter.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * One record per list entry. Numeric fields start at 0 and String fields start at null when
     * never set.
     */
    public static class OnlyOneDataBean {
        /**
         * Kept as a String with no date parsing here, so its format is whatever the setter
         * received.
         */
        private String AddTime;
        private int Age;
        private String DataUrl;
        private int IsVIP;
        private int LiveType;
        private String NickName;
        private int RoleID;
        private int Sex;
        private String UserID;
        private int UserLevel;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public int getIsVIP() {
            return IsVIP;
        }

        public void setIsVIP(int IsVIP) {
            this.IsVIP = IsVIP;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getRoleID() {
            return RoleID;
        }

        public void setRoleID(int RoleID) {
            this.RoleID = RoleID;
        }

        /**
         * Returns the int Sex value despite the is prefix, so callers compare it as a number
         * rather than treat it as a boolean.
         */
        public int isSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public int getUserLevel() {
            return UserLevel;
        }

        public void setUserLevel(int UserLevel) {
            this.UserLevel = UserLevel;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int age) {
            Age = age;
        }

        public int getLiveType() {
            return LiveType;
        }

        public void setLiveType(int liveType) {
            LiveType = liveType;
        }
    }
}
