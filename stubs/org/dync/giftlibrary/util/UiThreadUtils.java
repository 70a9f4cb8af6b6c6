/*
 * Stand-in for GiftLibrary's UiThreadUtils (org.dync.giftlibrary, unserved): runs a task on the
 * main thread, at once when already there.
 */
package org.dync.giftlibrary.util;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
