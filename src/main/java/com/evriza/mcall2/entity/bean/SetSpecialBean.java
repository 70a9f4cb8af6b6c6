/*
 * Carries a list of type entries, each with a TypeName, a TypeValue and an int IsSelect marker;
 * the list is read and replaced as a whole through one getter and setter pair.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class SetSpecialBean {

    /**
     * Stays null until setOnlyOneData runs, and the setter keeps the caller's list itself rather
     * than a copy.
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
         * Stored as an int, so any value is accepted; nothing here limits it to 0 and 1.
         */
        private int IsSelect;
        private String TypeName;
        private String TypeValue;

        public int getIsSelect() {
            return IsSelect;
        }

        public void setIsSelect(int IsSelect) {
            this.IsSelect = IsSelect;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getTypeValue() {
            return TypeValue;
        }

        public void setTypeValue(String TypeValue) {
            this.TypeValue = TypeValue;
        }
    }
}
