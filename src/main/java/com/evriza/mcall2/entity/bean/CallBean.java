/*
 * Pairs a free-ticket counter with one nested record of call strings: area code, caller number,
 * order ID and the number to show. Nothing is computed, so callers read each value exactly as it
 * was set.
 */
package com.evriza.mcall2.entity.bean;

public class CallBean {

    /**
     * A plain int that defaults to 0 when never set. No bounds are enforced, so negative values
     * pass through.
     */
    private int FreeCallTicketCount;
    private OnlyOneDataBean OnlyOneData;


    public int getFreeCallTicketCount() {
        return FreeCallTicketCount;
    }

    public void setFreeCallTicketCount(int FreeCallTicketCount) {
        this.FreeCallTicketCount = FreeCallTicketCount;
    }

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        private String AreaCode;
        private String CallerNumber;
        /**
         * Held as a String here, whereas CallFailMsgBean and CallOrderDetail keep OrderID as an
         * int, so moving an ID between them needs a conversion.
         */
        private String OrderID;
        private String ShowPhone;


        public String getAreaCode() {
            return AreaCode;
        }

        public void setAreaCode(String AreaCode) {
            this.AreaCode = AreaCode;
        }

        public String getCallerNumber() {
            return CallerNumber;
        }

        public void setCallerNumber(String CallerNumber) {
            this.CallerNumber = CallerNumber;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getShowPhone() {
            return ShowPhone;
        }

        public void setShowPhone(String ShowPhone) {
            this.ShowPhone = ShowPhone;
        }

    }
}
