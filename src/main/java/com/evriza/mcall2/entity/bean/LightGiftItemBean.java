/*
 * Extends GiftListBean with three fields used in light-gift lists: a purchase count, a Customed
 * string and an IsLuckyGift int, exposed through plain accessors.
 */
package com.evriza.mcall2.entity.bean;

public class LightGiftItemBean extends GiftListBean {

    private int BuyNumber;
    private String Customed;
    private int IsLuckyGift;

    public int getBuyNumber() {
        return BuyNumber;
    }

    public void setBuyNumber(int buyNumber) {
        BuyNumber = buyNumber;
    }

    public String getCustomed() {
        return Customed;
    }

    public void setCustomed(String customed) {
        Customed = customed;
    }

    public int getIsLuckyGift() {
        return IsLuckyGift;
    }

    public void setIsLuckyGift(int isLuckyGift) {
        IsLuckyGift = isLuckyGift;
    }
}
