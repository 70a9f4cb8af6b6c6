/*
 * Wraps a single detail record, not a list, keyed as in the sample above. Besides plain accessors,
 * the entry exposes the record's own UserID, NickName and DataUrl as From values and three
 * separate To fields as To values. getAtUsers parses the RemindUsers JSON text with Gson into
 * OfferAtUserInfo and returns its AtUserBean list. The parsed list is rebuilt on every call and
 * never stored back, so setRemindUsers changes what the next call returns.
 */
package com.evriza.mcall2.entity.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.utils.AtUserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 约逃详情对象
 */

public class RewardDetailBean {

    /**
     * UserID
     * NickName
     * Sex : 1
     * Age : 25
     * Status : 0
     * SurplusTime : -1650523
     * SexLimit : 0
     * AddTime
     * JoinType : 0
     * IsSign : 0
     * Content
     * SmallDataUrl
     * DataUrl
     * MediaUrl
     * MediaLength : 3
     * EvaluateCount : 0
     * JoinUserCount : 0
     * FeeAmount : 200
     * SignHeadList : []
     * MaxJoinUser : 1
     * IsVIP : 0
     * UserWealthLevel : 1
     * UserCharmLevel : 1
     * RemindUsers
     * AutoID : 92365
     */

    private OnlyOneDataBean OnlyOneData;


    /**
     * Returns one object, not a list; null until set.
     */
    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    /**
     * ToUserID, ToNickName, ToDataUrl, GoodsPath, GoodsName, GoodsID and pics are not among the
     * sample keys, so when the data lacks them they stay 0 or null.
     */
    public static class OnlyOneDataBean {
        private int UserID;
        private String NickName;
        private int Sex;
        private int Age;
        private int Status;
        /**
         * A signed int, which holds negative values such as the sample -1650523.
         */
        private int SurplusTime;
        private int SexLimit;
        private String AddTime;
        private int JoinType;
        private int IsSign;
        private String Content;
        private String SmallDataUrl;
        private String DataUrl;
        private String MediaUrl;
        private int MediaLength;
        private int EvaluateCount;
        private int JoinUserCount;
        /**
         * A double, so the sample 200 reads back as 200.0, while the message bean keeps FeeAmount
         * as a String.
         */
        private double FeeAmount;
        private int MaxJoinUser;
        private int IsVIP;
        private int UserWealthLevel;
        private int UserCharmLevel;
        private int AutoID;
        private int ToUserID;
        private String ToNickName;
        private String ToDataUrl;
        private String GoodsPath;
        private String GoodsName;
        private int GoodsID;
        /**
         * Lower-case unlike the other fields, and a single String, whereas SignHeadList is a List.
         */
        private String pics;
        /**
         * The sample [] gives an empty list, but a missing key leaves it null, so callers check
         * both.
         */
        private List<String> SignHeadList;

        /**
         * Raw JSON text; getAtUsers parses it on each call and nothing here caches the result.
         */
        private String RemindUsers;

        public String getAddTime() {
            return AddTime;
        }

        public int getAge() {
            return Age;
        }


        /**
         * Returns null when RemindUsers is null or empty, or when Gson yields null for it, as with
         * the text null; otherwise returns the UserInfo list of the parsed object. Text that is
         * not valid JSON makes fromJson throw, and nothing here catches it. Example:
         * {"UserInfo":[]} returns an empty list, and {} also returns an empty list, the one
         * UserInfo starts with.
         */
        public List<AtUserBean> getAtUsers() {

            Logger.d("OfferAtUserInfo gson()" + RemindUsers);

            // TextUtils.isEmpty is true for both null and the empty string, so neither reaches
            // Gson.
            if (TextUtils.isEmpty(RemindUsers)) {
                return null;
            }

            // A new Gson instance on each call; the parse target is OfferAtUserInfo, whose
            // UserInfo field must match the key name in the text.
            Gson gson = new Gson();
            OfferAtUserInfo lists = gson.fromJson(RemindUsers, OfferAtUserInfo.class);
            // Gson gives null instead of an object for input such as the literal null, so this
            // guard keeps lists.getAtUserInfo from running on null.
            if (lists == null) {
                Logger.d("OfferAtUserInfo gson()" + RemindUsers);
                Logger.d("OfferAtUserInfo gson()" + lists);
                return null;
            }
            Logger.d("OfferAtUserInfo gson()" + RemindUsers);
            Logger.d("OfferAtUserInfo gson()" + lists.toString());
            return lists.getAtUserInfo();
        }

        public int getAutoID() {
            return AutoID;
        }

        public String getContent() {
            return Content;
        }

        public int getEvaluateCount() {
            return EvaluateCount;
        }

