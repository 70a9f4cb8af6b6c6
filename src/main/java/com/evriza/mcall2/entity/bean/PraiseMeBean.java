/*
 * Carries a list of entries. Each entry pairs a user id and nickname with a dynamic id, its text
 * content, two image URLs, an add time, an AutoID and a disabled flag. The wrapper only stores the
 * list, and the entries are plain getters and setters with no checks.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class PraiseMeBean {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * AddTime is kept as the raw string; nothing here parses it or orders entries by it.
         */
        private String AddTime;
        /**
         * UserID, DynamicID and AutoID are ints and default to 0 when never set, so a 0 cannot be
         * told apart from a missing id.
         */
        private int UserID;
        private int DynamicID;
        private String Content;
        private String DataUrl;
        private String SmallDataUrl;
        private String NickName;
        private int AutoID;
        private boolean IsDisabled;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getDynamicID() {
            return DynamicID;
        }

        public void setDynamicID(int DynamicID) {
            this.DynamicID = DynamicID;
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

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        /**
         * The bean property is "disabled" through isDisabled/setDisabled, while the field itself
         * is named IsDisabled.
         */
        public boolean isDisabled() {
            return IsDisabled;
        }

        public void setDisabled(boolean  disabled) {
            IsDisabled = disabled;
        }
    }
}
