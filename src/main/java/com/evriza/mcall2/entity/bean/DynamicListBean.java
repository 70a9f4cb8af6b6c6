/*
 * Holds one page of dynamic entries: a NoPassMsg text plus a list of OnlyOneDataBean items, each
 * carrying the poster's level figures, profile details, media links, counters, topic and display
 * flags. Both classes are plain getter/setter holders with no checks, so any field is null, 0 or
 * false until set. Both implement Serializable without a serialVersionUID, so the runtime derives
 * one from the class shape. Adding, removing or renaming members changes that value and stops
 * instances written before the change from being read back.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicListBean implements Serializable{

    private String NoPassMsg;

    /**
     * The list reference is stored and returned directly, not copied, so changes made through
     * getOnlyOneData are seen by every holder of this bean; it stays null until setOnlyOneData is
     * called.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public String getNoPassMsg() {
        return NoPassMsg;
    }

    public void setNoPassMsg(String NoPassMsg) {
        this.NoPassMsg = NoPassMsg;
    }

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * Static so entries can be created without an enclosing DynamicListBean, and Serializable
     * because serializing the outer bean serializes each element of its list.
     */
    public static class OnlyOneDataBean implements Serializable{
        private int UserWealthLevel;
        private int UserCharmLevel;
        private String UserID;
        /**
         * Age has a getter but no setter, so through this class's methods it stays 0 unless
         * something writes the field directly.
         */
        private int Age;
        private int RoleID;
        private int Sex;
        /**
         * IsVIP and IsPraise are int flags rather than booleans; their values are passed through
         * untouched.
         */
        private int IsVIP;
        /**
         * Like Age, MeterNo can only be read through the methods here; it stays null unless set by
         * direct field access.
         */
        private String MeterNo;
        private int AutoID;
        private String NickName;
        private String DataUrl;
        private String SmallDataUrl;
        private String MediaUrl;
        private int MediaLength;
        /**
         * IsTop, IsFollow and IsShowSoundTab are booleans whose accessors are named differently,
         * so JavaBeans introspection sees the properties isTop, follow and isShowSoundTab.
         */
        private boolean IsTop;
        private int IsPraise;
        private int EvaluateCount;
        private int ShareCount;
        private int SayGoodCount;
        private String DynamicContent;
        private String AddTime;
        private int TopicID;
        private String TopicTitle;
        private boolean IsFollow;
        private boolean IsShowSoundTab;
        private int RecentSevenDaysAnswerTime;
        /**
         * PicList is stored and returned by reference, so a caller editing the returned list
         * changes this entry.
         */
        private List<String> PicList;
        /**
         * isPlay is the only lowercase-named field; it starts false and changes only through
         * setPlay.
         */
        private boolean isPlay;

        public int getUserWealthLevel() {
            return UserWealthLevel;
        }

        public void setUserWealthLevel(int UserWealthLevel) {
            this.UserWealthLevel = UserWealthLevel;
        }

        public int getUserCharmLevel() {
            return UserCharmLevel;
        }

        public void setUserCharmLevel(int UserCharmLevel) {
            this.UserCharmLevel = UserCharmLevel;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public int getAge() {
            return Age;
        }

        public int getRoleID() {
            return RoleID;
        }

        public void setRoleID(int RoleID) {
            this.RoleID = RoleID;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getIsVIP() {
            return IsVIP;
        }

        public void setIsVIP(int IsVIP) {
            this.IsVIP = IsVIP;
        }

        public String getMeterNo() {
            return MeterNo;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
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

        /**
         * Named isIsTop because the boolean field itself is called IsTop; renaming this getter to
         * isTop would change the introspected property name.
         */
        public boolean isIsTop() {
            return IsTop;
        }

        public void setIsTop(boolean IsTop) {
            this.IsTop = IsTop;
        }

        public int getIsPraise() {
            return IsPraise;
        }

        public void setIsPraise(int IsPraise) {
            this.IsPraise = IsPraise;
        }

        public int getEvaluateCount() {
            return EvaluateCount;
        }

        public void setEvaluateCount(int EvaluateCount) {
            this.EvaluateCount = EvaluateCount;
        }

        public int getShareCount() {
            return ShareCount;
        }

        public void setShareCount(int ShareCount) {
            this.ShareCount = ShareCount;
        }

        public int getSayGoodCount() {
            return SayGoodCount;
        }

        public void setSayGoodCount(int SayGoodCount) {
            this.SayGoodCount = SayGoodCount;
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

        public int getTopicID() {
            return TopicID;
        }

        public void setTopicID(int TopicID) {
            this.TopicID = TopicID;
        }

        public String getTopicTitle() {
            return TopicTitle;
        }

        public void setTopicTitle(String TopicTitle) {
            this.TopicTitle = TopicTitle;
        }

        public boolean isFollow() {
            return IsFollow;
        }

        public void setFollow(boolean IsFollow) {
            this.IsFollow = IsFollow;
        }

        public boolean isIsShowSoundTab() {
            return IsShowSoundTab;
        }

        public void setIsShowSoundTab(boolean IsShowSoundTab) {
            this.IsShowSoundTab = IsShowSoundTab;
        }

        public int getRecentSevenDaysAnswerTime() {
            return RecentSevenDaysAnswerTime;
        }

        public void setRecentSevenDaysAnswerTime(int RecentSevenDaysAnswerTime) {
            this.RecentSevenDaysAnswerTime = RecentSevenDaysAnswerTime;
        }

        public List<String> getPicList() {
            return PicList;
        }

        public void setPicList(List<String> PicList) {
            this.PicList = PicList;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }
    }
}
