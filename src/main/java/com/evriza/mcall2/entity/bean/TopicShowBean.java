/*
 * Carries a list of topic entries that supports Java serialization as well as plain access, since
 * the outer class and its nested entry class both implement Serializable. Each entry holds an int
 * AutoID, text fields for title, content, image and remark, hot and dynamic counts, boolean
 * markers for image, voice, sound tab, hot, new and prize, and a local isSelect flag. The
 * accessors are plain field reads and writes, some under names that differ from their fields.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class TopicShowBean implements Serializable {

    /**
     * Serializing the outer bean writes this list and each of its elements, so the list instance
     * must itself be serializable or serialization fails with NotSerializableException.
     */
    private List<OnlyOneDataBean> OnlyOneData;
    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }
    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean implements Serializable {

        /**
         * AutoID is an int here, unlike the String AutoID in SpecialBean's entries.
         */
        private int AutoID;
        private String DefaultContent;
        private boolean HaveImg;
        private boolean HaveVoice;
        private boolean IsShowSoundTab;
        private boolean IsHot;
        private boolean IsNew;
        private boolean IsPrize;
        private int RealDynamicCount;
        private String TopicContent;
        private String TopicImage;
        private String TopicRemark;
        private String TopicTitle;
        private int TotalHotsNum;
        /**
         * isSelect is the only field that starts in lower case; isSelect() reads it and
         * setSelect(boolean) writes it.
         */
        private boolean isSelect;

        /**
         * Reads DefaultContent; no getter is named after that field, so callers reach it only
         * through getDescription and setDescription.
         */
        public String getDescription() {
            return DefaultContent;
        }

        public void setDescription(String defaultContent) {
            DefaultContent = defaultContent;
        }
        public boolean isHaveImg() {
            return HaveImg;
        }

        public void setHaveImg(boolean haveImg) {
            HaveImg = haveImg;
        }

        public boolean isHaveVoice() {
            return HaveVoice;
        }

        public void setHaveVoice(boolean haveVoice) {
            HaveVoice = haveVoice;
        }

        /**
         * Reads IsShowSoundTab; these boolean accessors drop the field's Is prefix, as isHot,
         * isNew and isPrize do for IsHot, IsNew and IsPrize.
         */
        public boolean isShowSoundTab() {
            return IsShowSoundTab;
        }

        public void setShowSoundTab(boolean showSoundTab) {
            IsShowSoundTab = showSoundTab;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public boolean isHot() {
            return IsHot;
        }

        public void setHot(boolean Hot) {
            IsHot = Hot;
        }

        public boolean isNew() {
            return IsNew;
        }

        public void setNew(boolean New) {
            IsNew = New;
        }

        public boolean isPrize() {
            return IsPrize;
        }

        public void setPrize(boolean Prize) {
            IsPrize = Prize;
        }

        public int getRealDynamicCount() {
            return RealDynamicCount;
        }

        public void setRealDynamicCount(int RealDynamicCount) {
            this.RealDynamicCount = RealDynamicCount;
        }

        public String getTopicContent() {
            return TopicContent;
        }

        public void setTopicContent(String TopicContent) {
            this.TopicContent = TopicContent;
        }

        public String getTopicImage() {
            return TopicImage;
        }

        public void setTopicImage(String TopicImage) {
            this.TopicImage = TopicImage;
        }

        public String getTopicRemark() {
            return TopicRemark;
        }

        public void setTopicRemark(String TopicRemark) {
            this.TopicRemark = TopicRemark;
        }

        public String getTopicTitle() {
            return TopicTitle;
        }

        public void setTopicTitle(String TopicTitle) {
            this.TopicTitle = TopicTitle;
        }

        public int getTotalHotsNum() {
            return TotalHotsNum;
        }

        public void setTotalHotsNum(int TotalHotsNum) {
            this.TotalHotsNum = TotalHotsNum;
        }
    }
}
