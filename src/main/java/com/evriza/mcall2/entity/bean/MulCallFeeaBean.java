/*
 * Wraps one OnlyOneDataBean of call-fee values: three minute counts as ints and three money
 * amounts as doubles. No value is derived from another here. CanCallMinutes, for example, is
 * stored as set, not computed from TotalCanUseCash and MinuteMoney. The classes are not
 * Serializable.
 */
package com.evriza.mcall2.entity.bean;

public class MulCallFeeaBean {


    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * Minute counts read 0 when never set, so a 0 may mean either no value was given or zero
         * minutes.
         */
        private int CanCallMinutes;
        private int FreeMinutes;
        private int MinCallMinutes;
        /**
         * The amounts are doubles, so turning them into text keeps a decimal point.
         * String.valueOf(5.0) gives "5.0", not "5".
         */
        private double MinuteMoney;
        private double TotalCanUseCash;
        private double TotalIvrMoney;

        public int getCanCallMinutes() {
            return CanCallMinutes;
        }

        public void setCanCallMinutes(int canCallMinutes) {
            CanCallMinutes = canCallMinutes;
        }

        public int getFreeMinutes() {
            return FreeMinutes;
        }

        public void setFreeMinutes(int freeMinutes) {
            FreeMinutes = freeMinutes;
        }

        public int getMinCallMinutes() {
            return MinCallMinutes;
        }

        public void setMinCallMinutes(int minCallMinutes) {
            MinCallMinutes = minCallMinutes;
        }

        public double getMinuteMoney() {
            return MinuteMoney;
        }

        public void setMinuteMoney(double minuteMoney) {
            MinuteMoney = minuteMoney;
        }

        public double getTotalCanUseCash() {
            return TotalCanUseCash;
        }

        public void setTotalCanUseCash(double totalCanUseCash) {
            TotalCanUseCash = totalCanUseCash;
        }

        public double getTotalIvrMoney() {
            return TotalIvrMoney;
        }

        public void setTotalIvrMoney(double totalIvrMoney) {
            TotalIvrMoney = totalIvrMoney;
        }
    }
}
