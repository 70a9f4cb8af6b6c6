/*
 * Holds a page of reward-voice records: the outer object wraps a List of OnlyOneDataBean in
 * OnlyOneData, and each element holds one record's fields with a plain getter and setter. The
 * element class has most fields of the single-record detail bean, plus ShareCount, Img,
 * IsShowCharm and IsShowWealth. It lacks ToNickName, ToDataUrl, ToRewardMediaUrl and
 * ToRewardMediaLength. No accessor checks or changes a value, so unset numbers read 0 and unset
 * strings and lists read null. Both classes are Serializable, so the list and its elements can go
 * through Java serialization together.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:悬赏声音列表实体类
 */
public class RewardVoiceItemBean implements Serializable{


    /**
     * AutoID : 1
     * Content : 貌似电量低啊
     * FeeAmount : 0
     * SurplusTime : 588390
     * DataUrl : null
     * SmallDataUrl : null
     * IsVIP : 1
     * IsSign : 0
     * AddTime : 2017-05-19 15:16:25
     * JoinType : 0
     * Sex : 0
     * Age : 14
     * EvaluateCount : 0
     * Status : 0
     * ToUserID : 0
     * SexLimit : 0
     * UserCharmLevel : 6
     * TopicTitle : null
     * UserWealthLevel : 5
     */

    private List<OnlyOneDataBean> OnlyOneData;

    /**
     * Returns null if no list was stored and passes an empty list through as it is, so callers
     * should handle both cases before iterating.
     */
    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    /**
     * Keeps the caller's list reference and makes no copy, so later edits to that list show here.
     */
    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * This is a different class from RewardVoiceDetail.OnlyOneDataBean even though the simple name
     * is the same, so an instance of one cannot be passed where the other is expected. Import or
     * qualify the one you mean.
     */
    public static class OnlyOneDataBean implements Serializable {
        private int AutoID;
        private int UserID;
        private String NickName;
        private String Content;
        private int FeeAmount;
        private int SurplusTime;
        private String DataUrl;
        private String SmallDataUrl;
        private int IsVIP;
        private int IsSign;
        private String AddTime;
        private int JoinType;
        private int Sex;
        private int Age;
        private int EvaluateCount;
        private int Status;
        private int ToUserID;
        private int SexLimit;
        private int UserCharmLevel;
        /**
         * TopicTitle is null in this sample, while the detail bean's sample has a value, so
         * display code must allow for a missing title here.
         */
        private String TopicTitle;
        private int UserWealthLevel;
        /**
         * The bean is Serializable, so the List stored here must itself be serializable for the
         * element to be written out.
         */
        private List<String> SignHeadList;
        /**
         * ShareCount, Img, IsShowCharm and IsShowWealth do not appear in the sample comment above.
         */
        private int ShareCount;
        private String Img;
        private int IsShowCharm;
        private int IsShowWealth;
        /**
         * Nothing ties JoinUserCount to MaxJoinUser, so a count above the maximum is stored as
         * given.
         */
        private int JoinUserCount;
        private int MaxJoinUser;

        public int getIsShowCharm() {
            return IsShowCharm;
        }

        /**
         * Assigns without this., which works only because the lower-camel parameter name differs
         * from the field by its first letter. Renaming the parameter to IsShowCharm would assign
         * the parameter to itself and leave the field unchanged, and the same holds for the other
         * setters written this way.
         */
        public void setIsShowCharm(int isShowCharm) {
            IsShowCharm = isShowCharm;
        }

        public int getIsShowWealth() {
            return IsShowWealth;
        }

        public void setIsShowWealth(int isShowWealth) {
            IsShowWealth = isShowWealth;
        }

        public int getShareCount() {
            return ShareCount;
        }

        public void setShareCount(int shareCount) {
            ShareCount = shareCount;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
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

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getFeeAmount() {
            return FeeAmount;
        }

        public void setFeeAmount(int FeeAmount) {
            this.FeeAmount = FeeAmount;
        }

        public int getSurplusTime() {
            return SurplusTime;
        }

        public void setSurplusTime(int SurplusTime) {
            this.SurplusTime = SurplusTime;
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

        public int getIsVIP() {
            return IsVIP;
        }

        public void setIsVIP(int IsVIP) {
            this.IsVIP = IsVIP;
        }

        public int getIsSign() {
            return IsSign;
        }

        public void setIsSign(int IsSign) {
            this.IsSign = IsSign;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getJoinType() {
            return JoinType;
        }

        public void setJoinType(int JoinType) {
            this.JoinType = JoinType;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public int getEvaluateCount() {
            return EvaluateCount;
        }

        public void setEvaluateCount(int EvaluateCount) {
            this.EvaluateCount = EvaluateCount;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getToUserID() {
            return ToUserID;
        }

        public void setToUserID(int ToUserID) {
            this.ToUserID = ToUserID;
        }

        public int getJoinUserCount() {
            return JoinUserCount;
        }

        public void setJoinUserCount(int joinUserCount) {
            JoinUserCount = joinUserCount;
        }

        public int getMaxJoinUser() {
            return MaxJoinUser;
        }

        public void setMaxJoinUser(int maxJoinUser) {
            MaxJoinUser = maxJoinUser;
        }

        public int getSexLimit() {
            return SexLimit;
        }

        public void setSexLimit(int SexLimit) {
            this.SexLimit = SexLimit;
        }

        public int getUserCharmLevel() {
            return UserCharmLevel;
        }

        public void setUserCharmLevel(int UserCharmLevel) {
            this.UserCharmLevel = UserCharmLevel;
        }

        public String getTopicTitle() {
            return TopicTitle;
        }

        public void setTopicTitle(String TopicTitle) {
            this.TopicTitle = TopicTitle;
        }

        public int getUserWealthLevel() {
            return UserWealthLevel;
        }

        public void setUserWealthLevel(int UserWealthLevel) {
            this.UserWealthLevel = UserWealthLevel;
        }

        /**
         * Returns the stored list itself, so changes to it change this element.
         */
        public List<String> getSignHeadList() {
            return SignHeadList;
        }

        public void setSignHeadList(List<String> SignHeadList) {
            this.SignHeadList = SignHeadList;
        }
    }

}
