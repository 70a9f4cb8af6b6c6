/*
 * Wraps one OnlyOneDataBean that splits gifts into lit and unlit groups, each a list of labelled
 * LightGiftMapBean groups with its own count.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class LightAllBean {

    /**
     * IsLightUp : []
     * IsLightUpCount : 0
     * NotLightUp : []
     * NotLightUpCount : 5
     */

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * The counts are independent of the lists. In the sample NotLightUpCount is 5 while
         * NotLightUp is empty, so size() of a list cannot stand in for the count.
         */
        private int IsLightUpCount;
        private List<LightGiftMapBean> NotLightUp;
        private int NotLightUpCount;
        private List<LightGiftMapBean> IsLightUp;

        public int getIsLightUpCount() {
            return IsLightUpCount;
        }

        /**
         * Returns the stored list, which is null if it was never set.
         */
        public List<LightGiftMapBean> getNotLightUp() {
            return NotLightUp;
        }

        public int getNotLightUpCount() {
            return NotLightUpCount;
        }

        public List<LightGiftMapBean> getIsLightUp() {
            return IsLightUp;
        }

        public void setIsLightUpCount(int IsLightUpCount) {
            this.IsLightUpCount = IsLightUpCount;
        }

        public void setNotLightUp(List<LightGiftMapBean> NotLightUp) {
            this.NotLightUp = NotLightUp;
        }

        public void setNotLightUpCount(int NotLightUpCount) {
            this.NotLightUpCount = NotLightUpCount;
        }

        public void setIsLightUp(List<LightGiftMapBean> IsLightUp) {
            this.IsLightUp = IsLightUp;
        }
    }
}
