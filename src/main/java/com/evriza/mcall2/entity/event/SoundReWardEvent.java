package com.evriza.mcall2.entity.event;

/**
 * Posted when a voice reward was deleted; carries its position in the list.
 */
public class SoundReWardEvent {
    private final int position;

    public SoundReWardEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
