package com.evriza.mcall2.util;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether the user lets the app show notifications.
 */
public class NotificationUtils {

    /** Android 8 and later: the app switch and its importance. */
    public static boolean isEnableV26(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled()
                && manager.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static boolean isEnabledV19(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
