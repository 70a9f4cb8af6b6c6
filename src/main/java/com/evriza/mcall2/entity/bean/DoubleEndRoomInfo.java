/*
 * Wraps one OnlyOneDataBean holding a finished call's figures and has no logic of its own.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 获取双端通话结果详细信息
 */

public class DoubleEndRoomInfo {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * Minutes and score are ints, while the money and both times are Strings; nothing is
         * parsed here, so CallMinutes is not derived from AddTime and EndTime.
         */
        private int CallMinutes; //通话时长
        private String AddTime; //开始时间
        private int Score; //加分
        private String EndTime; //结束时间
        private String Money; //消耗金额

        public int getCallMinutes() {
            return CallMinutes;
        }

        public void setCallMinutes(int CallMinutes) {
            this.CallMinutes = CallMinutes;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getMoney() {
            return Money;
        }

        /**
         * Money is kept as text, so the caller must parse it before doing any arithmetic.
         */
        public void setMoney(String Money) {
            this.Money = Money;
        }
    }
}
