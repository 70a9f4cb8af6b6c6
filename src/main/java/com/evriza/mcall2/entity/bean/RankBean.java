/*
 * Describes one ranking: a title, the current value and rank number as strings, and a list of
 * ranked user rows. Each DataBean row holds identity, live fields, display text, image URLs, sex
 * and level ints, a row number and a follow flag. Everything is plain storage through getters and
 * setters, and the rows keep whatever order they were set with.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class RankBean {


    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * CurrentValue and RankNum are strings, so compare or compute with them only after
         * parsing; as text, "10" sorts before "9".
         */
        private String CurrentValue;
        private String RankNum;
        private String Title;
        /**
         * Null until set; the getter hands back the same list instance.
         */
        private List<DataBean> Data;

        public String getCurrentValue() {
            return CurrentValue;
        }

        public void setCurrentValue(String CurrentValue) {
            this.CurrentValue = CurrentValue;
        }

        public String getRankNum() {
            return RankNum;
        }

        public void setRankNum(String RankNum) {
            this.RankNum = RankNum;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }

        public static class DataBean {
            /**
             * UserID and MeterNo are strings here, unlike the int ids in PushLoveBean and
             * PraiseMeBean.
             */
            private String UserID;
            private String NickName;
            private String MeterNo;
            private int LiveType;
            /**
             * HideWealth is stored as an int code; its values are not defined in this class.
             */
            private int HideWealth;
            /**
             * LiveID is a string while CurrentLiveID is an int; they are separate fields with
             * separate accessors.
             */
            private String LiveID;
            private int CurrentLiveID;
            private String ShowContent;
            private String SmallDataUrl;
            private String DataUrl;
            private int Sex;
            private int UserCharmLevel;
            private int UserWealthLevel;
            /**
             * The accessors getR_Number/setR_Number give the bean property name "r_Number".
             */
            private int R_Number;
            /**
             * IsFollow has no accessor under its own name. It is read and written through
             * getIsAttention/setIsAttention, so the bean property is "isAttention", while anything
             * that reads fields by name sees IsFollow.
             */
            private boolean IsFollow;
            /**
             * This lowercase data is a string field of the row, separate from the outer Data list.
             */
            private String data;

            public String getLiveID() {
                return LiveID;
            }

            public void setLiveID(String liveID) {
                LiveID = liveID;
            }

            public int getCurrentLiveID() {
                return CurrentLiveID;
            }

            public void setCurrentLiveID(int currentLiveID) {
                CurrentLiveID = currentLiveID;
            }

            public String getShowContent() {
                return ShowContent;
            }

            public void setShowContent(String showContent) {
                ShowContent = showContent;
            }

            public String getSmallDataUrl() {
                return SmallDataUrl;
            }

            public void setSmallDataUrl(String smallDataUrl) {
                SmallDataUrl = smallDataUrl;
            }

            public String getDataUrl() {
                return DataUrl;
            }

            public void setDataUrl(String dataUrl) {
                DataUrl = dataUrl;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int sex) {
                Sex = sex;
            }

            public int getUserCharmLevel() {
                return UserCharmLevel;
            }

            public void setUserCharmLevel(int userCharmLevel) {
                UserCharmLevel = userCharmLevel;
            }

            public int getUserWealthLevel() {
                return UserWealthLevel;
            }

            public void setUserWealthLevel(int userWealthLevel) {
                UserWealthLevel = userWealthLevel;
            }

            public int getR_Number() {
                return R_Number;
            }

            public void setR_Number(int r_Number) {
                R_Number = r_Number;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public boolean getIsAttention() {
                return IsFollow;
            }

            public void setIsAttention(boolean isAttention) {
                IsFollow = isAttention;
            }

            public String getUserID() {
                return UserID;
            }

            public void setUserID(String UserID) {
                this.UserID = UserID;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getMeterNo() {
                return MeterNo;
            }

            public void setMeterNo(String MeterNo) {
                this.MeterNo = MeterNo;
            }

            public int getLiveType() {
                return LiveType;
            }

            public void setLiveType(int LiveType) {
                this.LiveType = LiveType;
            }

            public int getHideWealth() {
                return HideWealth;
            }

            public void setHideWealth(int HideWealth) {
                this.HideWealth = HideWealth;
            }
        }
    }
}
