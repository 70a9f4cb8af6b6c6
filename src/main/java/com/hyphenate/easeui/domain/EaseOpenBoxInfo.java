package com.hyphenate.easeui.domain;

/**
 * The open-box (开宝箱) card shared in a chat message; its type tells which card it is.
 */
public class EaseOpenBoxInfo {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
