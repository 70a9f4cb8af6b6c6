/*
 * Carries the full detail of one dynamic post as a single OnlyOneDataBean: author profile fields,
 * post text and media, counters, topic data, a list of picture strings and a PraiseList of likers.
 * The class only stores values. Counts such as SayGoodCount are kept apart from PraiseList, and
 * nothing ties them together. A PraiseListBean entry can be built directly from a small-image URL
 * and a user id.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 动态详细
 */

public class DynamicDetail {

    /**
     * Null until set; neither class here implements Serializable, unlike DynamicCommentBean.
     */
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        private String MediaUrl;
        private int EvaluateCount;
        private int AutoID;
        private int ShareCount;
        /**
         * IsVIP and IsPraise are int flags, while IsShowSoundTab is a boolean; each is stored
         * exactly as given.
         */
        private int IsVIP;
        /**
         * UserID is a String here and in PraiseListBean, whereas DynamicCommentBean stores its
         * UserID as an int.
         */
        private String UserID;
        private String SmallDataUrl;
        /**
         * SayGoodCount, EvaluateCount and ShareCount are stored counters; changing PraiseList or
         * PicList does not update them.
         */
        private int SayGoodCount;
        private String DataUrl;
        private int Sex;
        private int UserCharmLevel;
        private int MediaLength;
        private String NickName;
        private String DynamicContent;
        private String AddTime;
        private int IsPraise;
        private String TopicTitle;//话题标题
        private int RoleID;
        private int TopicID;//话题Id
        private boolean IsShowSoundTab;
        private int UserWealthLevel;
        /**
         * PicList and PraiseList are null until set, and their setters keep the list passed in
         * rather than a copy, so later edits by the caller show through the getters.
         */
        private List<String> PicList;
        private List<PraiseListBean> PraiseList;

        public String getMediaUrl() {
            return MediaUrl;
        }

        public void setMediaUrl(String MediaUrl) {
            this.MediaUrl = MediaUrl;
        }

        public int getEvaluateCount() {
            return EvaluateCount;
        }

        public void setEvaluateCount(int EvaluateCount) {
            this.EvaluateCount = EvaluateCount;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public int getShareCount() {
            return ShareCount;
        }

        public void setShareCount(int ShareCount) {
            this.ShareCount = ShareCount;
        }

        public int getIsVIP() {
            return IsVIP;
        }

        public void setIsVIP(int IsVIP) {
            this.IsVIP = IsVIP;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        public int getSayGoodCount() {
            return SayGoodCount;
        }

        public void setSayGoodCount(int SayGoodCount) {
            this.SayGoodCount = SayGoodCount;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getUserCharmLevel() {
            return UserCharmLevel;
        }

        public void setUserCharmLevel(int UserCharmLevel) {
            this.UserCharmLevel = UserCharmLevel;
        }

        public int getMediaLength() {
            return MediaLength;
        }

        public void setMediaLength(int MediaLength) {
            this.MediaLength = MediaLength;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getDynamicContent() {
            return DynamicContent;
        }

        public void setDynamicContent(String DynamicContent) {
            this.DynamicContent = DynamicContent;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getIsPraise() {
            return IsPraise;
        }

        public void setIsPraise(int IsPraise) {
            this.IsPraise = IsPraise;
        }

        public String getTopicTitle() {
            return TopicTitle;
        }

        public void setTopicTitle(String TopicTitle) {
            this.TopicTitle = TopicTitle;
        }

        public int getRoleID() {
            return RoleID;
        }

        public void setRoleID(int RoleID) {
            this.RoleID = RoleID;
        }

        public int getTopicID() {
            return TopicID;
        }

        public void setTopicID(int TopicID) {
            this.TopicID = TopicID;
        }

        /**
         * The boolean field IsShowSoundTab produces the accessor names isIsShowSoundTab and
         * setIsShowSoundTab.
         */
        public boolean isIsShowSoundTab() {
            return IsShowSoundTab;
        }

        public void setIsShowSoundTab(boolean IsShowSoundTab) {
            this.IsShowSoundTab = IsShowSoundTab;
        }

        public int getUserWealthLevel() {
            return UserWealthLevel;
        }

        public void setUserWealthLevel(int UserWealthLevel) {
            this.UserWealthLevel = UserWealthLevel;
        }

        public List<String> getPicList() {
            return PicList;
        }

        public void setPicList(List<String> PicList) {
            this.PicList = PicList;
        }

        public List<PraiseListBean> getPraiseList() {
            return PraiseList;
        }

        public void setPraiseList(List<PraiseListBean> PraiseList) {
            this.PraiseList = PraiseList;
        }

        /**
         * Describes one liker in PraiseList with two image URLs and a user id.
         */
        public static class PraiseListBean {
            /**
             * This is the only constructor, so there is no no-arg constructor; DataUrl stays null
             * until setDataUrl is called.
             */
            public PraiseListBean(String smallDataUrl, String userId) {
                SmallDataUrl = smallDataUrl;
                UserID = userId;
            }
            /**
             * These fields are declared after the constructor, but none has an initializer, so
             * nothing overwrites the values the constructor assigns.
             */
            private String SmallDataUrl;
            private String DataUrl;
            private String UserID;

            public String getSmallDataUrl() {
                return SmallDataUrl;
            }

            /**
             * Here the parameter matches the field name, so this. is needed, unlike in setUserId
             * below.
             */
            public void setSmallDataUrl(String SmallDataUrl) {
                this.SmallDataUrl = SmallDataUrl;
            }

            public String getDataUrl() {
                return DataUrl;
            }

            public void setDataUrl(String DataUrl) {
                this.DataUrl = DataUrl;
            }

            /**
             * The accessor names use UserId while the field is UserID; getUserId and setUserId
             * still read and write that same field.
             */
            public String getUserId() {
                return UserID;
            }

            /**
             * The parameter is named userId, so UserID resolves to the field without needing this.
             */
            public void setUserId(String userId) {
                UserID = userId;
            }
        }
    }
}
