/*
 * Holds a list of balance records. Each record has an auto ID, two double amounts (CurrentValue
 * and AfterTotalCash), a remark and a display time kept as text. The types only store values and
 * are not Serializable.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class MoneyDetail {
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * Nothing here checks that AfterTotalCash follows from CurrentValue. Each amount is stored
         * exactly as set.
         */
        private double AfterTotalCash;
        private int AutoID;
        private double CurrentValue;
        private String Remark;
        /**
         * ShowTime is a String, so sorting by it orders text rather than time.
         */
        private String ShowTime;

        public double getAfterTotalCash() {
            return AfterTotalCash;
        }

        public void setAfterTotalCash(double AfterTotalCash) {
            this.AfterTotalCash = AfterTotalCash;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public double getCurrentValue() {
            return CurrentValue;
        }

        public void setCurrentValue(double CurrentValue) {
            this.CurrentValue = CurrentValue;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getShowTime() {
            return ShowTime;
        }

        public void setShowTime(String ShowTime) {
            this.ShowTime = ShowTime;
        }
    }
}
