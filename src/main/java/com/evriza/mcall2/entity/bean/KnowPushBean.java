/*
 * Wraps the list of recommended users in OnlyOneData. Each entry is an OnlyOneDataBean that
 * extends IndexBean.OnlyOneDataBean and adds an add time, an id string and a new-user flag.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 你可能认识的人/推荐用户
 */
public class KnowPushBean implements Serializable {


    /**
     * OnlyOneData : [{"AddTime":"01月04日 13:47:09","AutoID":"954895","IsNewUser":0}]
     */

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * As a subclass it can be stored wherever IndexBean.OnlyOneDataBean is expected, such as the
     * RecommandUsers list in LineCallBean.
     */
    public static class OnlyOneDataBean extends IndexBean.OnlyOneDataBean implements Serializable{
        /**
         * AddTime : 01月04日 13:47:09
         * AutoID : 954895
         * IsNewUser : 0
         */

        private String AddTime;
        private String AutoID;
        private int IsNewUser;

        public String getAddTime() {
            return AddTime;
        }

        public String getAutoID() {
            return AutoID;
        }

        /**
         * The sample value is 0. The field is a plain int, so values other than 0 and 1 pass
         * through unchecked.
         */
        public int getIsNewUser() {
            return IsNewUser;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setAutoID(String AutoID) {
            this.AutoID = AutoID;
        }

        public void setIsNewUser(int IsNewUser) {
            this.IsNewUser = IsNewUser;
        }
    }
}
