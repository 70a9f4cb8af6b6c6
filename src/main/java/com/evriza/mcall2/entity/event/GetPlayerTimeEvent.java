/*
 * Stores the constructor's position argument in the field currentTime.
 */
package com.evriza.mcall2.entity.event;

public class GetPlayerTimeEvent {
    public int currentTime;

    public GetPlayerTimeEvent(int position) {
        this.currentTime = position;
    }
}
