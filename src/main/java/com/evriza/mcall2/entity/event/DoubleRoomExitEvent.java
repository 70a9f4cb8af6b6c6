/*
 * Carries no fields; its type is the whole signal.
 */
package com.evriza.mcall2.entity.event;

/**
 * 双人房退出
 */
public class DoubleRoomExitEvent {
    public DoubleRoomExitEvent() {

    }
}
