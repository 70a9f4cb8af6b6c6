/*
 * Cancels a repeating alarm by rebuilding a PendingIntent that matches the one it was set with:
 * same service class, same action and request code 0, since only a matching PendingIntent cancels
 * that alarm.
 */
package com.evriza.mcall2.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Cancels the repeating alarm that restarts a polling service.
 */
public class AlarmUtils {

    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (manager != null) {
            manager.cancel(pendingIntent);
        }
    }
}