        public double getFeeAmount() {
            return FeeAmount;
        }

        /**
         * The From accessors read the record's own DataUrl, NickName and UserID fields; there are
         * no accessors under those field names.
         */
        public String getFromIcon() {
            return DataUrl;
        }

        public String getFromNickName() {
            return NickName;
        }

        public int getFromUserID() {
            return UserID;
        }

        public int getGoodsID() {
            return GoodsID;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public String getGoodsPath() {
            return GoodsPath;
        }

        public int getIsSign() {
            return IsSign;
        }

        public int getIsVIP() {
            return IsVIP;
        }

        public int getJoinType() {
            return JoinType;
        }

        public int getJoinUserCount() {
            return JoinUserCount;
        }

        public int getMaxJoinUser() {
            return MaxJoinUser;
        }

        public int getMediaLength() {
            return MediaLength;
        }

        public String getMediaUrl() {
            return MediaUrl;
        }

        public String getPics() {
            return pics;
        }

        public String getRemindUsers() {
            return RemindUsers;
        }

        public int getSex() {
            return Sex;
        }

        public int getSexLimit() {
            return SexLimit;
        }

        public List<String> getSignHeadList() {
            return SignHeadList;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public int getStatus() {
            return Status;
        }

        public int getSurplusTime() {
            return SurplusTime;
        }

        /**
         * The To accessors read the separate ToDataUrl, ToNickName and ToUserID fields, so From
         * and To values never overwrite each other.
         */
        public String getToIcon() {
            return ToDataUrl;
        }

        public String getToNickName() {
            return ToNickName;
        }

        public int getToUserID() {
            return ToUserID;
        }

        public int getUserCharmLevel() {
            return UserCharmLevel;
        }

        public int getUserWealthLevel() {
            return UserWealthLevel;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public void setAge(int age) {
            Age = age;
        }

        public void setAutoID(int autoID) {
            AutoID = autoID;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setEvaluateCount(int evaluateCount) {
            EvaluateCount = evaluateCount;
        }

        public void setFeeAmount(double feeAmount) {
            FeeAmount = feeAmount;
        }

        /**
         * Writes DataUrl, so getFromIcon returns this value.
         */
        public void setFromIcon(String fromIcon) {
            DataUrl = fromIcon;
        }

        public void setFromNickName(String fromNickName) {
            NickName = fromNickName;
        }

        public void setFromUserID(int fromUserID) {
            UserID = fromUserID;
        }

        public void setGoodsID(int goodsID) {
            GoodsID = goodsID;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public void setGoodsPath(String goodsPath) {
            GoodsPath = goodsPath;
        }

        public void setIsSign(int isSign) {
            IsSign = isSign;
        }

        public void setIsVIP(int isVIP) {
            IsVIP = isVIP;
        }

        public void setJoinType(int joinType) {
            JoinType = joinType;
        }

        public void setJoinUserCount(int joinUserCount) {
            JoinUserCount = joinUserCount;
        }

        public void setMaxJoinUser(int maxJoinUser) {
            MaxJoinUser = maxJoinUser;
        }

        public void setMediaLength(int mediaLength) {
            MediaLength = mediaLength;
        }

        public void setMediaUrl(String mediaUrl) {
            MediaUrl = mediaUrl;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public void setRemindUsers(String remindUsers) {
            RemindUsers = remindUsers;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public void setSexLimit(int sexLimit) {
            SexLimit = sexLimit;
        }

        public void setSignHeadList(List<String> signHeadList) {
            SignHeadList = signHeadList;
        }

        public void setSmallDataUrl(String smallDataUrl) {
            SmallDataUrl = smallDataUrl;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public void setSurplusTime(int surplusTime) {
            SurplusTime = surplusTime;
        }

        public void setToIcon(String toIcon) {
            ToDataUrl = toIcon;
        }

        public void setToNickName(String toNickName) {
            ToNickName = toNickName;
        }

        public void setToUserID(int toUserID) {
            ToUserID = toUserID;
        }

        public void setUserCharmLevel(int userCharmLevel) {
            UserCharmLevel = userCharmLevel;
        }

        public void setUserWealthLevel(int userWealthLevel) {
            UserWealthLevel = userWealthLevel;
        }
    }


    /**
     * 约逃通知
     */
    public static class OfferAtUserInfo implements Serializable {
        /**
         * Starts as an empty list, and Gson builds this class through its no-argument constructor,
         * so parsed text without a UserInfo key still gives an empty list, not null.
         */
        private List<AtUserBean> UserInfo = new ArrayList<>();

        /**
         * Returns the stored list itself, so a caller's edits change this object.
         */
        public List<AtUserBean> getAtUserInfo() {
            return UserInfo;
        }
    }
}
