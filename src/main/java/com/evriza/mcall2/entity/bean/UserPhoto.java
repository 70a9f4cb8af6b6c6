/*
 * Models a list of a user's media entries. Each entry holds image and small-image URLs, an
 * optional media URL with its length and cover, integer status codes, and two int fields for
 * selection state. Every member is a plain accessor that stores or returns its value unchanged,
 * with no validation and no fallback between related fields.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class UserPhoto {

    /**
     * Null until set. The list is returned by reference, so changes made through it affect this
     * object.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private int AutoID;
        /**
         * ImageUrl and SmallImageUrl are held separately. Unlike the level icons, no getter falls
         * back from one to the other.
         */
        private String ImageUrl;
        private String SmallImageUrl;
        private String MediaUrl;
        /**
         * An int, so a fractional media length cannot be held.
         */
        private int MediaLength;
        private String MediaCover;
        private int SpecialType;
        private int FileType;
        private int VerifyStatus;
        /**
         * Explicitly starts at 0, the same value an int field gets by default. select has no
         * initializer and also starts at 0. The two are independent fields, and setting one never
         * changes the other.
         */
        private int isSelected = 0;
        private int select;

        public int getAutoID() {
            return AutoID;
        }

        public int getFileType() {
            return FileType;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public String getMediaCover() {
            return MediaCover;
        }

        public int getMediaLength() {
            return MediaLength;
        }

        public String getMediaUrl() {
            return MediaUrl;
        }

        public int getSelect() {
            return select;
        }

        public String getSmallImageUrl() {
            return SmallImageUrl;
        }

        public int getSpecialType() {
            return SpecialType;
        }

        public int getVerifyStatus() {
            return VerifyStatus;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public void setFileType(int FileType) {
            this.FileType = FileType;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public void setMediaCover(String MediaCover) {
            this.MediaCover = MediaCover;
        }

        public void setMediaLength(int MediaLength) {
            this.MediaLength = MediaLength;
        }

        public void setMediaUrl(String MediaUrl) {
            this.MediaUrl = MediaUrl;
        }

        /**
         * Stores any int; nothing restricts select to 0 or 1.
         */
        public void setSelect(int select) {
            this.select = select;
        }

        public void setSmallImageUrl(String SmallImageUrl) {
            this.SmallImageUrl = SmallImageUrl;
        }

        public void setSpecialType(int SpecialType) {
            this.SpecialType = SpecialType;
        }

        public void setVerifyStatus(int VerifyStatus) {
            this.VerifyStatus = VerifyStatus;
        }
    }
}
