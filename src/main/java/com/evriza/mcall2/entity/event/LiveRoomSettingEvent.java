/*
 * Carries no fields; its type alone is the signal.
 */
package com.evriza.mcall2.entity.event;

public class LiveRoomSettingEvent {

    public LiveRoomSettingEvent() {

    }
}
