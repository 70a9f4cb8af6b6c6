/*
 * Holds a user id and a show flag, which start as null and false because no constructor or
 * initializer sets them.
 */
package com.evriza.mcall2.entity.bean;

public class ShowCompleteBean {
    private String userId;
    private boolean isShow;

    public String getUserId() {
        return userId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
