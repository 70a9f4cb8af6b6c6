/*
 * Wraps a single status object rather than a list. That object holds two booleans, and both read
 * false until they are set.
 */
package com.evriza.mcall2.entity.bean;

public class PrivateMsgStatusBean {
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private boolean IsPrivateLetterUser;
        private boolean PrivateLetterStatus;

        /**
         * isIsPrivateLetterUser gives the bean property "isPrivateLetterUser", whereas
         * PrivateLetterStatus is exposed as "privateLetterStatus".
         */
        public boolean isIsPrivateLetterUser() {
            return IsPrivateLetterUser;
        }

        public boolean isPrivateLetterStatus() {
            return PrivateLetterStatus;
        }

        public void setIsPrivateLetterUser(boolean IsPrivateLetterUser) {
            this.IsPrivateLetterUser = IsPrivateLetterUser;
        }

        public void setPrivateLetterStatus(boolean PrivateLetterStatus) {
            this.PrivateLetterStatus = PrivateLetterStatus;
        }
    }
}
