/*
 * Wraps a single user record, not a list like the other OnlyOneData holders here. The record
 * carries an age, a sex, a picture link, a nickname, a user ID, a MeterNo and an HxAccount. Every
 * accessor stores or returns its field unchanged.
 */
package com.evriza.mcall2.entity.bean;

public class HXUserBean {


    /**
     * Null until setOnlyOneData is called.
     */
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * Age and Sex are primitive ints, so they read as 0 until set and an unsent value looks
         * the same as 0. The String fields read as null instead.
         */
        private int Age;
        private String DataUrl;
        private String HxAccount;
        private String MeterNo;
        private String NickName;
        private int Sex;
        private String UserID;

        public int getAge() {
            return Age;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public String getHxAccount() {
            return HxAccount;
        }

        public String getMeterNo() {
            return MeterNo;
        }

        public String getNickName() {
            return NickName;
        }

        public int getSex() {
            return Sex;
        }

        public String getUserID() {
            return UserID;
        }

        public void setAge(int age) {
            Age = age;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public void setHxAccount(String hxAccount) {
            HxAccount = hxAccount;
        }

        public void setMeterNo(String meterNo) {
            MeterNo = meterNo;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }
    }
}
