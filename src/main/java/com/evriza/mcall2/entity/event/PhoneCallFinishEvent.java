/*
 * Carries one integer type fixed at construction; it has a getter but no setter.
 */
package com.evriza.mcall2.entity.event;

public class PhoneCallFinishEvent {
    private int type;

    public PhoneCallFinishEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
