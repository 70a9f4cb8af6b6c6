package com.evriza.mcall2.util;

import com.orhanobut.logger.Logger;

/**
 * Debug messages, through the app's logger.
 */
public class DebugLog {

    public static void d(String message) {
        Logger.d(message);
    }
}
