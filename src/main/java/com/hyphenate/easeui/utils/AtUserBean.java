/*
 * Serializable pair of a user ID and a nickname for one mentioned user.
 * SpannedUtils.initChatAtUserName reads both values and replaces the nickname with its
 * marker-wrapped display form.
 */
package com.hyphenate.easeui.utils;

import java.io.Serializable;

public class AtUserBean implements Serializable{

    private String atUserNum;

    private String atUserNick;

    public AtUserBean() {
    }

    /**
     * The constructor takes the nickname first and the ID second, which is the reverse of the
     * field order.
     */
    public AtUserBean(String atUserNick, String atUserNum) {
        this.atUserNick = atUserNick;
        this.atUserNum = atUserNum;
    }

    public String getNickName() {
        return atUserNick;
    }

    public String getUserID() {
        return atUserNum;
    }

    public void setNickName(String nickName) {
        this.atUserNick = nickName;
    }

    public void setUserID(String userID) {
        this.atUserNum = userID;
    }

}
