/*
 * Describes the lock and purchase state of a room as one OnlyOneDataBean. That object holds
 * whether a term is bought, detail text, a remaining-seconds count, a reminder message and a list
 * of price options. Each BuyPricesBean option carries an ID, price texts, an int display price and
 * a local isSelect flag. Nothing here computes or updates any value over time.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class LiveRoomLockBean {


    /**
     * A single object here, while LiveItemBean and LiveOnlineListBean use the same name for a
     * list; it is null until set.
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
         * Read with isBuyTerm and written with setBuyTerm; false until set.
         */
        private boolean IsBuyTerm;
        private String Detailes;
        /**
         * A fixed snapshot that the class never decrements, so any countdown has to be kept by the
         * caller.
         */
        private int SurplusSeconds;
        private String LiveEncryRemindMsg;
        private List<BuyPricesBean> BuyPrices;

        public List<BuyPricesBean> getBuyPrices() {
            return BuyPrices;
        }

        public String getDetailes() {
            return Detailes;
        }

        public String getLiveEncryRemindMsg() {
            return LiveEncryRemindMsg;
        }

        public int getSurplusSeconds() {
            return SurplusSeconds;
        }

        public boolean isBuyTerm() {
            return IsBuyTerm;
        }

        public void setBuyPrices(List<BuyPricesBean> BuyPrices) {
            this.BuyPrices = BuyPrices;
        }

        public void setBuyTerm(boolean BuyTerm) {
            IsBuyTerm = BuyTerm;
        }

        public void setDetailes(String Detailes) {
            this.Detailes = Detailes;
        }

        public void setLiveEncryRemindMsg(String LiveEncryRemindMsg) {
            this.LiveEncryRemindMsg = LiveEncryRemindMsg;
        }

        public void setSurplusSeconds(int SurplusSeconds) {
            this.SurplusSeconds = SurplusSeconds;
        }

        /**
         * One purchasable option; Price and RealPrice are Strings while ShowPrice is an int, and
         * none is derived from another.
         */
        public static class BuyPricesBean {

            private int ID;
            private String Price;
            private String Text;
            private String RealPrice;
            /**
             * False until setSelect runs. Nothing in this class clears the flag on the other
             * options, so keeping a single selection across BuyPrices is the caller's job.
             */
            private boolean isSelect;
            private int ShowPrice;

            public int getID() {
                return ID;
            }

            public String getPrice() {
                return Price;
            }

            public String getRealPrice() {
                return RealPrice;
            }

            public int getShowPrice() {
                return ShowPrice;
            }

            public String getText() {
                return Text;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public void setRealPrice(String RealPrice) {
                this.RealPrice = RealPrice;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setShowPrice(int ShowPrice) {
                this.ShowPrice = ShowPrice;
            }

            public void setText(String Text) {
                this.Text = Text;
            }
        }
    }
}
