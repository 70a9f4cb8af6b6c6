package com.evriza.mcall2.entity.event;

/**
 * Posted when a reward was deleted; carries its position in the list.
 */
public class ReWardEvent {
    private final int postion;

    public ReWardEvent(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
