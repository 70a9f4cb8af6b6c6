/*
 * Carries a ShowNumber string and a list of call entries. Each entry names its target by order ID,
 * avatar URL, MeterNo, nickname and user ID, all as strings. Both classes implement Serializable,
 * so the whole object can be written out when the list holding the entries is serializable too.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class MulCallDetailBean implements Serializable {



    /**
     * ShowNumber is set independently of the list. Nothing ties it to the number of entries.
     */
    private String ShowNumber;
    /**
     * The setter keeps the caller's list reference, and the field is null until set.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public String getShowNumber() {
        return ShowNumber;
    }

    public void setShowNumber(String ShowNumber) {
        this.ShowNumber = ShowNumber;
    }

    public static class OnlyOneDataBean implements Serializable {

        private String OrderID;
        private String ToDataUrl;
        private String ToMeterNo;
        private String ToNickName;
        /**
         * ToUserID is a String, and its getter returns null when unset, unlike
         * MUserBean.getUserID.
         */
        private String ToUserID;

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getToDataUrl() {
            return ToDataUrl;
        }

        public void setToDataUrl(String ToDataUrl) {
            this.ToDataUrl = ToDataUrl;
        }

        public String getToMeterNo() {
            return ToMeterNo;
        }

        public void setToMeterNo(String ToMeterNo) {
            this.ToMeterNo = ToMeterNo;
        }

        public String getToNickName() {
            return ToNickName;
        }

        public void setToNickName(String ToNickName) {
            this.ToNickName = ToNickName;
        }

        public String getToUserID() {
            return ToUserID;
        }

        public void setToUserID(String ToUserID) {
            this.ToUserID = ToUserID;
        }
    }
}
