/*
 * Carries no fields, so receivers act on its type alone.
 */
package com.evriza.mcall2.entity.event;

public class ExitSuccessEvent {
    public ExitSuccessEvent() {

    }
}
