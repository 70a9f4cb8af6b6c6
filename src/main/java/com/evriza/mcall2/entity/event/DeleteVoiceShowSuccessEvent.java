/*
 * Event with an int type and a list position; the constructor takes type first.
 */
package com.evriza.mcall2.entity.event;

public class DeleteVoiceShowSuccessEvent {
    public DeleteVoiceShowSuccessEvent(int type, int position) {
        this.position = position;
        this.type = type;
    }

    public int position;
    public int type;
}
