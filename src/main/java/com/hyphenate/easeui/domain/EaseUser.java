package com.hyphenate.easeui.domain;

/**
 * A chat user's display profile (avatar and nickname), cached by HXUserUtils under the user's
 * chat account name.
 */
public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The nickname, or the account name when none was set. */
    public String getNick() {
        return nick == null ? username : nick;
    }

    public void setNickname(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
