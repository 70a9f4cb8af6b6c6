/*
 * Holds a list of entries, each with a numeric AutoID and a PushContent text.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class PrivateMsgTextBean {
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * AutoID is a double, so ids above 2^53 lose precision, and string conversion prints a
         * decimal point, for example 12.0.
         */
        private double AutoID;
        private String PushContent;

        public double getAutoID() {
            return AutoID;
        }

        public void setAutoID(double AutoID) {
            this.AutoID = AutoID;
        }

        public String getPushContent() {
            return PushContent;
        }

        public void setPushContent(String PushContent) {
            this.PushContent = PushContent;
        }
    }
}
