/*
 * Describes one gift event as a flat serializable value: sender and receiver profile fields, a
 * count, and the gift item's id, name, image and animation URLs, price fields, score cost and
 * flags. The groups are independent, and no method derives one value from another, such as a total
 * from a count and a unit price.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

public class NetWorkGiftBean implements Serializable {

    /**
     * The sender fields mirror the receiver fields below one for one: age and sex are ints and the
     * number is a string.
     */
    private String fromImg;
    private String fromNick;
    private int fromAge;
    private String fromNum;
    /**
     * Sex values are ints, and this class defines no codes for them.
     */
    private int fromSex;

    private String toImg;
    private String toNick;
    private int toAge;
    private String toNum;
    private int toSex;

    /**
     * count and BuyNumber are separate ints that read 0 until set, and nothing here relates them
     * to each other or to the price.
     */
    private int count;


    /**
     * The boolean flags read false until set. Their accessors take the form isIsVIPCanBuy and
     * setIsVIPCanBuy because the field names already start with Is.
     */
    private boolean IsVIPCanBuy;
    private boolean IsLuckyGift;
    private int AutoID;
    private String GoodsName;
    /**
     * The image and animation fields are plain URL strings with no check, and an unset one reads
     * null.
     */
    private String SmallUrl;
    private String BigUrl;
    private String SvgaUrl;
    private int BuyNumber;
    /**
     * Three price-like fields use three types: Prices is text, CostScore is an int and UnitPrice
     * is a double. Any total therefore needs conversion, and a double may not hold decimal amounts
     * exactly.
     */
    private String Prices;
    private int CostScore;
    private double UnitPrice;

    public boolean isIsVIPCanBuy() {
        return IsVIPCanBuy;
    }

    public void setIsVIPCanBuy(boolean isVIPCanBuy) {
        IsVIPCanBuy = isVIPCanBuy;
    }

    public boolean isIsLuckyGift() {
        return IsLuckyGift;
    }

    public void setIsLuckyGift(boolean isLuckyGift) {
        IsLuckyGift = isLuckyGift;
    }

    public int getAutoID() {
        return AutoID;
    }

    public void setAutoID(int autoID) {
        AutoID = autoID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getSmallUrl() {
        return SmallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        SmallUrl = smallUrl;
    }

    public String getBigUrl() {
        return BigUrl;
    }

    public void setBigUrl(String bigUrl) {
        BigUrl = bigUrl;
    }

    public String getSvgaUrl() {
        return SvgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        SvgaUrl = svgaUrl;
    }

    public int getBuyNumber() {
        return BuyNumber;
    }

    public void setBuyNumber(int buyNumber) {
        BuyNumber = buyNumber;
    }

    public String getPrices() {
        return Prices;
    }

    public void setPrices(String prices) {
        Prices = prices;
    }

    public int getCostScore() {
        return CostScore;
    }

    public void setCostScore(int costScore) {
        CostScore = costScore;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFromAge() {
        return fromAge;
    }

    public void setFromAge(int fromAge) {
        this.fromAge = fromAge;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getFromNum() {
        return fromNum;
    }

    public void setFromNum(String fromNum) {
        this.fromNum = fromNum;
    }

    public int getFromSex() {
        return fromSex;
    }

    public void setFromSex(int fromSex) {
        this.fromSex = fromSex;
    }

    public String getToImg() {
        return toImg;
    }

    public void setToImg(String toImg) {
        this.toImg = toImg;
    }

    public String getToNick() {
        return toNick;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }

    public int getToAge() {
        return toAge;
    }

    public void setToAge(int toAge) {
        this.toAge = toAge;
    }

    public String getToNum() {
        return toNum;
    }

    public void setToNum(String toNum) {
        this.toNum = toNum;
    }

    public int getToSex() {
        return toSex;
    }

    public void setToSex(int toSex) {
        this.toSex = toSex;
    }

    public String getFromImg() {
        return fromImg;
    }

    public void setFromImg(String fromImg) {
        this.fromImg = fromImg;
    }
}
