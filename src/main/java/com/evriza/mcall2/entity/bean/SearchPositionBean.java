/*
 * Holds a list of selection groups. Each OnlyOneDataBean has a Title, a SelectType, an ItemClass
 * and a List of ItemBean options, and each ItemBean has a TypeID, display Text and an IsSelect
 * flag. The sample comment shows one group whose first option is marked selected and whose other
 * options are not. These classes only store and return values and do not enforce which options may
 * be selected together.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 描述:选择位置实体类
 */
public class SearchPositionBean {



    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * Title : 出没热点
         * SelectType : 1
         * ItemClass : color0
         * Item : [{"TypeID":"0","Text":"不限","IsSelect":1},{"TypeID":"1","Text":"宅女","IsSelect":0},{"TypeID":"2","Text":"宅男","IsSelect":0},{"TypeID":"3","Text":"白领","IsSelect":0},{"TypeID":"4","Text":"逛街","IsSelect":0},{"TypeID":"5","Text":"吃货","IsSelect":0},{"TypeID":"6","Text":"萌萌哒","IsSelect":0},{"TypeID":"7","Text":"二次元","IsSelect":0},{"TypeID":"8","Text":"撸起来","IsSelect":0},{"TypeID":"9","Text":"撩心撩肺","IsSelect":0},{"TypeID":"10","Text":"礼貌活泼","IsSelect":0}]
         */

        private String Title;
        /**
         * Nothing in this class stops several entries in Item from having IsSelect set to 1 at
         * once, whatever value SelectType holds.
         */
        private int SelectType;
        private String ItemClass;
        /**
         * The getter returns this list itself, so edits to it change the group.
         */
        private List<ItemBean> Item;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getSelectType() {
            return SelectType;
        }

        public void setSelectType(int SelectType) {
            this.SelectType = SelectType;
        }

        public String getItemClass() {
            return ItemClass;
        }

        public void setItemClass(String ItemClass) {
            this.ItemClass = ItemClass;
        }

        public List<ItemBean> getItem() {
            return Item;
        }

        public void setItem(List<ItemBean> Item) {
            this.Item = Item;
        }

        public static class ItemBean {
            /**
             * TypeID : 0
             * Text : 不限
             * IsSelect : 1
             */

            private String TypeID;
            private String Text;
            private int IsSelect;

            /**
             * TypeID is a String even though the sample values are digits, so compare it as text
             * with equals, for example against "0", not as a number.
             */
            public String getTypeID() {
                return TypeID;
            }

            public void setTypeID(String TypeID) {
                this.TypeID = TypeID;
            }

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }

            /**
             * IsSelect is an int, shown as 1 for the chosen option and 0 for the others in the
             * sample.
             */
            public int getIsSelect() {
                return IsSelect;
            }

            /**
             * Changes only this item, and other items keep their values, so the caller must clear
             * the others for a single-choice group.
             */
            public void setIsSelect(int IsSelect) {
                this.IsSelect = IsSelect;
            }
        }
    }
}
