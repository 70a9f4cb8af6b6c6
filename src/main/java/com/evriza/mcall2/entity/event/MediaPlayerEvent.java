/*
 * Event carrying one int code; no constants for it are defined here.
 */
package com.evriza.mcall2.entity.event;

public class MediaPlayerEvent {

    public int eventType;


    public MediaPlayerEvent(int eventType) {
        this.eventType = eventType;
    }

}
