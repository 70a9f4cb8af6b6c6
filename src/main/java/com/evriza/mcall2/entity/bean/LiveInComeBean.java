/*
 * Models income in three levels: a total, a list of per-day groups, and inside each group the
 * individual entries that make up that day. The innermost entries also implement MultiItemEntity,
 * so a flat multi-type list can mix header rows and data rows, told apart by getItemType. All
 * values are stored as given, and nothing here computes or checks the total against the detail
 * rows.
 */
package com.evriza.mcall2.entity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LiveInComeBean {


    /**
     * The only numeric money value in the file; the per-day and per-entry amounts below are
     * Strings, so any sum or comparison with this total needs parsing outside this class.
     */
    private double totalincome;
    private List<InComeDetailListBean> InComeDetailList;

    public List<InComeDetailListBean> getInComeDetailList() {
        return InComeDetailList;
    }

    public double getTotalincome() {
        return totalincome;
    }

    public void setInComeDetailList(List<InComeDetailListBean> inComeDetailList) {
        InComeDetailList = inComeDetailList;
    }

    public void setTotalincome(double totalincome) {
        this.totalincome = totalincome;
    }

    /**
     * One day's group, made of a date string, that day's income text and the entries behind it;
     * the list is null until setInComeList runs.
     */
    public static class InComeDetailListBean {

        private String AddDate;
        private String TodayInCome;
        private List<InComeListBean> InComeList;

        public String getAddDate() {
            return AddDate;
        }

        public List<InComeListBean> getInComeList() {
            return InComeList;
        }

        public String getTodayInCome() {
            return TodayInCome;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public void setInComeList(List<InComeListBean> InComeList) {
            this.InComeList = InComeList;
        }

        public void setTodayInCome(String TodayInCome) {
            this.TodayInCome = TodayInCome;
        }

        /**
         * A single row for a multi-type list: getItemType tells the adapter whether to draw a
         * header (TYPE_HEADER, 1) or an entry (TYPE_DATA, 2), and no other constant is defined.
         */
        public static class InComeListBean implements MultiItemEntity{

            private String AddTime;
            /**
             * An int count, while UnitPrice and TodayMoney are Strings; the class never multiplies
             * or derives one value from the others.
             */
            private int BuyNumber;
            private String GoodsName;
            private String NickName;
            private String SmallUrl;
            private String Title;
            private String TodayMoney;
            private String UnitPrice;
            private int itemType;
            /**
             * Public as well as behind getPinnedHeaderName and setPinnedHeaderName, so both routes
             * share this one field.
             */
            public String pinnedHeaderName;

            public static final int TYPE_HEADER = 1;
            public static final int TYPE_DATA = 2;

            public InComeListBean(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Calls the one-argument constructor first so itemType is set, then stores the header
             * label. For example, new InComeListBean(TYPE_HEADER, label) yields getItemType() == 1
             * with every entry field still null or 0.
             */
            public InComeListBean(int pinnedHeader,String pinnedHeaderName) {
                this(pinnedHeader);
                this.pinnedHeaderName = pinnedHeaderName;
            }
            public String getAddTime() {
                return AddTime;
            }

            public int getBuyNumber() {
                return BuyNumber;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public String getNickName() {
                return NickName;
            }

            public String getPinnedHeaderName() {
                return pinnedHeaderName;
            }

            public String getSmallUrl() {
                return SmallUrl;
            }

            public String getTitle() {
                return Title;
            }

            public String getTodayMoney() {
                return TodayMoney;
            }

            public String getUnitPrice() {
                return UnitPrice;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public void setBuyNumber(int BuyNumber) {
                this.BuyNumber = BuyNumber;
            }

            public void setGoodsName(String GoodsName) {
                this.GoodsName = GoodsName;
            }

            /**
             * Overwrites the kind fixed at construction without checking it against the two
             * constants.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public void setPinnedHeaderName(String pinnedHeaderName) {
                this.pinnedHeaderName = pinnedHeaderName;
            }

            public void setSmallUrl(String SmallUrl) {
                this.SmallUrl = SmallUrl;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setTodayMoney(String TodayMoney) {
                this.TodayMoney = TodayMoney;
            }

            public void setUnitPrice(String UnitPrice) {
                this.UnitPrice = UnitPrice;
            }
        }
    }
}
