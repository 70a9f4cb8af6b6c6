/*
 * Wraps one failure record that extends NetWorkUserInfo. It adds a failure description, a
 * free-call flag, and a list of IndexBean records under RecommandUsers.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.entity.NetWorkUserInfo;

import java.util.List;

public class CallFailBean {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean extends NetWorkUserInfo{

        private String FailDesc;
        private boolean IsFromFree;
        /**
         * Null until set. Unlike FailDesc, no empty default is substituted on read.
         */
        private List<IndexBean.OnlyOneDataBean> RecommandUsers;


        /**
         * Never returns null, because a missing description comes back as an empty string. Callers
         * can append it or test its length without a null check.
         */
        public String getFailDesc() {
            return FailDesc == null ? "" : FailDesc;
        }

        public void setFailDesc(String FailDesc) {
            this.FailDesc = FailDesc;
        }

        /**
         * The accessor drops the Is prefix, so bean introspection names this property fromFree. It
         * defaults to false.
         */
        public boolean isFromFree() {
            return IsFromFree;
        }

        public void setFromFree(boolean IsFromFree) {
            this.IsFromFree = IsFromFree;
        }

        public List<IndexBean.OnlyOneDataBean> getRecommandUsers() {
            return RecommandUsers;
        }

        public void setRecommandUsers(List<IndexBean.OnlyOneDataBean> RecommandUsers) {
            this.RecommandUsers = RecommandUsers;
        }


    }
}
