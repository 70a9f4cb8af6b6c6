/*
 * Holds one OpenBox activity response as a single Serializable object. It carries the user's score
 * and Mb figures, the UseScore and UseMb amounts, several text blocks, a prize list, other users'
 * win records and the user's own win records. Three nested Serializable classes model the list
 * entries, and OpenBoxHistory reuses MyWinRecordBean for its history list. Every member is a
 * stored value with a getter and setter, with no computation and no defaults.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class OpenBoxActBean implements Serializable {

    /**
     * TimeInterval is a long, while the score fields are ints and the Mb fields are doubles; no
     * unit is recorded for it here.
     */
    private long TimeInterval;
    private int MyScore;
    /**
     * MyMb and UseMb are doubles, and MyScore and UseScore are ints; nothing here compares them or
     * checks that a balance covers a use.
     */
    private double MyMb;
    private double UseMb;
    private int UseScore;
    /**
     * 期数Id
     */
    private String BatchID;
    /**
     * FirstPoint and SecondPoint are Strings, and no numeric parsing happens in this class.
     */
    private String FirstPoint;
    private String SecondPoint;

    private String Introduce;
    /**
     * The three lists are stored by reference and stay null when never set.
     */
    private List<UserWinRecordBean> UserWinRecord;
    private String SpecialStatement;
    private String ScoreMsg;
    private List<PrizeInfoBean> PrizeInfo;
    /**
     * Status, IsSign and IsShare are int codes left uninterpreted, and they read 0 when unset.
     */
    private int Status;
    private List<MyWinRecordBean> MyWinRecord;

    /**
     * Stored separately from MyWinRecord; nothing here keeps it equal to that list's size.
     */
    private int MyWinRecordCount;
    private int IsSign;
    private int IsShare;

    public String getBatchID() {
        return BatchID;
    }

    public String getFirstPoint() {
        return FirstPoint;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public int getIsShare() {
        return IsShare;
    }

    public int getIsSign() {
        return IsSign;
    }

    public double getMyMb() {
        return MyMb;
    }

    public int getMyScore() {
        return MyScore;
    }

    public List<MyWinRecordBean> getMyWinRecord() {
        return MyWinRecord;
    }

    public int getMyWinRecordCount() {
        return MyWinRecordCount;
    }

    public List<PrizeInfoBean> getPrizeInfo() {
        return PrizeInfo;
    }

    public String getScoreMsg() {
        return ScoreMsg;
    }

    public String getSecondPoint() {
        return SecondPoint;
    }

    public String getSpecialStatement() {
        return SpecialStatement;
    }

    public int getStatus() {
        return Status;
    }

    public long getTimeInterval() {
        return TimeInterval;
    }

    public double getUseMb() {
        return UseMb;
    }

    public int getUseScore() {
        return UseScore;
    }

    public List<UserWinRecordBean> getUserWinRecord() {
        return UserWinRecord;
    }

    public void setBatchID(String batchID) {
        BatchID = batchID;
    }

    public void setFirstPoint(String firstPoint) {
        FirstPoint = firstPoint;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public void setIsShare(int isShare) {
        IsShare = isShare;
    }

    public void setIsSign(int isSign) {
        IsSign = isSign;
    }

    public void setMyMb(double myMb) {
        MyMb = myMb;
    }

    public void setMyScore(int myScore) {
        MyScore = myScore;
    }

    public void setMyWinRecord(List<MyWinRecordBean> myWinRecord) {
        MyWinRecord = myWinRecord;
    }

    public void setMyWinRecordCount(int myWinRecordCount) {
        MyWinRecordCount = myWinRecordCount;
    }

    public void setPrizeInfo(List<PrizeInfoBean> prizeInfo) {
        PrizeInfo = prizeInfo;
    }

    public void setScoreMsg(String scoreMsg) {
        ScoreMsg = scoreMsg;
    }

    public void setSecondPoint(String secondPoint) {
        SecondPoint = secondPoint;
    }

    public void setSpecialStatement(String specialStatement) {
        SpecialStatement = specialStatement;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTimeInterval(long timeInterval) {
        TimeInterval = timeInterval;
    }

    public void setUseMb(double useMb) {
        UseMb = useMb;
    }

    public void setUseScore(int useScore) {
        UseScore = useScore;
    }

    public void setUserWinRecord(List<UserWinRecordBean> userWinRecord) {
        UserWinRecord = userWinRecord;
    }

    /**
     * One entry of UserWinRecord: a nickname, an image URL and a prize name, all Strings that may
     * be null.
     */
    public static class UserWinRecordBean implements Serializable {

        private String NickName;

        private String DataUrl;

        private String PrizeName;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public String getPrizeName() {
            return PrizeName;
        }

        public void setPrizeName(String prizeName) {
            PrizeName = prizeName;
        }
    }

    /**
     * One entry of PrizeInfo. Its PrizePrice is a String, unlike the double PrizePrice in
     * MyWinRecordBean, so the two cannot be compared without parsing.
     */
    public static class PrizeInfoBean implements Serializable {

        private String PrizeName;
        private String PrizePrice;
        private String PrizeUrl;


        public String getPrizeName() {
            return PrizeName;
        }

        public String getPrizePrice() {
            return PrizePrice;
        }

        public String getPrizeUrl() {
            return PrizeUrl;
        }

        public void setPrizeName(String prizeName) {
            PrizeName = prizeName;
        }

        public void setPrizePrice(String prizePrice) {
            PrizePrice = prizePrice;
        }

        public void setPrizeUrl(String prizeUrl) {
            PrizeUrl = prizeUrl;
        }
    }

    /**
     * One entry of MyWinRecord and also the element type of OpenBoxHistory, so changing its fields
     * changes both structures.
     */
    public static class MyWinRecordBean implements Serializable {

        /**
         * A double price; an unset value reads 0.0, which cannot be told apart from a real zero
         * price.
         */
        private double PrizePrice;
        /**
         * AddTime is stored as raw text, and unlike the getter in NoticeWallBean, getAddTime here
         * returns null when it is unset.
         */
        private String AddTime;
        private String PrizeName;
        private String PrizeUrl;

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public void setPrizePrice(double prizePrice) {
            PrizePrice = prizePrice;
        }

        public void setPrizeName(String prizeName) {
            PrizeName = prizeName;
        }

        public void setPrizeUrl(String prizeUrl) {
            PrizeUrl = prizeUrl;
        }

        public String getAddTime() {
            return AddTime;
        }

        public double getPrizePrice() {
            return PrizePrice;
        }

        public String getPrizeName() {
            return PrizeName;
        }

        public String getPrizeUrl() {
            return PrizeUrl;
        }
    }
}
