package com.evriza.mcall2.entity.event;

/**
 * Posted when the live room's ranking of the current show has loaded; carries the ranking type.
 */
public class RankEvent {
    private final int type;

    public RankEvent(int type) {
        this.type = type;
    }
}
