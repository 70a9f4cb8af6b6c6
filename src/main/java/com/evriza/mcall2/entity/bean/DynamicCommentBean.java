/*
 * Holds a list of OnlyOneDataBean entries, each describing one comment on a dynamic post with
 * author details, text, optional voice media and like data. Besides the received data, each entry
 * carries an isPlay flag that is changed through setPlay.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 动态点赞与回复
 */

public class DynamicCommentBean implements Serializable {
    /**
     * Null until set; the setter keeps the list it is given, so edits made to that list afterwards
     * are visible through the getter.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    /**
     * Serializable like its outer class, which Java serialization requires for the list elements.
     */
    public static class OnlyOneDataBean implements Serializable {

        private String AddTime;
        private int AutoID;//评论Id
        private String DataUrl;
        /**
         * IsSayGood and IsVoice are ints rather than booleans; this class attaches no meaning to
         * particular values and stores any int.
         */
        private int IsSayGood;
        private int IsVoice;
        /**
         * MediaLength and MediaUrl are independent, and nothing checks that a length is present
         * when a URL is, or the reverse.
         */
        private int MediaLength;
        private String MediaUrl;
        private String NickName;
        private String ReplyNickName; //被回复人昵称
        private int SayGoodCount;
        private int Sex;
        private String SmallDataUrl;
        private String UserContent;
        /**
         * UserID is an int here, while DynamicDetail keeps user ids as Strings, so values must be
         * converted when moving between the two.
         */
        private int UserID;//发表评论的用户Id
        /**
         * isPlay is not transient, so it is written out with the rest of the entry when the entry
         * is serialized.
         */
        private boolean isPlay;//是否播放语音

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int autoID) {
            AutoID = autoID;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public int getIsSayGood() {
            return IsSayGood;
        }

        public void setIsSayGood(int isSayGood) {
            IsSayGood = isSayGood;
        }

        public int getIsVoice() {
            return IsVoice;
        }

        public void setIsVoice(int isVoice) {
            IsVoice = isVoice;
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

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getReplyNickName() {
            return ReplyNickName;
        }

        public void setReplyNickName(String replyNickName) {
            ReplyNickName = replyNickName;
        }

        public int getSayGoodCount() {
            return SayGoodCount;
        }

        public void setSayGoodCount(int sayGoodCount) {
            SayGoodCount = sayGoodCount;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String smallDataUrl) {
            SmallDataUrl = smallDataUrl;
        }

        public String getUserContent() {
            return UserContent;
        }

        public void setUserContent(String userContent) {
            UserContent = userContent;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int userID) {
            UserID = userID;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }
    }
}
