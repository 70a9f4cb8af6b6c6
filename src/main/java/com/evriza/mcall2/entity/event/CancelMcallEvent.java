/*
 * Holds one cancel flag, set at construction or later through setCancel.
 */
package com.evriza.mcall2.entity.event;

public class CancelMcallEvent {
    boolean isCancel;

    /**
     * The no-argument form leaves isCancel false, Java's default.
     */
    public CancelMcallEvent() {
    }

    public CancelMcallEvent(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }
}
