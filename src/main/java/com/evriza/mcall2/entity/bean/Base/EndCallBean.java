/*
 * Wraps the result of ending a call in one nested OnlyOneDataBean, which carries an int end flag,
 * a minute count and a boolean no-money flag.
 */
package com.evriza.mcall2.entity.bean.Base;

public class EndCallBean {
    /**
     * Stays null until setOnlyOneData is called, so getOnlyOneData can return null.
     */
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return this.OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean onlyOneData) {
        this.OnlyOneData = onlyOneData;
    }

    public static class OnlyOneDataBean {
        private int IsEnd;
        private int Minute;
        private boolean NoMoney;

        public int getIsEnd() {
            return this.IsEnd;
        }

        public int getMinute() {
            return this.Minute;
        }

        /**
         * NoMoney is a real boolean read through isNoMoney, while IsEnd is an int read through
         * getIsEnd.
         */
        public boolean isNoMoney() {
            return this.NoMoney;
        }

        public void setIsEnd(int isEnd) {
            this.IsEnd = isEnd;
        }

        public void setMinute(int minute) {
            this.Minute = minute;
        }

        public void setNoMoney(boolean noMoney) {
            this.NoMoney = noMoney;
        }
    }
}
