/*
 * Represents a visitor history as a list of entries. Each entry describes one visiting user with
 * profile fields, a visit count, an add time and fan status. Every accessor stores or returns its
 * field unchanged, and the outer getter returns the list by reference, so edits through it change
 * this object.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class VisitorHistoryBean {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private int AutoID;
        /**
         * UserID is a String here, while UserData holds it as an int, so comparing the two
         * requires a conversion.
         */
        private String UserID;
        private String NickName;
        private int Sex;
        private int Age;
        private String DataUrl;
        /**
         * Stored as given; nothing here updates it per visit.
         */
        private int TotalCount;
        /**
         * Kept as text. No parsing or time-zone handling happens in this class.
         */
        private String AddTime;
        /**
         * IsFan is an int, not a boolean, so any int value is stored.
         */
        private int IsFan;
        private int LiveType;
        private int UserLevel;
        private int RoleID;
        /**
         * Declared protected rather than private and typed String, unlike the int MeterNo in
         * UserData. Subclasses and classes in this package can reach it without the accessors.
         */
        protected String MeterNo;

        public String getAddTime() {
            return AddTime;
        }

        public int getAge() {
            return Age;
        }

        public int getAutoID() {
            return AutoID;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public int getIsFan() {
            return IsFan;
        }

        public int getLiveType() {
            return LiveType;
        }

        public String getMeterNo() {
            return MeterNo;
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

        public int getTotalCount() {
            return TotalCount;
        }

        public String getUserID() {
            return UserID;
        }

        public int getUserLevel() {
            return UserLevel;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public void setIsFan(int IsFan) {
            this.IsFan = IsFan;
        }

        public void setLiveType(int LiveType) {
            this.LiveType = LiveType;
        }

        public void setMeterNo(String MeterNo) {
            this.MeterNo = MeterNo;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setRoleID(int RoleID) {
            this.RoleID = RoleID;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public void setUserLevel(int UserLevel) {
            this.UserLevel = UserLevel;
        }
    }
}
