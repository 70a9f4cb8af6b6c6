/*
 * Holds a weekly live summary (a day count and a minute count) and a list of LiveListBean rows.
 * Each row can act as a section header or as a data row in a multi-type list. A row reports its
 * kind through getItemType, which returns the int given to a constructor or to setItemType, and
 * TYPE_HEADER and TYPE_DATA are the two kinds the class defines. Every other member is plain
 * stored state with no checks or defaults beyond Java's own (null for objects, 0 for ints).
 */
package com.evriza.mcall2.entity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LiveHistoryBean {


    private int CurrentWeekLiveDay;
    private int CurrentWeekLiveMinute;
    /**
     * Returned as the same list instance that was set, so changes a caller makes through
     * getLiveList are seen by every other holder; it is null until setLiveList runs.
     */
    private List<LiveListBean> LiveList;

    public int getCurrentWeekLiveDay() {
        return CurrentWeekLiveDay;
    }

    public int getCurrentWeekLiveMinute() {
        return CurrentWeekLiveMinute;
    }

    public List<LiveListBean> getLiveList() {
        return LiveList;
    }

    public void setCurrentWeekLiveDay(int currentWeekLiveDay) {
        CurrentWeekLiveDay = currentWeekLiveDay;
    }

    public void setCurrentWeekLiveMinute(int currentWeekLiveMinute) {
        CurrentWeekLiveMinute = currentWeekLiveMinute;
    }

    public void setLiveList(List<LiveListBean> liveList) {
        LiveList = liveList;
    }

    /**
     * MultiItemEntity from the imported adapter library lets a multi-type list ask each row for
     * getItemType and pick a layout from it, so header rows and data rows can share one list.
     */
    public static class LiveListBean implements MultiItemEntity{

        private String BeginTime;
        private String EndTime;
        private String LiveDate;
        private int LiveDay;
        private int LiveLong;
        private int R_Number;
        private int Type;
        private String UserID;
        private String WeekSection;
        private int itemType;
        /**
         * Public and also exposed through getPinnedHeaderName and setPinnedHeaderName, so both
         * routes touch this one field; only the two-argument constructor fills it at creation.
         */
        public String pinnedHeaderName;

        /**
         * Only these two kinds are defined, but nothing in the class limits itemType to them.
         */
        public static final int TYPE_HEADER = 1;
        public static final int TYPE_DATA = 2;

        public LiveListBean(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Calls the one-argument constructor first so itemType is set before the label is stored.
         * For example, new LiveListBean(TYPE_HEADER, label) gives getItemType() == 1 and
         * getPinnedHeaderName() == label, while every data field stays null or 0.
         */
        public LiveListBean(int pinnedHeader,String pinnedHeaderName) {
            this(pinnedHeader);
            this.pinnedHeaderName = pinnedHeaderName;
        }


        public String getBeginTime() {
            return BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getLiveDate() {
            return LiveDate;
        }

        public int getLiveDay() {
            return LiveDay;
        }

        public int getLiveLong() {
            return LiveLong;
        }

        public String getPinnedHeaderName() {
            return pinnedHeaderName;
        }

        public int getR_Number() {
            return R_Number;
        }

        public int getType() {
            return Type;
        }

        public String getUserID() {
            return UserID;
        }

        public String getWeekSection() {
            return WeekSection;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        /**
         * Replaces the kind chosen at construction, and any int is accepted, including values
         * other than 1 or 2.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLiveDate(String LiveDate) {
            this.LiveDate = LiveDate;
        }

        public void setLiveDay(int LiveDay) {
            this.LiveDay = LiveDay;
        }

        public void setLiveLong(int LiveLong) {
            this.LiveLong = LiveLong;
        }

        public void setPinnedHeaderName(String pinnedHeaderName) {
            this.pinnedHeaderName = pinnedHeaderName;
        }

        public void setR_Number(int R_Number) {
            this.R_Number = R_Number;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public void setWeekSection(String WeekSection) {
            this.WeekSection = WeekSection;
        }
    }
}
