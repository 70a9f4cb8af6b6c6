/*
 * Shows a download progress notification with a custom progress-bar view, then a tappable finish
 * notification. initNotification must run first: it stores the context and NotificationManager and
 * posts 0% under id 1. updateNotification rebuilds the view and re-posts id 1 with the new
 * percentage. updateFinishNotification removes the progress notification and posts the rebuilt one
 * under id 2. buildProgressNotification writes into the shared notification field, which its
 * caller then posts.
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
import android.widget.RemoteViews;

import cn.mitetia.mlyy.R;

import com.orhanobut.logger.Logger;

public class UploadNotification {

    private Notification notification;
    private Context context;
    private NotificationManager notificationManager;

    /**
     * 设置通知栏显示
     */
    private void buildProgressNotification(int percent, Intent intent) {
        // With no intent, the notification has no tap action. The initial 0% post is built this
        // way.
        PendingIntent contentIntent = null;
        if (intent != null)
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_uploadfile);
        contentView.setImageViewResource(R.id.img_icon, R.mipmap.callme_mh_icon);
        //设置进度条大小
        contentView.setProgressBar(R.id.progress, 100, percent, false);
        //设置文本要显示的进度，默认为'0%'
        contentView.setTextViewText(R.id.tv_progress, percent + "%");
        Logger.d("progress =" + percent);
        //设置文本内容
        String title = percent == 100 ? "下载完成，点击安装" : "正在更新...";
        // The finished title appears only at exactly 100. For example, 45 gives a bar at 45 of
        // 100, the text "45%" and the in-progress title.
        contentView.setTextViewText(R.id.tv_title, title);
        // API 26+ needs a channel. Older versions use Notification.Builder and set the big view,
        // intent and flags directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildChannelNotification(context, notificationManager, contentView, title, contentIntent);
        } else {
            Notification.Builder builder = new Notification.Builder(context);
            if (contentIntent != null)
                builder.setContentIntent(contentIntent);
            builder.setTicker(title);
            builder.setSmallIcon(R.mipmap.callme_mh_icon);
            builder.setContent(contentView);
            notification = builder.build();
            notification.bigContentView = contentView;
            notification.contentIntent = contentIntent;
            // Auto-cancel removes the notification once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }
    }

    @TargetApi(26)
    private void buildChannelNotification(Context contextActivity, NotificationManager notificationManager, RemoteViews contentView, String title, PendingIntent contentIntent) {
        // The "upload" id is matched by setChannelId below and deleted in
        // updateFinishNotification. Each build creates the channel again.
        NotificationChannel channel = new NotificationChannel("upload", "下载文件消息", NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
        Logger.d(channel.toString());
        notificationManager.createNotificationChannel(channel);
        Notification.Builder builder = new Notification.Builder(contextActivity);
        builder.setChannelId("upload");
        if (contentIntent != null)
            builder.setContentIntent(contentIntent);
        builder.setTicker(title);
        builder.setSmallIcon(R.mipmap.callme_mh_icon);
        // Dismisses on tap, matching FLAG_AUTO_CANCEL on the older path.
        builder.setAutoCancel(true);
        builder.setCustomContentView(contentView);
        notification = builder.build();
    }

    /**
     * 初始化通知栏
     */
    public void initNotification(Context contextActivity) {
        // Later builds use this context, so the update methods depend on this call having run
        // first.
        this.context = contextActivity;
        if (notificationManager == null)
            notificationManager = (NotificationManager) contextActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        buildProgressNotification(0, null);
        // 将下载任务添加到通知栏
        notificationManager.notify(1, notification);
    }


    /**
     * 更新通知栏
     */
    public void updateFinishNotification(int progress, Intent intent) {
        // Both update methods do nothing until initNotification has set the manager.
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Deleting the "upload" channel also removes the id-1 progress notification posted
                // to it. The build below creates the channel again; older versions cancel id 1
                // directly instead.
                notificationManager.deleteNotificationChannel("upload");
            } else {
                notificationManager.cancel(1);
            }
            buildProgressNotification(progress, intent);
            // The separate id 2 keeps a later updateNotification, which posts to id 1, from
            // replacing the finish notification.
            notificationManager.notify(2, notification);
        }
    }

    public void updateNotification(int progress, Intent intent) {
        if (notificationManager != null) {
            buildProgressNotification(progress, intent);
            // Reusing id 1 replaces the previous progress view instead of adding a new
            // notification.
            notificationManager.notify(1, notification);
        }
    }
}
