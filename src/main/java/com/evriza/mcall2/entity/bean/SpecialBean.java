/*
 * Carries a list of entries that each pair an AutoID with a TypeName, both strings; the list is
 * read and replaced as a whole.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class SpecialBean {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * Unlike the same-named nested class in SetSpecialBean, this one has no value or selection
     * field, and its AutoID is a String.
     */
    public static class OnlyOneDataBean {
        private String AutoID;
        private String TypeName;

        public String getAutoID() {
            return AutoID;
        }

        public void setAutoID(String AutoID) {
            this.AutoID = AutoID;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }
    }
}
