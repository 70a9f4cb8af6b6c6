/*
 * Holds a list of notice entries. Each entry names a sending user and a receiving user by
 * nickname, ID and small picture link, and also carries LuckyType, PriceShowMsg and a lowercase
 * type field. The outer class only wraps the list, and each element has one getter and setter per
 * field. getPriceShowMsg is the only accessor that changes what it returns.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 描述:轮播公告相关实体
 */

public class RotationNoticeBean  {

    /**
     * LuckyType : 3
     * PriceShowMsg :
     */

    private List<OnlyOneDataBean> OnlyOneData;

    /**
     * Returns null when no list was stored, so callers must check before iterating.
     */
    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private String FromNickName;
        private int FromUserID;
        private String FromSmallDataUrl;
        private String ToNickName;
        private int ToUserID;
        private String ToSmallDataUrl;
        private int LuckyType;
        private String PriceShowMsg;
        /**
         * type is lowercase, unlike the other fields, and is not in the sample. It is 0 until
         * setType is called.
         */
        private int type;

        public String getFromNickName() {
            return FromNickName;
        }

        public void setFromNickName(String FromNickName) {
            this.FromNickName = FromNickName;
        }

        public int getFromUserID() {
            return FromUserID;
        }

        public void setFromUserID(int FromUserID) {
            this.FromUserID = FromUserID;
        }

        public String getFromSmallDataUrl() {
            return FromSmallDataUrl;
        }

        public void setFromSmallDataUrl(String FromSmallDataUrl) {
            this.FromSmallDataUrl = FromSmallDataUrl;
        }

        public String getToNickName() {
            return ToNickName;
        }

        public void setToNickName(String ToNickName) {
            this.ToNickName = ToNickName;
        }

        public int getToUserID() {
            return ToUserID;
        }

        public void setToUserID(int ToUserID) {
            this.ToUserID = ToUserID;
        }

        public String getToSmallDataUrl() {
            return ToSmallDataUrl;
        }

        public void setToSmallDataUrl(String ToSmallDataUrl) {
            this.ToSmallDataUrl = ToSmallDataUrl;
        }

        public int getLuckyType() {
            return LuckyType;
        }

        public void setLuckyType(int LuckyType) {
            this.LuckyType = LuckyType;
        }

        /**
         * Turns a null PriceShowMsg into an empty string, so callers can append it or take its
         * length without a null check, and the sample shows that empty value. An empty string
         * stored through the setter comes back the same way, so the null case and the empty case
         * cannot be told apart here.
         */
        public String getPriceShowMsg() {
            return PriceShowMsg==null?"":PriceShowMsg;
        }

        public void setPriceShowMsg(String PriceShowMsg) {
            this.PriceShowMsg = PriceShowMsg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
