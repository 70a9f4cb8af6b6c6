/*
 * Records, for one user, whether a reminder should be skipped and when that choice was made, and
 * isCanShow decides from this whether to show it now. The constructor fills all three fields.
 * isCanShow compares userId with the current user from User.getInstance() and checks oldTime
 * against today through isToday.
 */
package com.evriza.mcall2.entity.bean;

import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;

public class SavePushBean {
    private String userId;
    private boolean isNoRemind;
    private long oldTime;

    public SavePushBean(String userId, boolean isNoRemind, long oldTime) {
        this.userId = userId;
        this.isNoRemind = isNoRemind;
        this.oldTime = oldTime;
    }

    /**
     * Formats the stored time and the current time as yyyy-MM-dd in the default time zone and
     * compares the two strings. It therefore matches calendar days, not a 24-hour span: a time at
     * 23:59 checked at 00:01 the next day gives false.
     */
    private boolean isToday(long oldTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String oldDay = sdf.format(oldTime);

        String nowDay = sdf.format(System.currentTimeMillis());

        Logger.d(" -- oldDay -- " + oldDay);
        Logger.d(" -- nowDay -- " + nowDay);

        if (oldDay.equals(nowDay)) {
            return true;
        }

        return false;
    }

    public long getOldTime() {
        return oldTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * When userId equals the current user and isNoRemind is true, an oldTime from earlier today
     * gives false and one from yesterday gives true. A different userId gives true whatever the
     * other fields hold.
     */
    public boolean isCanShow() {
        boolean isToday = isToday(oldTime);


        Logger.d("-- getUserId() --" + User.getInstance().getUserId());

        Logger.d(" -- userID -- " + userId);
        Logger.d(" -- NoRemind -- " + isNoRemind);

        // hidden only when the same user chose not to be reminded today
        return !User.getInstance().getUserId().equals(userId) || !isNoRemind || !isToday;
    }

    public boolean isNoRemind() {
        return isNoRemind;
    }

    public void setNoRemind(boolean noRemind) {
        isNoRemind = noRemind;
    }

    public void setOldTime(long oldTime) {
        this.oldTime = oldTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
