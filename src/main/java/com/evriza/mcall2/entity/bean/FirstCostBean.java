/*
 * Pairs a user id with a day string; isShow checks both against the current user and time.
 */
package com.evriza.mcall2.entity.bean;

import android.text.TextUtils;

import com.evriza.mcall2.util.StringFormatUtils;

public class FirstCostBean {
    private String userId;
    private String day;


    public FirstCostBean(String userId, String day) {
        this.userId = userId;
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True only if userId is non-empty and equals the current User's id, and day is non-empty and
     * equals StringFormatUtils.formatTime(); the time is formatted only after the user matches.
     */
    public boolean isShow() {
        if (!TextUtils.isEmpty(userId) && userId.equals(User.getInstance().getUserId())) {
            if (!TextUtils.isEmpty(day) && day.equals(StringFormatUtils.formatTime())) {
                return true;
            }
        }
        return false;
    }


    public void setDay(String day) {
        this.day = day;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
