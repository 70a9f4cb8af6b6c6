/*
 * Holds one call-state integer; the no-argument constructor leaves callState at 0.
 */
package com.evriza.mcall2.entity.event;

/**
 * Description:手机通话状态回调类
 */
public class PhoneStateEvent {
    public int callState;

    public PhoneStateEvent(int callState) {
        this.callState = callState;
    }

    public PhoneStateEvent() {
    }
}
