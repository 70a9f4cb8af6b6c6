/*
 * Holds a list of comment entries whose field names match the keys in the sample record above.
 * Each entry joins the author, the reply target, the text, two picture addresses, like state and
 * an optional voice clip with a local isPlay flag. Getters and setters only copy values, so no
 * field is checked or converted. The DataUrl picture address is reached through icon-named
 * accessors rather than its own name.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 约吧评论数据
 */

public class RewardCommentBean {

    /**
     * AutoID : 5
     * UserID
     * ReplyNickName
     * UserContent
     * DataUrl
     * SmallDataUrl
     * SayGoodCount : 0
     * IsSayGood : 0
     * AddTime
     * NickName
     * Sex : 1
     * IsVoice : 1
     * MediaUrl
     * MediaLength : 4
     */

    private List<OnlyOneDataBean> OnlyOneData;

    /**
     * Returns the stored list itself, not a copy, so it is null until set and edits made through
     * it show in this bean.
     */
    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * One comment entry. IsSayGood and IsVoice are kept as int, so callers compare them with
     * numbers rather than test them as booleans; the sample pairs IsVoice 1 with MediaLength 4, a
     * four-second clip.
     */
    public static class OnlyOneDataBean {
        private int AutoID;
        /**
         * Stored as int here, while the message bean keeps UserID as a String, so ids from the two
         * beans need converting before comparison.
         */
        private int UserID;
        private String ReplyNickName;
        private String UserContent;
        private String DataUrl;
        private String SmallDataUrl;
        private int SayGoodCount;
        /**
         * The sample value 0 is also the Java default, so an entry without this key reads the same
         * as one that sends 0.
         */
        private int IsSayGood;
        private String AddTime;
        private String NickName;
        private int Sex;
        private int IsVoice;
        private String MediaUrl;
        private int MediaLength; //语音时间，单位秒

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

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getReplyNickName() {
            return ReplyNickName;
        }

        public void setReplyNickName(String ReplyNickName) {
            this.ReplyNickName = ReplyNickName;
        }

        public String getUserContent() {
            return UserContent;
        }

        public void setUserContent(String UserContent) {
            this.UserContent = UserContent;
        }

        /**
         * Returns DataUrl: the field keeps the DataUrl name of the sample keys while callers see
         * it as the icon.
         */
        public String getIcon() {
            return DataUrl;
        }

        /**
         * Writes the same DataUrl field, so getIcon returns the last value set here or read from
         * the data.
         */
        public void setIcon(String DataUrl) {
            this.DataUrl = DataUrl;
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

        public int getIsSayGood() {
            return IsSayGood;
        }

        public void setIsSayGood(int IsSayGood) {
            this.IsSayGood = IsSayGood;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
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

        public int getMediaLength() {
            return MediaLength;
        }

        public void setMediaLength(int MediaLength) {
            this.MediaLength = MediaLength;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }
    }
}
