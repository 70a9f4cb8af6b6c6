package com.evriza.mcall2.entity.event;

/**
 * Asks the live contribution ranking to show its page at this index (0 or 1).
 */
public class OppoRankEvent {
    private final int index;

    public OppoRankEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
