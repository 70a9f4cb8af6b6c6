/*
 * Carries no fields, so receivers can react only to its type.
 */
package com.evriza.mcall2.entity.event;

public class AddOrRemoveMulticallSearchSuccessEvent {
    public AddOrRemoveMulticallSearchSuccessEvent() {

    }
}
