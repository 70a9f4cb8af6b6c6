/*
 * Holds a list of discount options, each with an amount and a message as strings and an int
 * IsDefault marker; the list is null until set.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class AngleDiscount {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        private String Amount;
        private String Msg;
        /**
         * An int rather than a boolean, so callers must compare it with a number to find the
         * default entry instead of testing it as a flag.
         */
        private int IsDefault;

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int IsDefault) {
            this.IsDefault = IsDefault;
        }
    }
}
