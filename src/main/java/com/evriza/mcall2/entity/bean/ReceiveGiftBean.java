/*
 * Holds a list of received-gift records. Each record extends GiftListBean and adds a total price,
 * an add time, a user id and nickname, a custom text, a buy count, a MeterNo and a lucky-gift
 * code.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class ReceiveGiftBean implements Serializable{
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * Java serialization writes the fields declared in GiftListBean only if GiftListBean is itself
     * Serializable; otherwise those fields are reset by its no-arg constructor on read.
     */
    public static class OnlyOneDataBean extends GiftListBean implements Serializable{

        /**
         * GiftTotalPrice is a string, not a number, so parse it before summing.
         */
        private String GiftTotalPrice;
        private String AddTime;
        private String UserID;
        private String NickName;
        private String Customed;
        private int BuyNumber;
        private String MeterNo;
        /**
         * IsLuckyGift is an int code rather than a boolean; its values are not defined in this
         * class.
         */
        private int IsLuckyGift;


        public String getGiftTotalPrice() {
            return GiftTotalPrice;
        }

        public void setGiftTotalPrice(String GiftTotalPrice) {
            this.GiftTotalPrice = GiftTotalPrice;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getCustomed() {
            return Customed;
        }

        public void setCustomed(String Customed) {
            this.Customed = Customed;
        }

        public int getBuyNumber() {
            return BuyNumber;
        }

        public void setBuyNumber(int BuyNumber) {
            this.BuyNumber = BuyNumber;
        }

        public String getMeterNo() {
            return MeterNo;
        }

        public void setMeterNo(String MeterNo) {
            this.MeterNo = MeterNo;
        }

        public int getIsLuckyGift() {
            return IsLuckyGift;
        }

        public void setIsLuckyGift(int IsLuckyGift) {
            this.IsLuckyGift = IsLuckyGift;
        }

    }
}
