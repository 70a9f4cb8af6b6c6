/*
 * A mutable holder for a chosen call-time setting: week and time strings, a description, a display
 * string, an integer weekday code, an empty-time description, a full-time flag and a set of
 * integers. The full constructor sets everything except isfulltime and set, which stay at 0 and a
 * fresh empty TreeSet until their setters run. The fields are package-private, and each of the
 * nine has a getter and a setter. toString prints all nine fields.
 */
package com.evriza.mcall2.entity.event;

import java.util.Set;
import java.util.TreeSet;

public class SetCallTimeEvent {
    /**
     * Stored as a boolean even though its comment speaks of 1 and 0: true matches the 1 (cancel)
     * case and false matches the 0 case.
     */
    boolean isCancel;// 1 取消 0  选中
    int isfulltime ;// 全时段
    String week = "";//拨打时间星期
    String time = "";//拨打时间时间戳
    String concordance = "";//拨打时间描述（全时段,1-3 ,备注标签）
    String showTime = "";//拨打时间显示字段
    int weeks;//星期天1 星期三2 .....
    String emptyTime = "";//没有选择时间的 当前拨打时间描述
    /**
     * A TreeSet keeps its integers in ascending order with no duplicates; adding 3, 1 and 3 leaves
     * [1, 3].
     */
    Set<Integer> set = new TreeSet<Integer>();
    public SetCallTimeEvent(boolean isCancel, String week, String time,
                            String concordance, String showTime, int weeks,String emptyTime) {
        this.isCancel = isCancel;
        this.week = week;
        this.time = time;
        this.concordance = concordance;
        this.showTime = showTime;
        this.weeks = weeks;
        this.emptyTime = emptyTime;
    }

    public SetCallTimeEvent() {
    }


    @Override
    public String toString() {
        return "SetCallTimeEvent [isCancel=" + isCancel + ", isfulltime="
                + isfulltime + ", week=" + week + ", time=" + time
                + ", concordance=" + concordance + ", showTime=" + showTime
                + ", weeks=" + weeks + ", emptyTime=" + emptyTime + ", set="
                + set + "]";
    }

    public String getConcordance() {
        return concordance;
    }

    public String getEmptyTime() {
        return emptyTime;
    }

    public int getIsfulltime() {
        return isfulltime;
    }

    /**
     * Returns the live set rather than a copy, so a caller that adds to it changes this event's
     * contents.
     */
    public Set<Integer> getSet() {
        return set;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTime() {
        return time;
    }

    public String getWeek() {
        return week;
    }

    public int getWeeks() {
        return weeks;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public void setConcordance(String concordance) {
        this.concordance = concordance;
    }

    public void setEmptyTime(String emptyTime) {
        this.emptyTime = emptyTime;
    }

    public void setIsfulltime(int isfulltime) {
        this.isfulltime = isfulltime;
    }

    /**
     * Replaces the set by reference, so passing some other Set type loses the ascending order that
     * the default TreeSet gives.
     */
    public void setSet(Set<Integer> set) {
        this.set = set;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }


}
