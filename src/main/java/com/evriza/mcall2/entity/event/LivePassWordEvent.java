/*
 * Carries no fields, so receivers react only to its type.
 */
package com.evriza.mcall2.entity.event;

public class LivePassWordEvent {

    public LivePassWordEvent() {

    }
}
