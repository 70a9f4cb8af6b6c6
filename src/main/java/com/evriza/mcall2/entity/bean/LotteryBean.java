/*
 * Carries the state of a treasure draw: its status code, the prize gift's id, image URL and name,
 * the win amount as text, and a list of the user's own draw records, each a TreasureRecordBean
 * with a time, a number and a win flag. Accessors store and return values directly; the record
 * list is shared with whoever set it and is null until set.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class LotteryBean {

    /**
     * Since 0 is also the int default, an object whose Status was never set reads as not started.
     */
    private int Status;      // 夺宝状态 1.进行中 0,未开始 -1，已结束
    private int TreasureGiftID;      //夺宝的 礼品ID
    private String TreasureGiftImgUrl;       //礼品图标
    private String TreasureGiftName;     //礼品名称

    private List<TreasureRecordBean> TreasureRecord;     //我的夺宝记录
    /**
     * Kept as a String, so any arithmetic needs a parse first; null when unset.
     */
    private String WinMoney;     //获得奖励米币数

    public int getStatus() {
        return Status;
    }

    public int getTreasureGiftID() {
        return TreasureGiftID;
    }

    public String getTreasureGiftImgUrl() {
        return TreasureGiftImgUrl;
    }

    public String getTreasureGiftName() {
        return TreasureGiftName;
    }

    public List<TreasureRecordBean> getTreasureRecord() {
        return TreasureRecord;
    }

    public String getWinMoney() {
        return WinMoney;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTreasureGiftID(int treasureGiftID) {
        TreasureGiftID = treasureGiftID;
    }

    public void setTreasureGiftImgUrl(String treasureGiftImgUrl) {
        TreasureGiftImgUrl = treasureGiftImgUrl;
    }

    public void setTreasureGiftName(String treasureGiftName) {
        TreasureGiftName = treasureGiftName;
    }

    public void setTreasureRecord(List<TreasureRecordBean> treasureRecord) {
        TreasureRecord = treasureRecord;
    }

    public void setWinMoney(String winMoney) {
        WinMoney = winMoney;
    }

    /**
     * AddTime and TheNumber stay as text with no parsing; IsWin defaults to false.
     */
    public static class TreasureRecordBean {
        private String AddTime;
        private boolean IsWin;
        private String TheNumber;

        public String getAddTime() {
            return AddTime;
        }

        public String getTheNumber() {
            return TheNumber;
        }

        public boolean isIsWin() {
            return IsWin;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public void setIsWin(boolean isWin) {
            IsWin = isWin;
        }

        public void setTheNumber(String theNumber) {
            TheNumber = theNumber;
        }
    }
}
