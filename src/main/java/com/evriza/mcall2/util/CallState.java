package com.evriza.mcall2.util;

import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.notification.CallNotification;

/**
 * The state of the call in progress outside its screen: how long it ran, and closing its float
 * window and notification when the call screen comes back.
 */
public class CallState {
    /** Seconds the last call ran, stored when its notification is cancelled. */
    public static long callDuration;

    private static CallState instance;

    private CallState() {
    }

    public static synchronized CallState getInstance() {
        if (instance == null) {
            instance = new CallState();
        }
        return instance;
    }

    public void closeFloatingAndNotification() {
        CommonUtils.stopService(FloatService.class, FloatService.class.getName());
        CallNotification.getInstance().cancelNotification();
    }
}
