/*
 * Carries a list of gift records plus one separate top record of the same nested type, so code
 * that reads a list entry can read the top record too. Each record pairs a sender (the From
 * fields) and a receiver (the To fields) with the item sent, its count, its price and several int
 * flags. The accessors only store and return values, except getAddTime, which turns null into an
 * empty string.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class NoticeWallBean {

    /**
     * Typed as the list's element class, so the top record carries exactly the fields of every
     * list entry; it stays null if never set.
     */
    private OnlyOneDataBean TopWallInfo;
    /**
     * Stored and returned by reference, with no copying and no replacement of null.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public OnlyOneDataBean getTopWallInfo() {
        return TopWallInfo;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    public void setTopWallInfo(OnlyOneDataBean topWallInfo) {
        TopWallInfo = topWallInfo;
    }

    public static class OnlyOneDataBean {

        /**
         * Int fields read as 0 and String fields as null when never set; only the AddTime getter
         * masks null.
         */
        private int FromUserID;

        /**
         * The From and To groups each carry an ID, a nickname and image URLs for one side of the
         * record; nothing here checks that FromUserID differs from ToUserID.
         */
        private String FromNickName;
        private String FromDataUrl;
        private int ToUserID;
        private String ToNickName;
        private String ToSmallDataUrl;
        private int GoodsID;
        private String GoodsName;
        private String GiftUrl;
        /**
         * TotalPrice is held as a String, not a number, so any sum or comparison needs the caller
         * to parse it first.
         */
        private String TotalPrice;
        private int BuyNumber;
        /**
         * GiftAttributes, LuckyType and the Is and Guard fields are plain int codes; nothing in
         * this class limits or interprets their values.
         */
        private int GiftAttributes;
        private String Customed;
        private int LuckyType;

        private int IsRewardGift;

        private int FromGuard;
        private int ToGuard;
        private int IsLuckyGift;
        /**
         * AddTime is a String, not a date type, and no format is checked here.
         */
        private String AddTime;
        private int IsFromHide;
        private String FromSmallDataUrl;
        private int IsToHide;
        private String GiftDesc;
        private String ToDataUrl;

        public String getAddTime() {
            // Returns an empty string instead of null, e.g. an unset AddTime yields "", so callers
            // can put the value into text without a null check; the field itself still holds null.
            return AddTime == null ? "" : AddTime;
        }

        public int getBuyNumber() {
            return BuyNumber;
        }

        public String getCustomed() {
            // Unlike getAddTime, this getter and the other String getters pass null through
            // unchanged.
            return Customed;
        }

        public String getFromDataUrl() {
            return FromDataUrl;
        }

        public int getFromGuard() {
            return FromGuard;
        }

        public String getFromNickName() {
            return FromNickName;
        }

        public String getFromSmallDataUrl() {
            return FromSmallDataUrl;
        }

        public int getFromUserID() {
            return FromUserID;
        }

        public int getGiftAttributes() {
            return GiftAttributes;
        }

        public String getGiftDesc() {
            return GiftDesc;
        }

        public String getGiftUrl() {
            return GiftUrl;
        }

        public int getGoodsID() {
            return GoodsID;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public int getIsFromHide() {
            return IsFromHide;
        }

        public int getIsLuckyGift() {
            return IsLuckyGift;
        }

        public int getIsRewardGift() {
            return IsRewardGift;
        }

        public int getIsToHide() {
            return IsToHide;
        }

        public int getLuckyType() {
            return LuckyType;
        }

        public String getToDataUrl() {
            return ToDataUrl;
        }

        public int getToGuard() {
            return ToGuard;
        }

        public String getToNickName() {
            return ToNickName;
        }

        public String getToSmallDataUrl() {
            return ToSmallDataUrl;
        }

        public int getToUserID() {
            return ToUserID;
        }

        public String getTotalPrice() {
            return TotalPrice;
        }

        /**
         * Accepts null; the null is replaced only on read, by getAddTime.
         */
        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public void setBuyNumber(int buyNumber) {
            BuyNumber = buyNumber;
        }

        public void setCustomed(String customed) {
            Customed = customed;
        }

        public void setFromDataUrl(String fromDataUrl) {
            FromDataUrl = fromDataUrl;
        }

        public void setFromGuard(int fromGuard) {
            FromGuard = fromGuard;
        }

        public void setFromNickName(String fromNickName) {
            FromNickName = fromNickName;
        }

        public void setFromSmallDataUrl(String fromSmallDataUrl) {
            FromSmallDataUrl = fromSmallDataUrl;
        }

        public void setFromUserID(int fromUserID) {
            FromUserID = fromUserID;
        }

        public void setGiftAttributes(int giftAttributes) {
            GiftAttributes = giftAttributes;
        }

        public void setGiftDesc(String giftDesc) {
            GiftDesc = giftDesc;
        }

        public void setGiftUrl(String giftUrl) {
            GiftUrl = giftUrl;
        }

        public void setGoodsID(int goodsID) {
            GoodsID = goodsID;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public void setIsFromHide(int isFromHide) {
            IsFromHide = isFromHide;
        }

        public void setIsLuckyGift(int isLuckyGift) {
            IsLuckyGift = isLuckyGift;
        }

        public void setIsRewardGift(int isRewardGift) {
            IsRewardGift = isRewardGift;
        }

        public void setIsToHide(int isToHide) {
            IsToHide = isToHide;
        }

        public void setLuckyType(int luckyType) {
            LuckyType = luckyType;
        }

        public void setToDataUrl(String toDataUrl) {
            ToDataUrl = toDataUrl;
        }

        public void setToGuard(int toGuard) {
            ToGuard = toGuard;
        }

        public void setToNickName(String toNickName) {
            ToNickName = toNickName;
        }

        public void setToSmallDataUrl(String toSmallDataUrl) {
            ToSmallDataUrl = toSmallDataUrl;
        }

        public void setToUserID(int toUserID) {
            ToUserID = toUserID;
        }

        public void setTotalPrice(String totalPrice) {
            TotalPrice = totalPrice;
        }
    }

}
