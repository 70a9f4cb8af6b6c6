/*
 * Describes one gift-sending event for a large animation: the giver's and receiver's names and
 * avatar addresses, the gift's name, picture, count and platform-coin value, a doubling flag, the
 * room name and a send type. Several accessors use names that differ from the fields they touch;
 * each mapping is noted at its getter.
 */
package com.evriza.mcall2.entity;

public class BigValueAnimationBean {

    /**
     * 赠送者id
     */
    private String fromUserName ;
    /**
     * 被赠送者id
     */
    private String toUserName ;
    /**
     * 礼物名称
     */
    private String giftName ;
    /**
     * 赠送者头像地址
     */
    private String fromDataUrl ;
    /**
     * 被赠送者头像地址
     */
    private String toDataUrl ;
    /**
     * 礼物图片地址
     */
    private String giftUrl ;
    /**
     * 礼物个数
     */
    private int giftCount ;
    /**
     * 礼物平台币
     */
    private double consumeMb;
    /**
     * 是否加倍
     */
    private String doubling ;
    /**
     * 直播间名称
     */
    private String liveRoomName ;

    public String getDoubling() {
        return doubling;
    }

    public void setDoubling(String doubling) {
        this.doubling = doubling;
    }

    private int sendtype;

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    /**
     * Reads and writes fromUserName, and the Tousername pair maps to toUserName.
     */
    public String getFromusername() {
        return fromUserName;
    }

    public void setFromusername(String fromusername) {
        this.fromUserName = fromusername;
    }

    public String getTousername() {
        return toUserName;
    }

    public void setTousername(String tousername) {
        this.toUserName = tousername;
    }

    /**
     * Reads giftUrl, the gift image address, and setGiftpic writes the same field.
     */
    public String getGiftpic() {
        return giftUrl;
    }

    public void setGiftpic(String giftpic) {
        this.giftUrl = giftpic;
    }

    /**
     * Reads fromDataUrl, the giver's avatar; the receiver's avatar is under getTouserheadpath.
     */
    public String getHeadpath() {
        return fromDataUrl;
    }

    public void setHeadpath(String headpath) {
        this.fromDataUrl = headpath;
    }

    public String getTouserheadpath() {
        return toDataUrl;
    }

    public void setTouserheadpath(String touserheadpath) {
        this.toDataUrl = touserheadpath;
    }

    /**
     * giftName has no setter in this class, so the class's own methods never change it from null.
     */
    public String getGiftName() {
        return giftName;
    }

    public int getGiftcount() {
        return giftCount;
    }

    public void setGiftcount(int giftcount) {
        this.giftCount = giftcount;
    }

    /**
     * Returns consumeMb, the gift's platform-coin value, as a double.
     */
    public double getMb() {
        return consumeMb;
    }

    public void setMb(double mb) {
        this.consumeMb = mb;
    }

    /**
     * Reads and writes liveRoomName.
     */
    public String getRoomname() {
        return liveRoomName;
    }

    public void setRoomname(String roomname) {
        this.liveRoomName = roomname;
    }
}
