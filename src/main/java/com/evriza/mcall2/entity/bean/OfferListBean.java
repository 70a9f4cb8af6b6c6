/*
 * Models a response that holds two lists of reward entries, RewardList and TopReward, inside a
 * single OnlyOneData wrapper. Both entry types keep their mentioned users as raw JSON text in
 * RemindUsers and decode it on demand in getAtUsers. That method parses the text with Gson into
 * OfferAtUserInfo and returns its list of AtUserBean. Nothing is cached, so each call reparses the
 * text and builds a fresh list. Every class here implements Serializable, and the entry fields are
 * Strings, primitives or lists of String.
 */
package com.evriza.mcall2.entity.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.utils.AtUserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfferListBean implements Serializable {

    /**
     * Null until set; the getter and setter expose it directly, without copying.
     */
    private OnlyOneDataBean OnlyOneData;


    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    /**
     * Container for the two entry lists; it is nested so that both lists share one wrapper object.
     */
    public static class OnlyOneDataBean implements Serializable {

        /**
         * Both lists are stored by reference and stay null if never set, so callers must check
         * them before iterating.
         */
        private List<RewardListBean> RewardList;
        private List<TopRewardBean> TopReward;

        public List<RewardListBean> getRewardList() {
            return RewardList;
        }

        public void setRewardList(List<RewardListBean> rewardList) {
            RewardList = rewardList;
        }

        public List<TopRewardBean> getTopReward() {
            return TopReward;
        }

        public void setTopReward(List<TopRewardBean> topReward) {
            TopReward = topReward;
        }

        /**
         * Parsed form of the RemindUsers JSON.
         */
        public static class OfferAtUserInfo implements Serializable {

            /**
             * Gson fills this field by its name, so the key inside the RemindUsers JSON must be
             * exactly "UserInfo". If that key is missing, Gson builds the object through its
             * no-argument constructor and this initializer stays in place; for example "{}" yields
             * an empty list instead of null.
             */
            private List<AtUserBean> UserInfo = new ArrayList<>();

            /**
             * The getter name differs from the field name; Gson reads the field, so renaming this
             * method does not change parsing.
             */
            public List<AtUserBean> getAtUserInfo() {
                return UserInfo;
            }
        }


        /**
         * Entry type of the TopReward list. Every one of its fields also appears in RewardListBean
         * with the same type, but the two classes are unrelated, so a field added to one is not
         * present in the other.
         */
        public static class TopRewardBean implements Serializable {


            public String getToDataUrl() {
                return ToDataUrl;
            }

            public void setToDataUrl(String toDataUrl) {
                ToDataUrl = toDataUrl;
            }

            /**
             * Status, JoinType and IsSign are int codes that are neither interpreted nor limited
             * here.
             */
            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }


            /**
             * UserWealthLevel and UserCharmLevel read 0 when unset, which cannot be told apart
             * from a real level of 0.
             */
            public int getUserWealthLevel() {
                return UserWealthLevel;
            }

            public void setUserWealthLevel(int userWealthLevel) {
                UserWealthLevel = userWealthLevel;
            }

            public String getGoodsPath() {
                return GoodsPath;
            }

            public void setGoodsPath(String goodsPath) {
                GoodsPath = goodsPath;
            }

            public double getFeeAmount() {
                return FeeAmount;
            }

            public void setFeeAmount(double feeAmount) {
                FeeAmount = feeAmount;
            }

            public int getJoinType() {
                return JoinType;
            }

            public void setJoinType(int joinType) {
                JoinType = joinType;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(String goodsName) {
                GoodsName = goodsName;
            }

            public int getIsSign() {
                return IsSign;
            }

            public void setIsSign(int isSign) {
                IsSign = isSign;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            /**
             * SurplusTime is kept as the String it was set to; no parsing into a time or duration
             * happens here.
             */
            public String getSurplusTime() {
                return SurplusTime;
            }

            public void setSurplusTime(String surplusTime) {
                SurplusTime = surplusTime;
            }

            public String getToNickName() {
                return ToNickName;
            }

            public void setToNickName(String toNickName) {
                ToNickName = toNickName;
            }

            public int getAutoID() {
                return AutoID;
            }

            public void setAutoID(int autoID) {
                AutoID = autoID;
            }

            private int AutoID;

            private String DataUrl;
            private String ToDataUrl;

            private int Status;
            private int UserWealthLevel;
            private String GoodsPath;
            /**
             * FeeAmount is a double, so decimal amounts follow binary floating-point rounding; for
             * example 0.1 is not stored exactly.
             */
            private double FeeAmount;
            private int JoinType;
            private String GoodsName;
            private int IsSign;
            private String Content;
            private String SurplusTime;
            private String ToNickName;
            private int ToUserID;
            private String AddTime;
            /**
             * RemindUsers holds raw JSON text, not parsed users; getAtUsers decodes it on every
             * call, and the setter does not validate it.
             */
            private String RemindUsers;


            public String getNickName() {
                return NickName;
            }

            public void setNickName(String nickName) {
                NickName = nickName;
            }

            public int getUserCharmLevel() {
                return UserCharmLevel;
            }

            public void setUserCharmLevel(int userCharmLevel) {
                UserCharmLevel = userCharmLevel;
            }

            public int getGoodsID() {
                return GoodsID;
            }

            public void setGoodsID(int goodsID) {
                GoodsID = goodsID;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String addTime) {
                AddTime = addTime;
            }

            public int getUserID() {
                return UserID;
            }

            public void setUserID(int userID) {
                UserID = userID;
            }

            public String getDataUrl() {
                return DataUrl;
            }

            public void setDataUrl(String dataUrl) {
                DataUrl = dataUrl;
            }

            public int getToUserID() {
                return ToUserID;
            }

            public void setToUserID(int toUserID) {
                ToUserID = toUserID;
            }

            public String getRemindUsers() {
                return RemindUsers;
            }

            public void setRemindUsers(String remindUsers) {
                RemindUsers = remindUsers;
            }

            private int UserCharmLevel;
            private String NickName;
            private int GoodsID;

            private int UserID;

            /**
             * Returns null for a null or empty RemindUsers, e.g. when it was never set. A string
             * of only spaces passes TextUtils.isEmpty, Gson then returns null for it, and the next
             * check also turns that into null. Otherwise it returns the parsed UserInfo list.
             */
            public List<AtUserBean> getAtUsers() {
                if (TextUtils.isEmpty(RemindUsers)) {
                    return null;
                }
                // A new Gson instance is built on every call. Malformed JSON makes fromJson throw
                // JsonSyntaxException, and nothing here catches it, so the exception reaches the
                // caller.
                OfferAtUserInfo atUserslist = new Gson().fromJson(RemindUsers, OfferAtUserInfo.class);
                // Also reached when RemindUsers is the JSON literal null, which Gson maps to a
                // null object.
                if (atUserslist == null) {
                    Logger.d("OfferAtUserInfo gson()");
                    return null;
                }
                // Returns the list held by the parsed wrapper; for example {"UserInfo":[...]}
                // gives that array's items as AtUserBean objects.
                return atUserslist.getAtUserInfo();
            }
        }

        /**
         * Entry type of the main RewardList. Besides every field of TopRewardBean, it adds
         * profile, media, count and limit fields.
         */
        public static class RewardListBean implements Serializable {

            private int AutoID;
            private int ToUserID;
            /**
             * DataUrl and SmallDataUrl are separate image-URL strings, and nothing here keeps them
             * in step.
             */
            private String DataUrl;
            private String NickName;
            private int Age;
            private int Sex;
            private int GoodsID;
            private String GoodsName;
            private String GoodsPath;
            private double FeeAmount;
            private String Content;
            private int Status;
            private String SurplusTime;
            private int JoinType;
            /**
             * MediaLength and MediaUrl are stored separately; nothing here checks that a length is
             * set only when a URL is.
             */
            private int MediaLength;
            private String MediaUrl;
            private int IsSign;
            /**
             * pics is a single String, not a list, while SignHeadList is a List of String; any
             * splitting of pics is left to callers.
             */
            private String pics;
            private String AddTime;
            /**
             * ShareCount and EvaluateCount are stored exactly as given; nothing here updates them
             * when other fields change.
             */
            private int ShareCount;

            /**
             * MaxJoinUser and JoinUserCount are independent ints, and no bound between them is
             * enforced here.
             */
            private int MaxJoinUser;
            private int EvaluateCount;
            private int JoinUserCount;
            private String ToNickName;
            private int UserWealthLevel;
            private int UserCharmLevel;
            /**
             * IsVIP, BlackRelation and SexLimit are plain int codes whose meaning is left to the
             * code that reads them.
             */
            private int IsVIP;
            private int BlackRelation;
            private String SmallDataUrl;
            private String ToDataUrl;
            private int SexLimit;
            private String RemindUsers;
            private int UserID;

            /**
             * Stored and returned by reference; null until set.
             */
            private List<String> SignHeadList;

            public int getAutoID() {
                return AutoID;
            }

            public void setAutoID(int autoID) {
                AutoID = autoID;
            }

            public int getToUserID() {
                return ToUserID;
            }

            public void setToUserID(int toUserID) {
                ToUserID = toUserID;
            }

            public String getDataUrl() {
                return DataUrl;
            }

            public void setDataUrl(String dataUrl) {
                DataUrl = dataUrl;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String nickName) {
                NickName = nickName;
            }

            public int getAge() {
                return Age;
            }

            public void setAge(int age) {
                Age = age;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int sex) {
                Sex = sex;
            }

            public int getGoodsID() {
                return GoodsID;
            }

            public void setGoodsID(int goodsID) {
                GoodsID = goodsID;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(String goodsName) {
                GoodsName = goodsName;
            }

            public String getGoodsPath() {
                return GoodsPath;
            }

            public void setGoodsPath(String goodsPath) {
                GoodsPath = goodsPath;
            }

            public double getFeeAmount() {
                return FeeAmount;
            }

            public void setFeeAmount(double feeAmount) {
                FeeAmount = feeAmount;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }

            public String getSurplusTime() {
                return SurplusTime;
            }

            public void setSurplusTime(String surplusTime) {
                SurplusTime = surplusTime;
            }

            public int getJoinType() {
                return JoinType;
            }

            public void setJoinType(int joinType) {
                JoinType = joinType;
            }

            public int getMediaLength() {
                return MediaLength;
            }

            public void setMediaLength(int mediaLength) {
                MediaLength = mediaLength;
            }

            public String getMediaUrl() {
                return MediaUrl;
            }

            public void setMediaUrl(String mediaUrl) {
                MediaUrl = mediaUrl;
            }

            public int getIsSign() {
                return IsSign;
            }

            public void setIsSign(int isSign) {
                IsSign = isSign;
            }

            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String addTime) {
                AddTime = addTime;
            }

            public int getShareCount() {
                return ShareCount;
            }

            public void setShareCount(int shareCount) {
                ShareCount = shareCount;
            }

            public int getMaxJoinUser() {
                return MaxJoinUser;
            }

            public void setMaxJoinUser(int maxJoinUser) {
                MaxJoinUser = maxJoinUser;
            }

            public int getEvaluateCount() {
                return EvaluateCount;
            }

            public void setEvaluateCount(int evaluateCount) {
                EvaluateCount = evaluateCount;
            }

            public int getJoinUserCount() {
                return JoinUserCount;
            }

            public void setJoinUserCount(int joinUserCount) {
                JoinUserCount = joinUserCount;
            }

            public String getToNickName() {
                return ToNickName;
            }

            public void setToNickName(String toNickName) {
                ToNickName = toNickName;
            }

            public int getUserWealthLevel() {
                return UserWealthLevel;
            }

            public void setUserWealthLevel(int userWealthLevel) {
                UserWealthLevel = userWealthLevel;
            }

            public int getUserCharmLevel() {
                return UserCharmLevel;
            }

            public void setUserCharmLevel(int userCharmLevel) {
                UserCharmLevel = userCharmLevel;
            }

            public int getIsVIP() {
                return IsVIP;
            }

            public void setIsVIP(int isVIP) {
                IsVIP = isVIP;
            }

            public int getBlackRelation() {
                return BlackRelation;
            }

            public void setBlackRelation(int blackRelation) {
                BlackRelation = blackRelation;
            }

            public String getSmallDataUrl() {
                return SmallDataUrl;
            }

            public void setSmallDataUrl(String smallDataUrl) {
                SmallDataUrl = smallDataUrl;
            }

            public String getToDataUrl() {
                return ToDataUrl;
            }

            public void setToDataUrl(String toDataUrl) {
                ToDataUrl = toDataUrl;
            }


            public int getSexLimit() {
                return SexLimit;
            }

            public void setSexLimit(int sexLimit) {
                SexLimit = sexLimit;
            }

            public String getRemindUsers() {
                return RemindUsers;
            }

            public void setRemindUsers(String remindUsers) {
                RemindUsers = remindUsers;
            }

            public int getUserID() {
                return UserID;
            }

            public void setUserID(int userID) {
                UserID = userID;
            }

            public List<String> getSignHeadList() {
                return SignHeadList;
            }

            public void setSignHeadList(List<String> signHeadList) {
                SignHeadList = signHeadList;
            }

            public List<AtUserBean> getAtUsers() {
                // Logs the raw RemindUsers text on every call, including when it is null, before
                // the empty check; TopRewardBean's version does not log at this point.
                Logger.d("OfferAtUserInfo gson()" + RemindUsers);
                // From here on the logic matches TopRewardBean.getAtUsers, with the same null
                // results for empty text or JSON null.
                if (TextUtils.isEmpty(RemindUsers)) {
                    return null;
                }
                // Reparses on every call, so the returned list is new each time, and edits to it
                // do not change RemindUsers.
                OfferAtUserInfo atUserslist = new Gson().fromJson(RemindUsers, OfferAtUserInfo.class);
                if (atUserslist == null) {
                    Logger.d("OfferAtUserInfo gson()");
                    return null;
                }
                return atUserslist.getAtUserInfo();
            }
        }
    }
}
