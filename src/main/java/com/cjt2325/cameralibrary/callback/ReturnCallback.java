/*
 * Callback with a single no-argument notification for a return action.
 */
package com.cjt2325.cameralibrary.callback;

public interface ReturnCallback {
    void onReturn();
}
