/*
 * Holds one reward-voice record as a two-level bean: the outer object carries a single
 * OnlyOneDataBean in its OnlyOneData field, and that nested object holds the record's plain fields
 * with one getter and one setter each. The field names keep the capitalised spelling of the keys
 * in the sample comment above, so keep that spelling when adding or renaming fields. Nothing here
 * checks or derives a value. Each accessor returns or stores its field as it is, so an unset int
 * reads 0 and an unset String or List reads null. Both classes implement Serializable, so the
 * whole tree can go through Java serialization.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:悬赏声音实体类
 */

public class RewardVoiceDetail implements Serializable {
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
     * ToNickName : null
     * ToDataUrl : null
     * ToRewardMediaUrl : null
     * ToRewardMediaLength : 0
     * MaxJoinUser : 1000
     * JoinUserCount : 0
     * SexLimit : 0
     * UserCharmLevel : 6
     * TopicTitle : 开心一刻
     * UserWealthLevel : 5
     */

    private OnlyOneDataBean OnlyOneData;

    /**
     * Returns null when no nested record has been stored, so callers must check this before
     * reading its fields.
     */
    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    /**
     * Stores the reference as given, not a copy, so later changes made through that object also
     * show through getOnlyOneData.
     */
    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * Being static, this class can be created without an outer instance. Neither class declares a
     * serialVersionUID, so Java derives one from the class shape, and instances serialized before
     * a field is added or removed will not read back after the change.
     */
    public static class OnlyOneDataBean  implements Serializable{
        private int AutoID;
        /**
         * UserID and NickName are not in the sample comment above, so that sample lists only some
         * of the fields this class holds.
         */
        private int UserID;
        private String NickName;
        private String Content;
        private int FeeAmount;
        private int SurplusTime;
        /**
         * DataUrl and SmallDataUrl are null in the sample, so code that loads them must expect
         * null.
         */
        private String DataUrl;
        private String SmallDataUrl;
        /**
         * IsVIP and IsSign are ints, not booleans, and the sample shows 1 and 0, so compare them
         * as numbers rather than treat them as true or false.
         */
        private int IsVIP;
        private int IsSign;
        /**
         * AddTime is kept as text in yyyy-MM-dd HH:mm:ss form, as in the sample, and nothing here
         * parses it, so any date arithmetic needs the caller to parse it first.
         */
        private String AddTime;
        private int JoinType;
        private int Sex;
        private int Age;
        private int EvaluateCount;
        private int Status;
        /**
         * The To-prefixed fields, from ToUserID to ToRewardMediaLength, are all 0 or null in the
         * sample, so any of them may be empty for a record.
         */
        private int ToUserID;
        private String ToNickName;
        private String ToDataUrl;
        private String ToRewardMediaUrl;
        private int ToRewardMediaLength;
        /**
         * MaxJoinUser and JoinUserCount are stored separately, and nothing here keeps the count at
         * or below the maximum. In the sample they are 1000 and 0, and a count above 1000 would
         * still be stored as given.
         */
        private int MaxJoinUser;
        private int JoinUserCount;
        private int SexLimit;
        private int UserCharmLevel;
        private String TopicTitle;
        private int UserWealthLevel;
        /**
         * SignHeadList is not in the sample and stays null until it is set. The bean is
         * Serializable, so the List object put here must itself be serializable, as ArrayList is,
         * or writing the bean throws NotSerializableException.
         */
        private List<String> SignHeadList;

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

        public String getToNickName() {
            return ToNickName;
        }

        public void setToNickName(String ToNickName) {
            this.ToNickName = ToNickName;
        }

        public String getToDataUrl() {
            return ToDataUrl;
        }

        public void setToDataUrl(String ToDataUrl) {
            this.ToDataUrl = ToDataUrl;
        }

        public String getToRewardMediaUrl() {
            return ToRewardMediaUrl;
        }

        public void setToRewardMediaUrl(String ToRewardMediaUrl) {
            this.ToRewardMediaUrl = ToRewardMediaUrl;
        }

        public int getToRewardMediaLength() {
            return ToRewardMediaLength;
        }

        public void setToRewardMediaLength(int ToRewardMediaLength) {
            this.ToRewardMediaLength = ToRewardMediaLength;
        }

        public int getMaxJoinUser() {
            return MaxJoinUser;
        }

        public void setMaxJoinUser(int MaxJoinUser) {
            this.MaxJoinUser = MaxJoinUser;
        }

        public int getJoinUserCount() {
            return JoinUserCount;
        }

        public void setJoinUserCount(int JoinUserCount) {
            this.JoinUserCount = JoinUserCount;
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
         * Returns the stored list itself, not a copy, so adding to it or removing from it changes
         * this bean.
         */
        public List<String> getSignHeadList() {
            return SignHeadList;
        }

        public void setSignHeadList(List<String> SignHeadList) {
            this.SignHeadList = SignHeadList;
        }
    }

}
