/*
 * Holds a list of comment entries with the same fields as the RewardCommentBean entries, but every
 * accessor is named after its field, including getDataUrl where that bean uses getIcon. Each entry
 * joins the author, reply target, text, picture addresses, like state and an optional voice clip
 * with a local isPlay flag. All methods only copy values in or out.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 约吧评论数据
 */

public class RewardCommentList {

    /**
     * Null until set; setOnlyOneData stores the list it is given, not a copy, so later edits to
     * that list show here.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    /**
     * Fields missing from the data keep Java defaults: 0 for the ids, counts and flags, null for
     * the text and addresses, and false for isPlay.
     */
    public static class OnlyOneDataBean {

        private int AutoID;

        /**
         * Kept as int, as in RewardCommentBean, but unlike the String UserID of the message bean.
         */
        private int UserID;
        private String ReplyNickName; //被回复的用户名称

        private String UserContent;
        private String DataUrl;
        private String SmallDataUrl;
        /**
         * An int count, so a like adds 1 and never yields a fraction; the class itself never
         * changes it.
         */
        private int SayGoodCount; //点赞次数
        private int IsSayGood;//当前点赞用户是否已经赞了，1已赞，默认为0
        private String AddTime;
        private String NickName;
        private int Sex;
        private int IsVoice;//是否有语音
        private String MediaUrl;
        private int MediaLength; //语音时间，单位秒

        /**
         * Not filled from the data; it starts false and changes only through setPlay.
         */
        private boolean isPlay;//用于控制播放与暂停

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int autoID) {
            AutoID = autoID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int userID) {
            UserID = userID;
        }

        public String getReplyNickName() {
            return ReplyNickName;
        }

        public void setReplyNickName(String replyNickName) {
            ReplyNickName = replyNickName;
        }

        public String getUserContent() {
            return UserContent;
        }

        public void setUserContent(String userContent) {
            UserContent = userContent;
        }

        /**
         * Named after the field, unlike the getIcon accessor that RewardCommentBean offers for the
         * same DataUrl value.
         */
        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String smallDataUrl) {
            SmallDataUrl = smallDataUrl;
        }

        public int getSayGoodCount() {
            return SayGoodCount;
        }

        public void setSayGoodCount(int sayGoodCount) {
            SayGoodCount = sayGoodCount;
        }

        public int getIsSayGood() {
            return IsSayGood;
        }

        public void setIsSayGood(int isSayGood) {
            IsSayGood = isSayGood;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public int getIsVoice() {
            return IsVoice;
        }

        public void setIsVoice(int isVoice) {
            IsVoice = isVoice;
        }

        public String getMediaUrl() {
            return MediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            MediaUrl = mediaUrl;
        }

        public int getMediaLength() {
            return MediaLength;
        }

        public void setMediaLength(int mediaLength) {
            MediaLength = mediaLength;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }
    }
}
