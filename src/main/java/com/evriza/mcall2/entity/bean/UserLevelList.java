/*
 * Wraps two level catalogues, a wealth list and a charm list, inside one OnlyOneData holder. Both
 * item types have the same four fields and the same icon fallback: getIcon returns the large icon
 * when it is present and otherwise the small image. Lists are stored and returned as the same
 * references, with no copy and no null check, so an unset list reads as null.
 */
package com.evriza.mcall2.entity.bean;

import android.text.TextUtils;

import java.util.List;

public class UserLevelList {

    /**
     * Null until setOnlyOneData runs, so callers reaching the lists through it must handle that
     * case.
     */
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * Either list may be null or empty. Nothing here sorts the items or checks their LevelID
         * order.
         */
        private List<WealthListBean> WealthList;
        private List<CharmListBean> CharmList;

        public List<WealthListBean> getWealthList() {
            return WealthList;
        }

        public void setWealthList(List<WealthListBean> WealthList) {
            this.WealthList = WealthList;
        }

        public List<CharmListBean> getCharmList() {
            return CharmList;
        }

        public void setCharmList(List<CharmListBean> CharmList) {
            this.CharmList = CharmList;
        }

        public static class WealthListBean {
            private int LevelID;
            private String LevelName;
            private String Icon;
            private String SmallImg;

            public int getLevelID() {
                return LevelID;
            }

            public void setLevelID(int LevelID) {
                this.LevelID = LevelID;
            }

            public String getLevelName() {
                return LevelName;
            }

            public void setLevelName(String LevelName) {
                this.LevelName = LevelName;
            }

            /**
             * TextUtils.isEmpty treats null and "" the same. With Icon "" and SmallImg "s.png",
             * this returns "s.png". If both are empty, the result is SmallImg itself, which may be
             * null.
             */
            public String getIcon() {
                return TextUtils.isEmpty(Icon)?SmallImg:Icon;
            }

            public void setIcon(String Icon) {
                this.Icon = Icon;
            }

            /**
             * Returns the raw SmallImg with no fallback to Icon.
             */
            public String getSmallImg() {
                return SmallImg;
            }

            public void setSmallImg(String SmallImg) {
                this.SmallImg = SmallImg;
            }
        }

        public static class CharmListBean {
            private int LevelID;
            private String LevelName;
            private String Icon;
            private String SmallImg;

            public int getLevelID() {
                return LevelID;
            }

            public void setLevelID(int LevelID) {
                this.LevelID = LevelID;
            }

            public String getLevelName() {
                return LevelName;
            }

            public void setLevelName(String LevelName) {
                this.LevelName = LevelName;
            }

            /**
             * Uses the same fallback as the wealth item: Icon unless it is null or empty,
             * otherwise SmallImg.
             */
            public String getIcon() {
                return TextUtils.isEmpty(Icon)?SmallImg:Icon;
            }

            public void setIcon(String Icon) {
                this.Icon = Icon;
            }

            public String getSmallImg() {
                return SmallImg;
            }

            public void setSmallImg(String SmallImg) {
                this.SmallImg = SmallImg;
            }
        }
    }
}
