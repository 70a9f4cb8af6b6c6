/*
 * Holds a list of entries, each identified by SignID: the outer object wraps a List of
 * OnlyOneDataBean, and each element holds one entry's user, media and status fields with a getter
 * and setter per field. Unlike the reward voice beans, these classes do not implement
 * Serializable. Some accessor names differ from the field they reach: getRewardID and setRewardID
 * use VoiceID, getMetroNo and setMetroNo use MeterNo, and getIsshow and setIsshow use IsShow. When
 * tracing a value, search by the accessor name as well as the field name.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 描述:悬赏竞声签名列表实体
 */

public class RewardVoiceSignBean {
    /**
     * SignID : 1
     * IsReward : 1
     * SmallDataUrl : null
     * DataUrl : null
     * Age : 14
     * Sex : 0
     * AddTime : 2017-05-19 15:28:45
     * MediaUrl : test(3).mp3
     * MediaLength : 33
     * UserContent : 1111
     * IsShow : 0
     * IsVoice : 0
     * ReturnType : 0
     * IsEnd : 0
     */

    private List<OnlyOneDataBean> OnlyOneData;

    /**
     * Returns null when no list was stored and an empty list as it is, so check for both before
     * iterating.
     */
    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * Does not implement Serializable, so an instance cannot be written with Java serialization or
     * stored where a Serializable is required.
     */
    public static class OnlyOneDataBean {
        private int SignID;
        private int IsReward;
        private int UserID;
        private String NickName;
        private String SmallDataUrl;
        private String DataUrl;
        private int Age;
        private int Sex;
        /**
         * Reached only through getMetroNo and setMetroNo, so JavaBeans introspection reports a
         * property named metroNo, not meterNo.
         */
        private String MeterNo;
        private String AddTime;
        private String MediaUrl;
        private int MediaLength;
        private String UserContent;
        private int IsShow;
        private int IsVoice;
        private int ReturnType;
        private int IsEnd;
        /**
         * VoiceID is not in the sample and is read and written only through getRewardID and
         * setRewardID.
         */
        private int VoiceID;
        /**
         * isPlay is not in the sample and nothing here sets it, so it is false until setPlay is
         * called. With the isPlay and setPlay pair, JavaBeans introspection sees a boolean
         * property named play.
         */
        private boolean isPlay;

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }



        public int getSignID() {
            return SignID;
        }

        public void setSignID(int SignID) {
            this.SignID = SignID;
        }

        public int getIsReward() {
            return IsReward;
        }

        public void setIsReward(int IsReward) {
            this.IsReward = IsReward;
        }

        /**
         * Returns the VoiceID field, since this class has no field named RewardID.
         */
        public int getRewardID() {
            return VoiceID;
        }

        public void setRewardID(int rewardID) {
            VoiceID = rewardID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getMetroNo() {
            return MeterNo;
        }

        public void setMetroNo(String MeterNo) {
            this.MeterNo = MeterNo;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getMediaUrl() {
            return MediaUrl;
        }

        public void setMediaUrl(String MediaUrl) {
            this.MediaUrl = MediaUrl;
        }

        public int getMediaLength() {
            return MediaLength;
        }

        public void setMediaLength(int MediaLength) {
            this.MediaLength = MediaLength;
        }

        public String getUserContent() {
            return UserContent;
        }

        public void setUserContent(String UserContent) {
            this.UserContent = UserContent;
        }

        /**
         * The accessor name has a lowercase s while the field is IsShow, so introspection reports
         * a property named isshow.
         */
        public int getIsshow() {
            return IsShow;
        }

        public void setIsshow(int IsShow) {
            this.IsShow = IsShow;
        }

        public int getIsVoice() {
            return IsVoice;
        }

        public void setIsVoice(int IsVoice) {
            this.IsVoice = IsVoice;
        }

        public int getReturnType() {
            return ReturnType;
        }

        public void setReturnType(int ReturnType) {
            this.ReturnType = ReturnType;
        }

        public int getIsEnd() {
            return IsEnd;
        }

        public void setIsEnd(int IsEnd) {
            this.IsEnd = IsEnd;
        }
    }
}
