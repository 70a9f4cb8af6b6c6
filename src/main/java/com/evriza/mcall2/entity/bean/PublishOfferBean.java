/*
 * Wraps one object with a default reward amount, the user's money, a rule text and a gift list,
 * all as plain fields. Both classes are Serializable.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class PublishOfferBean implements Serializable{

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean implements Serializable {
        /**
         * The amounts are doubles, so compare them with a tolerance rather than ==.
         */
        private double DefaultRewardMoney;
        private double UserMoney;
        private String RewardRule;
        /**
         * Serializing this bean writes every list element, so the list and each GiftListBean in it
         * must be Serializable, or writeObject throws NotSerializableException.
         */
        private List<GiftListBean> GiftList;

        public double getDefaultRewardMoney() {
            return DefaultRewardMoney;
        }

        public void setDefaultRewardMoney(double DefaultRewardMoney) {
            this.DefaultRewardMoney = DefaultRewardMoney;
        }

        public double getUserMoney() {
            return UserMoney;
        }

        public void setUserMoney(double UserMoney) {
            this.UserMoney = UserMoney;
        }

        public String getRewardRule() {
            return RewardRule;
        }

        public void setRewardRule(String RewardRule) {
            this.RewardRule = RewardRule;
        }

        public List<GiftListBean> getGiftList() {
            return GiftList;
        }

        public void setGiftList(List<GiftListBean> GiftList) {
            this.GiftList = GiftList;
        }

    }
}
