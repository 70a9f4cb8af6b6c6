/*
 * Keeps a user id and a show flag, and reports the flag only for the current user.
 */
package com.evriza.mcall2.entity.bean;

import android.text.TextUtils;

public class QuestionLoveBean {
    private String userId;
    private boolean isShow;

    public String getUserId() {
        return userId;
    }

    /**
     * Returns true only when userId is non-empty, equals User.getInstance().getUserId() and the
     * flag is set. For example, "42" against a current id of "7" gives false.
     */
    public boolean isShow() {
        return !TextUtils.isEmpty(userId) && User.getInstance().getUserId().equals(userId)&&isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
