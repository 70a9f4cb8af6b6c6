/*
 * Carries a single public integer type code set by its constructor.
 */
package com.evriza.mcall2.entity.event;

public class NetWorkCallEvent {
    public int type = 0;

    public NetWorkCallEvent(int type) {
        this.type = type;
    }
}
