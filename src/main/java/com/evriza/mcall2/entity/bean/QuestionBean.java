/*
 * Holds a list of entries. Each entry has a sort number, type, title, name, integer id and content
 * text, all through plain getters and setters.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class QuestionBean {


    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * SortNo is only stored. The list keeps the order in which it was set, so sort by
         * getSortNo() wherever display order matters.
         */
        private int SortNo;
        private String Type;
        private String Title;
        private String Name;
        /**
         * ID defaults to 0 when never set, so 0 cannot be told apart from a missing id.
         */
        private int ID;
        private String Content;

        public int getSortNo() {
            return SortNo;
        }

        public void setSortNo(int SortNo) {
            this.SortNo = SortNo;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }
}
