/*
 * Holds an isAdd flag and a fragment index. Both are set by the constructor or by direct writes to
 * the public fields.
 */
package com.evriza.mcall2.entity.event;

public class MulticallSelectStateChangEvent {
    public boolean isAdd = false;
    public int fragmentIndex = 0;

    public MulticallSelectStateChangEvent(boolean isAdd, int fragmentIndex) {
        this.isAdd = isAdd;
        this.fragmentIndex = fragmentIndex;
    }
}
