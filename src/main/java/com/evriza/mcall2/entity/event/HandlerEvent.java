/*
 * Event holding one boolean, isCancle, set in the constructor.
 */
package com.evriza.mcall2.entity.event;

public class HandlerEvent {
    public boolean isCancle;

    public HandlerEvent(boolean isCancle) {
        this.isCancle = isCancle;
    }
}
