/*
 * Holds a list of user entries. Each entry has age, sex, nickname, a MeterNo number, two image
 * URLs, a user id and a choice flag. Only the flag starts with a non-default value; every other
 * field reads 0 or null until set.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class PushLoveBean {
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private int Age;
        private String DataUrl;
        private int MeterNo;
        private String NickName;
        /**
         * Sex is an int code whose values are not defined in this class.
         */
        private int Sex;
        private String SmallDataUrl;
        private int UserID;
        /**
         * Starts true, so every entry built through the constructor counts as chosen until
         * setChoice(false) is called.
         */
        private boolean isChoice = true;

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public int getMeterNo() {
            return MeterNo;
        }

        public void setMeterNo(int MeterNo) {
            this.MeterNo = MeterNo;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }
    }
}
