/*
 * Wraps a list of entries, each holding two URL strings, a nickname and an int Sex code, behind
 * plain getters and setters that do no checks and supply no defaults.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class NewUserHistoryBean {

    /**
     * The list is stored and returned by reference, so a caller that changes the returned list
     * changes this bean's state.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * The String fields stay null and Sex stays 0 when never set, because no constructor or
         * getter supplies a default.
         */
        private String DataUrl;
        private String NickName;
        private int Sex;
        private String SmallDataUrl;

        public String getDataUrl() {
            return DataUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public int getSex() {
            return Sex;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }
    }
}
