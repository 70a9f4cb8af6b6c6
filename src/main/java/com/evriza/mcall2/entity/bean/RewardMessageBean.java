/*
 * Holds a list of notice entries keyed as in the sample above. Each entry names the user, the
 * source and the publisher, and may carry a gift address, goods name, fee, comment text, voice
 * clip and source text. An IsDisabled flag, a GoSignList flag and a local isPlay flag complete it.
 * The accessors only copy values, so each field holds exactly what the data or a setter put there.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 通知对象
 */

public class RewardMessageBean {


    /**
     * AutoID : 24
     * UserID
     * FromType : 3
     * SourceID : 62849
     * Type : 7
     * PublishUserID
     * NickName
     * DataUrl
     * SmallDataUrl
     * AddTime
     * GiftUrl : ...
     * GoodsName : 钻戒
     * FeeAmount : 88
     * ContentMsg : ...
     * VoiceUrl : ...
     * VoiceLength : ...
     * SourceMsg : ...
     * GoSignList : 1
     * IsDisabled ：报名状态
     */

    private List<OnlyOneDataBean> OnlyOneData;

    /**
     * Returns the stored list itself; null until set.
     */
    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * Type and FromType are kept as int codes, and this class attaches no meaning to their values;
     * SourceID is an int like them.
     */
    public static class OnlyOneDataBean {
        private int AutoID;
        /**
         * A String here and in PublishUserID, while the comment beans use int, so an id "5" must
         * be converted before it is compared with 5.
         */
        private String UserID;
        private int FromType;
        private int SourceID; //来源的id
        private int Type;
        private String PublishUserID; //发布者的id
        private String NickName;
        private String DataUrl;
        /**
         * A boolean, unlike the int flags around it, so the data must give true or false; its
         * accessors are isDisabled and setDisabled, and an absent key reads as false.
         */
        private boolean IsDisabled;//约逃报名失败的状态
        private String SmallDataUrl;
        private String AddTime;
        private String GiftUrl;
        private String GoodsName;
        /**
         * Kept as text: the sample 88 is stored as "88", so arithmetic needs parsing first, unlike
         * the double FeeAmount of the detail bean.
         */
        private String FeeAmount;
        private String ContentMsg;//评论内容
        private String VoiceUrl;//语音地址
        /**
         * An int; when the data lacks the key it stays 0.
         */
        private int VoiceLength;//语音时间
        private String SourceMsg;//来源消息内容
        private int GoSignList;//是否显示约逃，1，显示。默认0；

        public boolean isDisabled() {
            return IsDisabled;
        }

        public void setDisabled(boolean disabled) {
            IsDisabled = disabled;
        }

        /**
         * Not among the sample keys, so it starts false and changes only through setPlay.
         */
        private boolean isPlay;//用于控制播放与暂停

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public int getFromType() {
            return FromType;
        }

        public void setFromType(int FromType) {
            this.FromType = FromType;
        }

        public int getSourceID() {
            return SourceID;
        }

        public void setSourceID(int SourceID) {
            this.SourceID = SourceID;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getPublishUserID() {
            return PublishUserID;
        }

        public void setPublishUserID(String PublishUserID) {
            this.PublishUserID = PublishUserID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getGiftUrl() {
            return GiftUrl;
        }

        public void setGiftUrl(String GiftUrl) {
            this.GiftUrl = GiftUrl;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        /**
         * Returns the text as stored, null when the key is absent.
         */
        public String getFeeAmount() {
            return FeeAmount;
        }

        public void setFeeAmount(String FeeAmount) {
            this.FeeAmount = FeeAmount;
        }

        public String getContentMsg() {
            return ContentMsg;
        }

        public void setContentMsg(String ContentMsg) {
            this.ContentMsg = ContentMsg;
        }

        public String getVoiceUrl() {
            return VoiceUrl;
        }

        public void setVoiceUrl(String VoiceUrl) {
            this.VoiceUrl = VoiceUrl;
        }

        public int getVoiceLength() {
            return VoiceLength;
        }

        public void setVoiceLength(int VoiceLength) {
            this.VoiceLength = VoiceLength;
        }

        public String getSourceMsg() {
            return SourceMsg;
        }

        public void setSourceMsg(String SourceMsg) {
            this.SourceMsg = SourceMsg;
        }

        public int getGoSignList() {
            return GoSignList;
        }

        public void setGoSignList(int GoSignList) {
            this.GoSignList = GoSignList;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }
    }
}
