/*
 * Gathers live-room settings: a cover image with its own int state, a theme with its own int
 * state, a minute count, a trailer begin time, a list of head images with a verify status each,
 * and a list of room modes with a select flag each. All values are stored and returned as given,
 * with no validation. The list getters return the stored lists, which stay null until set.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class LiveSettingBean {

    private String CoverImage;
    /**
     * Kept apart from CoverImage, so setting one never updates the other; an unset state reads 0.
     * LiveThemeState pairs with LiveTheme the same way.
     */
    private int CoverImageState;
    private int LiveMinutes;
    private String LiveTheme;
    private int LiveThemeState;
    /**
     * A String stored as given; no date parsing or format check happens here.
     */
    private String TrailerBeginTime;
    private List<LiveHeadListBean> LiveHeadList;
    private List<RoomModeBean> RoomModeList;

    public String getCoverImage() {
        return CoverImage;
    }

    public int getCoverImageState() {
        return CoverImageState;
    }

    public List<LiveHeadListBean> getLiveHeadList() {
        return LiveHeadList;
    }

    public int getLiveMinutes() {
        return LiveMinutes;
    }

    public String getLiveTheme() {
        return LiveTheme;
    }

    public int getLiveThemeState() {
        return LiveThemeState;
    }

    public List<RoomModeBean> getRoomModeList() {
        return RoomModeList;
    }

    public String getTrailerBeginTime() {
        return TrailerBeginTime;
    }

    public void setCoverImage(String CoverImage) {
        this.CoverImage = CoverImage;
    }

    public void setCoverImageState(int CoverImageState) {
        this.CoverImageState = CoverImageState;
    }

    public void setLiveHeadList(List<LiveHeadListBean> LiveHeadList) {
        this.LiveHeadList = LiveHeadList;
    }

    public void setLiveMinutes(int LiveMinutes) {
        this.LiveMinutes = LiveMinutes;
    }

    public void setLiveTheme(String LiveTheme) {
        this.LiveTheme = LiveTheme;
    }

    public void setLiveThemeState(int LiveThemeState) {
        this.LiveThemeState = LiveThemeState;
    }

    public void setRoomModeList(List<RoomModeBean> RoomModeList) {
        this.RoomModeList = RoomModeList;
    }

    public void setTrailerBeginTime(String TrailerBeginTime) {
        this.TrailerBeginTime = TrailerBeginTime;
    }

    /**
     * One head-image entry, holding an int ID, an image string and an int verify status; every
     * unset int reads 0.
     */
    public static class LiveHeadListBean {

        private int AutoID;
        private String LiveHeadImage;
        private int VerifyStatus;

        public int getAutoID() {
            return AutoID;
        }

        public String getLiveHeadImage() {
            return LiveHeadImage;
        }

        public int getVerifyStatus() {
            return VerifyStatus;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public void setLiveHeadImage(String LiveHeadImage) {
            this.LiveHeadImage = LiveHeadImage;
        }

        public void setVerifyStatus(int VerifyStatus) {
            this.VerifyStatus = VerifyStatus;
        }
    }

    /**
     * One selectable room mode. IsSelect is an int, not a boolean, and nothing here keeps only one
     * mode in RoomModeList marked as selected.
     */
    public static class RoomModeBean {

        private int AutoID;
        private int IsSelect;
        private int TypeID;
        private String TypeName;

        public int getAutoID() {
            return AutoID;
        }

        public int getIsSelect() {
            return IsSelect;
        }

        public int getTypeID() {
            return TypeID;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public void setIsSelect(int IsSelect) {
            this.IsSelect = IsSelect;
        }

        public void setTypeID(int TypeID) {
            this.TypeID = TypeID;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }
    }
}
