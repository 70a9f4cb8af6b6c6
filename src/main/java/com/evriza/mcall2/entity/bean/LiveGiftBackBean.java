/*
 * Holds a gift-bag response in two independent parts: an OnlyOneDataBean with a count, two URL
 * strings and a title, and a list of GiftListBean entries. Setters store what they receive and
 * getters return it with no null substitution, so both parts are null until set. Unlike
 * LiveDetailBean, neither class here implements Serializable.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class LiveGiftBackBean {

    private OnlyOneDataBean OnlyOneData;
    private List<GiftListBean> BackPackGiftList;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public List<GiftListBean> getBackPackGiftList() {
        return BackPackGiftList;
    }

    public void setBackPackGiftList(List<GiftListBean> BackPackGiftList) {
        this.BackPackGiftList = BackPackGiftList;
    }


    public static class OnlyOneDataBean {

        /**
         * AtmGiftCount defaults to 0 when never set, so it cannot be told apart from an explicit
         * zero.
         */
        private int AtmGiftCount;
        private String AtmGiftUrl;
        private String AtmGiftSmallUrl;
        private String AtmTitle;

        public int getAtmGiftCount() {
            return AtmGiftCount;
        }

        public void setAtmGiftCount(int AtmGiftCount) {
            this.AtmGiftCount = AtmGiftCount;
        }

        public String getAtmGiftUrl() {
            return AtmGiftUrl;
        }

        public void setAtmGiftUrl(String AtmGiftUrl) {
            this.AtmGiftUrl = AtmGiftUrl;
        }

        public String getAtmGiftSmallUrl() {
            return AtmGiftSmallUrl;
        }

        public void setAtmGiftSmallUrl(String AtmGiftSmallUrl) {
            this.AtmGiftSmallUrl = AtmGiftSmallUrl;
        }

        public String getAtmTitle() {
            return AtmTitle;
        }

        public void setAtmTitle(String AtmTitle) {
            this.AtmTitle = AtmTitle;
        }
    }

}
