/*
 * Five on/off notice switches, for chat, comment, live, praise and sign notices. Each is a boolean
 * that reads false until set. The class is Serializable, so the whole set can be stored or passed
 * as one object.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

public class MessageConfig implements Serializable {
    private boolean ChatNotice;
    private boolean CommentNotice;
    private boolean LiveNotice;
    private boolean PraiseNotice;
    private boolean SignNotice;

    /**
     * The getters use the is prefix over capitalised fields, so bean-style property names come out
     * as chatNotice, commentNotice and so on.
     */
    public boolean isChatNotice() {
        return ChatNotice;
    }

    public boolean isCommentNotice() {
        return CommentNotice;
    }

    public boolean isLiveNotice() {
        return LiveNotice;
    }

    public boolean isPraiseNotice() {
        return PraiseNotice;
    }

    public boolean isSignNotice() {
        return SignNotice;
    }

    public void setChatNotice(boolean ChatNotice) {
        this.ChatNotice = ChatNotice;
    }

    public void setCommentNotice(boolean CommentNotice) {
        this.CommentNotice = CommentNotice;
    }

    public void setLiveNotice(boolean LiveNotice) {
        this.LiveNotice = LiveNotice;
    }

    public void setPraiseNotice(boolean PraiseNotice) {
        this.PraiseNotice = PraiseNotice;
    }

    public void setSignNotice(boolean SignNotice) {
        this.SignNotice = SignNotice;
    }
}
