/*
 * Wraps a single status record made of an int Status and two long time values. The record can be
 * built empty or filled in a single constructor call.
 */
package com.evriza.mcall2.entity.bean;

public class BoxStatusBean {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        private long BeginTimeSpan;
        private int Status;
        private long TimeSpan;

        /**
         * Leaves BeginTimeSpan, TimeSpan and Status all at 0.
         */
        public OnlyOneDataBean() {

        }

        /**
         * The argument order is begin, span, status, which differs from the field order. For
         * example, new OnlyOneDataBean(100L, 30L, 2) sets BeginTimeSpan to 100, TimeSpan to 30 and
         * Status to 2.
         */
        public OnlyOneDataBean(long BeginTimeSpan, long TimeSpan, int Status) {
            this.BeginTimeSpan = BeginTimeSpan;
            this.TimeSpan = TimeSpan;
            this.Status = Status;
        }


        public long getBeginTimeSpan() {
            return BeginTimeSpan;
        }

        public void setBeginTimeSpan(long BeginTimeSpan) {
            this.BeginTimeSpan = BeginTimeSpan;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public long getTimeSpan() {
            return TimeSpan;
        }

        public void setTimeSpan(long TimeSpan) {
            this.TimeSpan = TimeSpan;
        }
    }
}
