/*
 * Wraps one payload that describes two users, a "from" side and a "to" side, along with an effect
 * name. Two integer type codes sit beside the payload and are read separately from it. Nothing is
 * computed, and each accessor reads or writes one field.
 */
package com.evriza.mcall2.entity.bean;

public class BlindHandSuccessBean {

    /**
     * Null until setData is called. mainType and subType default to 0 when never set, so a 0 code
     * cannot be told apart from an absent one.
     */
    private DataBean data;
    private int mainType;
    private int subType;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getMainType() {
        return mainType;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * Fields use lower camel case, unlike the capitalised fields of the other beans here, so any
     * name-based mapping sees these exact names.
     */
    public static class DataBean {

        private String effectName;
        private String fromDataUrl;
        private String fromUserName;
        private int fromUserSex;
        private String toDataUrl;
        private String toUserName;
        /**
         * Stored as a String while fromUserSex is an int, so comparing the two sides needs a
         * conversion. For example, Integer.parseInt("1") == 1.
         */
        private String toUserSex;

        public String getEffectName() {
            return effectName;
        }

        public void setEffectName(String effectName) {
            this.effectName = effectName;
        }

        public String getFromDataUrl() {
            return fromDataUrl;
        }

        public void setFromDataUrl(String fromDataUrl) {
            this.fromDataUrl = fromDataUrl;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public int getFromUserSex() {
            return fromUserSex;
        }

        public void setFromUserSex(int fromUserSex) {
            this.fromUserSex = fromUserSex;
        }

        public String getToDataUrl() {
            return toDataUrl;
        }

        public void setToDataUrl(String toDataUrl) {
            this.toDataUrl = toDataUrl;
        }

        public String getToUserName() {
            return toUserName;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public String getToUserSex() {
            return toUserSex;
        }

        public void setToUserSex(String toUserSex) {
            this.toUserSex = toUserSex;
        }
    }
}
