/*
 * Plain holder for one received gift: image, name, price, an svga path and flag, a larger image, a
 * target number and two separate counts. Unlike EaseCommentInfo it is not Serializable, and every
 * field stays at null or zero until its setter runs.
 */
package com.hyphenate.easeui.domain;

/**
 * 收到的礼物信息
 */

public class EaseGiftInfo {
    private String giftImg;
    private String giftName;
    /**
     * newGiftNum and giftNum are separate fields with their own accessors; setting one never
     * changes the other.
     */
    private int newGiftNum;
    private int ID;
    /**
     * issvga is kept as an int, not a boolean; no meaning of its values is fixed here.
     */
    private int issvga;
    private String maximg;
    private double price;
    private String svgapath;
    /**
     * toNum is a String, while both gift counts are ints.
     */
    private String toNum;
    private int giftNum;

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getID() {
        return ID;
    }

    public int getIssvga() {
        return issvga;
    }

    public String getMaximg() {
        return maximg;
    }

    public int getNewGiftNum() {
        return newGiftNum;
    }

    public double getPrice() {
        return price;
    }

    public String getSvgapath() {
        return svgapath;
    }

    public String getToNum() {
        return toNum;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIssvga(int issvga) {
        this.issvga = issvga;
    }

    public void setMaximg(String maximg) {
        this.maximg = maximg;
    }

    public void setNewGiftNum(int newGiftNum) {
        this.newGiftNum = newGiftNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSvgapath(String svgapath) {
        this.svgapath = svgapath;
    }

    public void setToNum(String toNum) {
        this.toNum = toNum;
    }
}
