/*
 * A mutable holder with no explicit constructor. Every field starts at 0, and callers fill the
 * praise state, praise count, comment count, list position and source type through setters.
 * Because 0 is also a valid count, a receiver cannot tell an unset count from a real zero.
 */
package com.evriza.mcall2.entity.event;

/**
 * 通知详情页扇贝点赞数，评论数量更改时间
 */
public class UpdateVoiceShowEvent {
    /**
     * Kept as an int rather than a boolean; this class gives its values no fixed meaning.
     */
    private int isPraise;
    private int praiseNum;
    private int commentNum;
    private int position;
    private int fromType; //1 点赞  2 评论

    public int getCommentNum() {
        return commentNum;
    }

    public int getFromType() {
        return fromType;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getPosition() {
        return position;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
}
