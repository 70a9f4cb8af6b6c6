/*
 * Event carrying a comment's name, id and count, all as strings, with an optional list position.
 */
package com.evriza.mcall2.entity.event;

public class CommentOfferCommentEvent {
    public String commentName;
    public String commentId;
    public String commentNum;
    public int position;
    /**
     * This form leaves position at 0, which is also a valid first index, so receivers cannot tell
     * it apart from row zero.
     */
    public CommentOfferCommentEvent(String commentName, String commentId,String commentNum) {
        this.commentNum = commentNum;
        this.commentName = commentName;
        this.commentId = commentId;
    }

    public CommentOfferCommentEvent(String commentName, String commentId, String commentNum, int position) {
        this.commentNum = commentNum;
        this.commentName = commentName;
        this.commentId = commentId;
        this.position = position;
    }
}
