/*
 * Wraps a list of OnlyOneDataBean records, each describing one live session: who runs it, its
 * title, tag, type and times, including separate trailer times, and a cover image. The records are
 * plain stored state, but some accessor names do not match their fields, and one field has no
 * setter, so a maintainer should check the accessor before assuming a field name. Every value is
 * null or 0 until set.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class LiveItemBean {

    /**
     * Null until setOnlyOneData runs; the getter returns the stored list itself, not a copy.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        private int CurrentUser;
        private String LiveTitle;
        /**
         * Has getSex but no setSex in this class, so it stays 0 unless written by some means other
         * than these methods.
         */
        private int Sex;
        private int LauchID;
        private String BeginTime;
        private String HXCharID;
        private String NickName;
        private int UserID;
        private int LiveType;
        private String LiveTagName;
        private String EndTime;
        /**
         * Read and written only through getDataUrl and setDataUrl, so a value set as DataUrl comes
         * back from getDataUrl as this cover-image field.
         */
        private String CoverImage;
        /**
         * Read with isIsPass and written with setIsPass; false until set.
         */
        private boolean isPass;

        public String getBeginTime() {
            return BeginTime;
        }

        public int getCurrentLiveID() {
            return CurrentLiveID;
        }

        /**
         * Declared between methods, like LiveID and the two trailer times below, but it is an
         * ordinary instance field and its position changes nothing.
         */
        private int CurrentLiveID;

        public int getCurrentUser() {
            return CurrentUser;
        }

        public String getDataUrl() {
            return CoverImage;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getHXCharID() {
            return HXCharID;
        }

        public int getLauchID() {
            return LauchID;
        }

        public int getLiveID() {
            return LiveID;
        }

        private int LiveID;

        public String getLiveTagName() {
            return LiveTagName;
        }

        public String getLiveTitle() {
            return LiveTitle;
        }

        public int getLiveType() {
            return LiveType;
        }

        public String getNickName() {
            return NickName;
        }

        public int getSex() {
            return Sex;
        }

        public String getTrailerBeginTime() {
            return TrailerBeginTime;
        }

        public String getTrailerEndTime() {
            return TrailerEndTime;
        }

        /**
         * Kept apart from BeginTime and EndTime, and nothing here ties the trailer times to the
         * session times.
         */
        private String TrailerBeginTime;
        private String TrailerEndTime;
        public boolean isIsPass() {
            return isPass;
        }

        public void setIsPass(boolean isPass) {
            this.isPass = isPass;
        }

        public int getUserID() {
            return UserID;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public void setCurrentLiveID(int CurrentLiveID) {
            this.CurrentLiveID = CurrentLiveID;
        }

        public void setCurrentUser(int CurrentUser) {
            this.CurrentUser = CurrentUser;
        }

        public void setDataUrl(String DataUrl) {
            this.CoverImage = DataUrl;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setHXCharID(String HXCharID) {
            this.HXCharID = HXCharID;
        }

        public void setLauchID(int LauchID) {
            this.LauchID = LauchID;
        }

        public void setLiveID(int LiveID) {
            this.LiveID = LiveID;
        }

        public void setLiveTagName(String LiveTagName) {
            this.LiveTagName = LiveTagName;
        }

        public void setLiveTitle(String LiveTitle) {
            this.LiveTitle = LiveTitle;
        }

        public void setLiveType(int LiveType) {
            this.LiveType = LiveType;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setTrailerBeginTime(String TrailerBeginTime) {
            this.TrailerBeginTime = TrailerBeginTime;
        }

        public void setTrailerEndTime(String TrailerEndTime) {
            this.TrailerEndTime = TrailerEndTime;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }
    }
}
