/*
 * Keeps one ongoing voice-call notification on screen and refreshes its elapsed time every second.
 * initNetCallData reads the peer info, the tap intent and the stored seconds from CallCache, then
 * calls showNotification, which builds the custom view, posts it under id 0 and starts the Timer.
 * Each Timer tick goes through handler, which increments elapsedSeconds, copies it into the
 * intent's "time" extra and calls showNotification again. The notification is therefore rebuilt on
 * every tick, while startTimer does nothing after its first call. cancelNotification stops the
 * ticks, writes the count back to CallCache and CallState, and removes the notification.
 */
package com.evriza.mcall2.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.floatWindow.state.CallCache;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CallState;
import com.evriza.mcall2.util.TimeUtils;
import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class CallNotification {
    private Notification notification;
    private Context context;
    private PendingIntent pendingIntent;
    private NotificationManager notificationManager;
    private long elapsedSeconds;
    private Timer timer;
    private boolean mainCall;//呼叫方向
    private NetWorkUserInfo userInfo;
    private Intent notificationIntent;
    /**
     * The same what-code is sent by the Timer and matched and removed by the handler. This keeps
     * cancelNotification able to purge queued ticks.
     */
    private final int timerMessageId = 1001;
    private static volatile CallNotification instance = null;

    private CallNotification() {
    }

    /**
     * The no-argument constructor binds the handler to the Looper of the thread that first calls
     * getInstance, so that thread must have a Looper. All tick work runs there, while the Timer
     * thread only posts empty messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == timerMessageId) {
                // Example: resuming from a stored 59 seconds, the first tick makes it 60, which
                // formats as minute 1 and second 0.
                elapsedSeconds++;
                notification.contentView.setTextViewText(R.id.txt_info, "您正在语音聊天，" + formatElapsedTime());
                // showNotification wraps this intent with FLAG_UPDATE_CURRENT, so tapping the
                // notification delivers the latest count.
                notificationIntent.putExtra("time", elapsedSeconds);
                showNotification();
            }
        }
    };

    /**
     * 显示通知栏
     */
    private void showNotification() {
        // context must already be set by initNetCallData. The manager is looked up once and then
        // reused.
        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_template);
        contentView.setImageViewResource(R.id.img_icon, R.mipmap.callme_mh_icon);
        contentView.setTextViewText(R.id.txt_time, TimeUtils.getCurrentFormatCallTime());
        // Shows the other party. When the call's from-number equals the current account, the
        // to-nick is shown; otherwise the from-nick is shown. userInfo and its from-number must be
        // non-null here.
        contentView.setTextViewText(R.id.txt_title, userInfo.getFromNum().equals(AppUtils.getCurrentAccount()) ? userInfo.getToNick() : userInfo.getFromNick());
        contentView.setTextViewText(R.id.txt_info, "您正在语音聊天，" + formatElapsedTime());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildChannelNotification(context, notificationManager, contentView);
        } else {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentIntent(pendingIntent);
            builder.setTicker("语音聊天");
            builder.setSmallIcon(R.mipmap.callme_mh_icon);
            builder.setContent(contentView);
            notification = builder.build();
            notification.bigContentView = contentView;
            notification.contentIntent = pendingIntent;
            // Keeps the call notification from being removed by the user's clear-all on the pre-26
            // path.
            notification.flags |= Notification.FLAG_NO_CLEAR;
        }
        // Reusing id 0 makes each tick replace the notification instead of stacking a new one.
        // cancelNotification removes the same id.
        notificationManager.notify(0, notification);
        // Starts the ticks only on the first show. Later calls from the handler find timer
        // non-null and skip.
        startTimer();
    }

    @TargetApi(26)
    private void buildChannelNotification(Context contextActivity, NotificationManager notificationManager, RemoteViews contentView) {
        // The "call" id must match setChannelId below. A high-importance channel is used for the
        // ongoing call.
        NotificationChannel channel = new NotificationChannel("call", "通话消息", NotificationManager.IMPORTANCE_HIGH);
        // Clears the channel's sound so posts to it play no sound.
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
        Logger.d(channel.toString());
        notificationManager.createNotificationChannel(channel);
        Notification.Builder builder = new Notification.Builder(contextActivity);
        builder.setChannelId("call");
        builder.setContentIntent(pendingIntent);
        builder.setTicker("语音聊天");
        builder.setSmallIcon(R.mipmap.callme_mh_icon);
        builder.setCustomContentView(contentView);
        // Written to the shared field that showNotification then posts.
        notification = builder.build();
    }

    /**
     * Sends the first tick at once, then ticks every 1000 ms on the timer thread and hands each tick to handler.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(timerMessageId);
                }
            }, 1000, 1000);
            handler.sendEmptyMessage(timerMessageId);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // Resetting to null lets the next initNetCallData start a fresh Timer through
            // startTimer.
            timer = null;
        }
    }

    private String formatElapsedTime() {
        Logger.d("countTime =" + elapsedSeconds);
        // Example: 3725 seconds gives hours 1, minutes 125 / 60 = 2 and seconds 5.
        long hours = elapsedSeconds / 3600,
                minutes = (elapsedSeconds % 3600) / 60,
                seconds = elapsedSeconds % 60;
        String formatStr;
        String hourStr = TimeUtils.formatCountTime(hours);
        String minStr = TimeUtils.formatCountTime(minutes);
        String secondStr = TimeUtils.formatCountTime(seconds);
        // The hours part is dropped whenever TimeUtils.formatCountTime returns an empty string for
        // it, leaving the minutes:seconds form.
        if (!TextUtils.isEmpty(hourStr))
            formatStr = hourStr + ":" + minStr + ":" + secondStr;
        else
            formatStr = minStr + ":" + secondStr;
        return formatStr;
    }

    /**
     * Double-checked locking on the class: only the first callers contend for the lock, and the
     * volatile field publishes the new instance.
     */
    public static CallNotification getInstance() {
        CallNotification singleton = instance;
        if (singleton == null) {
            synchronized (CallNotification.class) {
                singleton = instance;
                if (singleton == null) {
                    singleton = new CallNotification();
                    instance = singleton;
                }
            }
        }
        return singleton;
    }

    public void cancelNotification() {
        // The timer is stopped first so no new ticks are posted while the count is being saved.
        stopTimer();
        Logger.d("countTime =" + elapsedSeconds);
        // Saving the count lets a later initNetCallData resume from this value instead of zero.
        CallCache.getInstance().setTime(elapsedSeconds);
        CallState.callDuration = elapsedSeconds;
        if (handler != null) {
            // Drops ticks already queued. Otherwise a late tick would run showNotification and
            // re-post the notification after cancel(0).
            handler.removeMessages(timerMessageId);
        }
        if (notificationManager != null) {
            Logger.d("cancel");
            notificationManager.cancel(0);
        }
    }

    /**
     * Must run before any tick. It sets context, userInfo and notificationIntent, which
     * showNotification dereferences, and restores elapsedSeconds so a re-shown notification
     * continues the count.
     */
    public void initNetCallData() {
        this.context = MCallApplication.getInstance().getContext();
        userInfo = CallCache.getInstance().getUserInfo();
        mainCall = CallCache.getInstance().isMainCall();
        notificationIntent = CallCache.getInstance().getNotificationIntent();
        elapsedSeconds = CallCache.getInstance().getTime();
        showNotification();
    }
}
