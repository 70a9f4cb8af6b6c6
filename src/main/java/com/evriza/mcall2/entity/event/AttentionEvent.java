/*
 * Event with a follow flag, plus an optional list position and source page.
 */
package com.evriza.mcall2.entity.event;

public class AttentionEvent {

    public boolean isAttention;//是否关注
    public int position;
    public int fromPage = 0;

    /**
     * This form leaves both position and fromPage at 0.
     */
    public AttentionEvent(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public AttentionEvent(boolean isAttention, int position, int fromPage) {
        this.isAttention = isAttention;
        this.position = position;
        this.fromPage = fromPage;
    }
}
