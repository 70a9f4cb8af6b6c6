/*
 * Lazily created singleton that posts and cancels notifications. showNotification creates the
 * channel on Android O and later, wraps the intent in a PendingIntent and posts under PUSH_ID.
 * Both the notification and the PendingIntent use that one fixed id, so a new push replaces the
 * one already shown. cancelNotificationById takes its context from the application, so callers
 * without a context can remove a notification by id.
 */
package com.evriza.mcall2.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.MiPushInfo;

/**
 * Shows push messages in the notification bar, one at a time under PUSH_ID (an incoming-call push
 * among them; the call screens cancel it once they open), and cancels notifications by id.
 */
public class NotificationHelper {

    public static final int PUSH_ID = 101;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile NotificationHelper instance;

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    /** Posts the push's title and content; a tap starts intent. */
    public void showNotification(Context context, MiPushInfo pushInfo, Intent intent, String channelId, String channelName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // calling this on every post is harmless.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
        }
        // Every PendingIntent uses request code PUSH_ID, so they match one another;
        // FLAG_UPDATE_CURRENT swaps in the new intent's extras so a tap opens the latest push.
        // FLAG_IMMUTABLE only exists from API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent contentIntent = PendingIntent.getActivity(context, PUSH_ID, intent, flags);
        // Auto-cancel removes the notification when tapped; PRIORITY_HIGH gives heads-up behaviour
        // on versions before channels existed.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.callme_mh_icon)
                .setContentTitle(pushInfo.getTitle())
                .setContentText(pushInfo.getContent())
                .setTicker(pushInfo.getTitle())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // The fixed id means a second push overwrites the first instead of stacking.
        manager.notify(PUSH_ID, builder.build());
    }

    /**
     * Pass PUSH_ID to remove the current push; other ids cancel whatever was posted under them.
     */
    public void cancelNotificationById(int id) {
        NotificationManager manager = (NotificationManager) MCallApplication.getInstance().getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
