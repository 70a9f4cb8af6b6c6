/*
 * Holds a list of report entries, each with an AutoID and a Name whose field names match the keys
 * in the sample record above, plus a local selection flag that the accessors read and write.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 举报对象
 */

public class ReportBean {

    /**
     * AutoID : 4
     * Name : 欺诈劝赌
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
        private String Name;

        /**
         * Not among the sample keys, so it starts false and changes only through setSelected,
         * apart from AutoID and Name.
         */
        private boolean isSelected;

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
