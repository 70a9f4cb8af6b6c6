/*
 * Summarizes a multi-party call as one OnlyOneDataBean. It holds per-state counters, total minutes
 * and an OrderList of entries, each with a target id, a call time and a state. The counters are
 * stored as given, and nothing here derives them from the list or keeps the two in step.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class DetailMultiCallBean {
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    public static class OnlyOneDataBean {

        private int CallingNum;
        private int EndCallNum;
        private int ErrorCallToNum;
        private int TatalCallMin;
        /**
         * Null until setOrderList is called; the setter stores the caller's list itself, so later
         * changes to that list show through getOrderList.
         */
        private List<OrderListBean> OrderList;

        public int getCallingNum() {
            return CallingNum;
        }

        public void setCallingNum(int CallingNum) {
            this.CallingNum = CallingNum;
        }

        public int getEndCallNum() {
            return EndCallNum;
        }

        public void setEndCallNum(int EndCallNum) {
            this.EndCallNum = EndCallNum;
        }

        public int getErrorCallToNum() {
            return ErrorCallToNum;
        }

        public void setErrorCallToNum(int ErrorCallToNum) {
            this.ErrorCallToNum = ErrorCallToNum;
        }

        public int getTatalCallMin() {
            return TatalCallMin;
        }

        public void setTatalCallMin(int TatalCallMin) {
            this.TatalCallMin = TatalCallMin;
        }

        public List<OrderListBean> getOrderList() {
            return OrderList;
        }

        public void setOrderList(List<OrderListBean> OrderList) {
            this.OrderList = OrderList;
        }

        /**
         * Each entry's Calltime and State are ints stored without checks, and this class gives no
         * names to the State values.
         */
        public static class OrderListBean {

            private String ToUserID;
            private int Calltime;
            private int State;

            public String getToUserID() {
                return ToUserID;
            }

            /**
             * The setter parameters reuse the field names, so each assignment needs the this.
             * prefix to take effect.
             */
            public void setToUserID(String ToUserID) {
                this.ToUserID = ToUserID;
            }

            public int getCalltime() {
                return Calltime;
            }

            public void setCalltime(int Calltime) {
                this.Calltime = Calltime;
            }

            public int getState() {
                return State;
            }

            public void setState(int State) {
                this.State = State;
            }
        }
    }
}
