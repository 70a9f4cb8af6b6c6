/*
 * Event with an int type and a count that is held as a string.
 */
package com.evriza.mcall2.entity.event;

public class LiveAttentionEvent {
    public int type;
    public String num;

    public LiveAttentionEvent(int type, String num) {
        this.type = type;
        this.num = num;
    }
}
