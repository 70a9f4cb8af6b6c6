package com.telnelia.smspay;

import android.util.Log;

/**
 * Log output of the SMS pay package.
 */
public class PayLogger {
    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
