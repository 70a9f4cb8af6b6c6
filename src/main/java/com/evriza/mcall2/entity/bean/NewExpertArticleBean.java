/*
 * Wraps a list of article entries, each carrying the author's id, nickname, age and sex alongside
 * the article's title, text, links, view count and add time. Each accessor reads or writes one
 * field, and the wrapper list is null until set.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class NewExpertArticleBean {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * AddTime is stored as text, so ordering articles by time means parsing it first, and this
         * class does no parsing.
         */
        private String AddTime;
        /**
         * Age, Sex, UserID and ViewCount are ints that read 0 when unset, so here a real 0 cannot
         * be told apart from a missing value.
         */
        private int Age;
        private int AutoID;
        private String ContentText;
        /**
         * DataUrl and SmallDataUrl are separate strings, and nothing here fills one from the other
         * when one is missing.
         */
        private String DataUrl;
        private String NickName;
        private int Sex;
        private String SmallDataUrl;
        private String Title;
        /**
         * Url is a third link field, independent of the two data URLs.
         */
        private String Url;
        private int UserID;
        private int ViewCount;

        /**
         * The accessors are not in field order: the SmallDataUrl pair sits between getAddTime and
         * setAddTime, which has no effect on behaviour.
         */
        public String getAddTime() {
            return AddTime;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String smallDataUrl) {
            SmallDataUrl = smallDataUrl;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public String getContentText() {
            return ContentText;
        }

        public void setContentText(String ContentText) {
            this.ContentText = ContentText;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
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

        public int getViewCount() {
            return ViewCount;
        }

        public void setViewCount(int ViewCount) {
            this.ViewCount = ViewCount;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }
    }
}
