/*
 * Wraps a list of call time slots, each pairing a WeekDate string with a SeTime string; neither
 * value is parsed or validated here.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可通话时间段列表
 */

public class CallTimeBean implements Serializable {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    public static class OnlyOneDataBean implements Serializable {

        private  String SeTime;
        private  String WeekDate;

        /**
         * No no-arg constructor is declared, so each slot is created with its WeekDate; SeTime
         * stays null until setSeTime is called.
         */
        public OnlyOneDataBean(String weekDate) {
            WeekDate = weekDate;
        }

        public String getSeTime() {
            return SeTime;
        }

        public void setSeTime(String seTime) {
            SeTime = seTime;
        }

        public String getWeekDate() {
            return WeekDate;
        }

        public void setWeekDate(String weekDate) {
            WeekDate = weekDate;
        }
    }
}
