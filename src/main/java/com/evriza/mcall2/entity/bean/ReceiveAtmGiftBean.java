/*
 * Wraps one object with a count and two message strings; both classes are Serializable.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

public class ReceiveAtmGiftBean implements Serializable {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean implements Serializable{
        private int AtmGiftCount;
        private String Message1;
        private String Message2;

        /**
         * The field AtmGiftCount is exposed as the bean property "count" through
         * getCount/setCount, so anything that reads fields by name sees AtmGiftCount instead.
         */
        public int getCount() {
            return AtmGiftCount;
        }

        public void setCount(int atmGiftCount) {
            AtmGiftCount = atmGiftCount;
        }

        public String getMessage1() {
            return Message1;
        }

        public void setMessage1(String Message1) {
            this.Message1 = Message1;
        }

        public String getMessage2() {
            return Message2;
        }

        public void setMessage2(String Message2) {
            this.Message2 = Message2;
        }
    }
}
