/*
 * Wraps the ATM-gift activity settings in OnlyOneData: a gift count, a title, the gifts for first
 * and second place and whether the activity is open. The wrapper and the inner class are both
 * Serializable, so the settings can be passed as a whole.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

/**
 * AtmGiftCount : 3
 * AtmTitle : 活动规则
 * FirstAtmGift : 100
 * IsOpenAtivity : false
 * SecondAtmGift : 10
 */
public class LiveAtmGiftBean implements Serializable {

    /**
     * OnlyOneData : {"AtmGiftCount":3,"AtmTitle":"活动规则","FirstAtmGift":100,"IsOpenAtivity":false,"SecondAtmGift":10}
     */

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean implements Serializable {
        /**
         * AtmGiftCount : 3
         * AtmTitle : 活动规则
         * FirstAtmGift : 100
         * IsOpenAtivity : false
         * SecondAtmGift : 10
         */
        private int AtmGiftCount;
        //活动标题
        private String AtmTitle;
        //第1名赠送ATM礼物
        private int FirstAtmGift;
        //是否开启ATM活动
        private boolean IsOpenAtivity;
        //第2名赠送ATM礼物
        private int SecondAtmGift;

        /**
         * getAtmCount and setAtmCount read and write AtmGiftCount, so the accessor names differ
         * from both the field and the sample key AtmGiftCount.
         */
        public int getAtmCount() {
            return AtmGiftCount;
        }

        public String getAtmTitle() {
            return AtmTitle;
        }

        /**
         * In the sample the first-place value is 100 and the second-place value is 10. Nothing
         * here requires the first value to be larger.
         */
        public int getFirstAtmGift() {
            return FirstAtmGift;
        }

        public int getSecondAtmGift() {
            return SecondAtmGift;
        }

        /**
         * The doubled prefix comes from the field name IsOpenAtivity, which is spelled as in the
         * sample key.
         */
        public boolean isIsOpenAtivity() {
            return IsOpenAtivity;
        }

        public void setAtmCount(int AtmCount) {
            this.AtmGiftCount = AtmCount;
        }

        public void setAtmTitle(String AtmTitle) {
            this.AtmTitle = AtmTitle;
        }

        public void setFirstAtmGift(int FirstAtmGift) {
            this.FirstAtmGift = FirstAtmGift;
        }

        public void setIsOpenAtivity(boolean IsOpenAtivity) {
            this.IsOpenAtivity = IsOpenAtivity;
        }

        public void setSecondAtmGift(int SecondAtmGift) {
            this.SecondAtmGift = SecondAtmGift;
        }
    }
}
