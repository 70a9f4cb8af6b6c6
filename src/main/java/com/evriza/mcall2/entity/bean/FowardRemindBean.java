/*
 * Holds a list of reminder entries, each with numeric user, entry and dynamic ids, description and
 * content text, two links, a nickname, a disabled flag, an add time, and a voice flag with its
 * length. Its entry fields match DynamicRemindBean's except for the isPlay flag, and like it this
 * class is not Serializable.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class FowardRemindBean {

    /**
     * Reference stored and returned directly; null until setOnlyOneData is called.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * UserID, AutoID and DynamicID are ints defaulting to 0, which code reading them cannot
         * tell apart from a real zero id.
         */
        private int UserID;
        private int AutoID;
        private int DynamicID;
        private String Description;
        private String Content;
        private String DataUrl;
        private String NickName;
        /**
         * Exposed as the bean property disabled through isDisabled and setDisabled.
         */
        private boolean IsDisabled;
        /**
         * AddTime is kept as text and never parsed here.
         */
        private String AddTime;
        private String SmallDataUrl;
        /**
         * IsVoice is an int flag, not a boolean, and VoiceLength is stored independently of it.
         */
        private int IsVoice;
        private int VoiceLength;

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public int getDynamicID() {
            return DynamicID;
        }

        public void setDynamicID(int DynamicID) {
            this.DynamicID = DynamicID;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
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

        public boolean isDisabled() {
            return IsDisabled;
        }

        public void setDisabled(boolean IsDisabled) {
            this.IsDisabled = IsDisabled;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        public int getIsVoice() {
            return IsVoice;
        }

        public void setIsVoice(int IsVoice) {
            this.IsVoice = IsVoice;
        }

        public int getVoiceLength() {
            return VoiceLength;
        }

        public void setVoiceLength(int VoiceLength) {
            this.VoiceLength = VoiceLength;
        }
    }
}
