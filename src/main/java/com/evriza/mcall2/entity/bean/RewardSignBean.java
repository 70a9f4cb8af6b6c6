/*
 * Holds a list of sign-up entries keyed as in the sample above. Each entry carries the user's
 * details, an optional voice clip, the IsEnd and IsReward state ints, a RewardID, UserContent and
 * a local isPlay flag. DataUrl is reached through icon accessors and MeterNo through metroNo
 * accessors; every other accessor bears its field's name. The methods only copy values.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 约逃报名对象
 */

public class RewardSignBean {

    /**
     * SignID : 1
     * UserID
     * NickName
     * Age : 22
     * DataUrl
     * MediaUrl : null
     * MediaLength : 0
     * AddTime
     * SmallDataUrl
     * Sex : 1
     * IsVoice : 0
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
     * Fields missing from the data keep Java defaults: 0 for the ints, null for the text and
     * addresses, and false for isPlay.
     */
    public static class OnlyOneDataBean {
        private int SignID;
        private int UserID;
        private String NickName;
        private int Age;
        private String DataUrl;
        /**
         * Not among the sample keys; its accessors are named getMetroNo and setMetroNo, so a
         * search for getMeterNo finds nothing.
         */
        private String MeterNo;
        private int MediaLength;
        private String AddTime;
        private String SmallDataUrl;
        private int Sex;
        private int IsVoice;
        /**
         * The sample gives null here together with MediaLength 0 and IsVoice 0, so getMediaUrl can
         * return null even when the key is present.
         */
        private String MediaUrl;

        /**
         * An absent key leaves 0, which is neither the 2 nor the 1 case.
         */
        private int IsEnd;//代表可以点下面的按钮， 2, 直接显示最后按钮 1正常返回

        /**
         * The default 0 for an absent key reads the same as not submitted.
         */
        private int IsReward;//提交后不能重新点查看报名按钮 1 以已提交 0 没有提交

        private int RewardID;//报名信息ID

        private String UserContent;//如果是语音，代表语音内容

        /**
         * Not filled from the data; it starts false and changes only through setPlay.
         */
        private boolean isPlay;//用于控制播放与暂停

        public int getSignID() {
            return SignID;
        }

        public void setSignID(int SignID) {
            this.SignID = SignID;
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

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        /**
         * Returns DataUrl; there is no getDataUrl in this entry.
         */
        public String getIcon() {
            return DataUrl;
        }

        public void setIcon(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        /**
         * Returns MeterNo despite the different accessor name.
         */
        public String getMetroNo() {
            return MeterNo;
        }

        public void setMetroNo(String metroNo) {
            MeterNo = metroNo;
        }

        public int getMediaLength() {
            return MediaLength;
        }

        public void setMediaLength(int mediaLength) {
            MediaLength = mediaLength;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getIsVoice() {
            return IsVoice;
        }

        public void setIsVoice(int IsVoice) {
            this.IsVoice = IsVoice;
        }

        public String getMediaUrl() {
            return MediaUrl;
        }

        public void setMediaUrl(String MediaUrl) {
            this.MediaUrl = MediaUrl;
        }

        public int getIsEnd() {
            return IsEnd;
        }

        public void setIsEnd(int isEnd) {
            IsEnd = isEnd;
        }

        public int getIsReward() {
            return IsReward;
        }

        public void setIsReward(int IsReward) {
            this.IsReward = IsReward;
        }

        public int getRewardID() {
            return RewardID;
        }

        public void setRewardID(int rewardID) {
            RewardID = rewardID;
        }

        public String getUserContent() {
            return UserContent;
        }

        public void setUserContent(String userContent) {
            UserContent = userContent;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }
    }
}
