/*
 * Event carrying one connected flag, set in the constructor.
 */
package com.evriza.mcall2.entity.event;

public class HeadsetEvent {
    public boolean isConnected;

    public HeadsetEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
