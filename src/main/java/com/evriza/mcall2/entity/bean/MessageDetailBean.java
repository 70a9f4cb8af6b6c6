/*
 * Holds a list of message records under OnlyOneData. Each record carries an auto ID, add time,
 * title, message text, nickname, type, activity ID, an image flag with its URL, and separate
 * Android and iOS links. The classes only store what they are given and are not Serializable.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class MessageDetailBean {


    /**
     * This list stays null until setOnlyOneData is called. The setter keeps the caller's list
     * reference, so later edits to that list show through here.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        private int ActivityID;
        /**
         * AddTime is text. Sorting records by it orders characters, not moments.
         */
        private String AddTime;
        /**
         * There is one link field per platform, each set independently. The unusual AndRoid
         * capitalisation carries into getAndRoidUrl and setAndRoidUrl.
         */
        private String AndRoidUrl;
        private int AutoID;
        /**
         * HasImg is an int kept apart from ImgUrl. Nothing here ties the flag to whether the URL
         * is set, so check both.
         */
        private int HasImg;
        private String ImgUrl;
        private String IosUrl;
        private String Message;
        private String NickName;
        private String Title;
        private int Type;
        /**
         * The user ID is an int here but a String in MUserBean. Matching the two needs a
         * conversion, for example 42 against "42".
         */
        private int UserID;

        public int getActivityID() {
            return ActivityID;
        }

        public void setActivityID(int ActivityID) {
            this.ActivityID = ActivityID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getAndRoidUrl() {
            return AndRoidUrl;
        }

        public void setAndRoidUrl(String AndRoidUrl) {
            this.AndRoidUrl = AndRoidUrl;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public int getHasImg() {
            return HasImg;
        }

        public void setHasImg(int HasImg) {
            this.HasImg = HasImg;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getIosUrl() {
            return IosUrl;
        }

        public void setIosUrl(String IosUrl) {
            this.IosUrl = IosUrl;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }
    }
}
