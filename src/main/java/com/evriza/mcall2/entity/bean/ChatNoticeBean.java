/*
 * Holds a user id and a notify flag; getUserId turns a null id into an empty string, so readers
 * never receive null.
 */
package com.evriza.mcall2.entity.bean;

public class ChatNoticeBean {
  private String userId; //用户id
  private boolean notRemind; //是否用户通知消息

    public String getUserId() {
        return userId==null?"":userId;
    }

    public boolean isNotRemind() {
        return notRemind;
    }

    public void setNotRemind(boolean notRemind) {
        this.notRemind = notRemind;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
