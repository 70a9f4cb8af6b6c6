/*
 * Wraps a single configuration entry: a key name and value with its type, remark, display title, a
 * disabled flag, an int id and a date string. The outer object only holds that one entry, so
 * reading a value goes through getInfoConfig().getKeyValue(), and getInfoConfig returns null until
 * setInfoConfig has run.
 */
package com.evriza.mcall2.entity.bean;

public class AppCallConfig {

    private InfoConfigBean InfoConfig;

    public InfoConfigBean getInfoConfig() {
        return InfoConfig;
    }

    public void setInfoConfig(InfoConfigBean InfoConfig) {
        this.InfoConfig = InfoConfig;
    }

    public static class InfoConfigBean {

        private int AutoID;
        private String KeyName;
        /**
         * The value is always a String whatever KeyType holds, so a numeric setting has to be
         * parsed by the caller.
         */
        private String KeyValue;
        private String Remark;
        private String ShowTitle;
        private String KeyType;
        /**
         * Defaults to false, so an entry built without this field counts as enabled.
         */
        private boolean IsDisabled;
        private String Date;

        public int getAutoID() {
            return AutoID;
        }

        public String getDate() {
            return Date;
        }

        public String getKeyName() {
            return KeyName;
        }

        public String getKeyType() {
            return KeyType;
        }

        public String getKeyValue() {
            return KeyValue;
        }

        public String getRemark() {
            return Remark;
        }

        public String getShowTitle() {
            return ShowTitle;
        }

        public boolean isIsDisabled() {
            return IsDisabled;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public void setIsDisabled(boolean IsDisabled) {
            this.IsDisabled = IsDisabled;
        }

        public void setKeyName(String KeyName) {
            this.KeyName = KeyName;
        }

        public void setKeyType(String KeyType) {
            this.KeyType = KeyType;
        }

        public void setKeyValue(String KeyValue) {
            this.KeyValue = KeyValue;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public void setShowTitle(String ShowTitle) {
            this.ShowTitle = ShowTitle;
        }
    }
}
