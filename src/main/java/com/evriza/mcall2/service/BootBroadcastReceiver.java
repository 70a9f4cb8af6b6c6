/*
 * Reacts to time ticks, connectivity, Wi-Fi, unlock and screen broadcasts by keeping the push and
 * chat services alive. For each matching action it first shows a "no network" toast if the app is
 * in the foreground without a connection. It then scans the running services twice and sets two
 * flags. Whichever service is not found is started again with startService.
 */
package com.evriza.mcall2.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.hyphenate.chat.EMChatService;
import com.orhanobut.logger.Logger;
import com.xiaomi.push.service.XMPushService;

import java.util.List;

/**
 * @description 时间更改广播
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored. TIME_TICK arrives once a minute, so while this receiver is
        // registered for it, the check below repeats every minute.
        if (action.equals("android.intent.action.TIME_TICK")
                || action.equals("android.net.conn.CONNECTIVITY_CHANGE")
                || action.equals("android.net.wifi.STATE_CHANGE")
                || action.equals("android.net.wifi.WIFI_STATE_CHANGED")
                || action.equals("android.intent.action.USER_PRESENT")
                || action.equals("android.intent.action.SCREEN_OFF")
                || action.equals("android.intent.action.SCREEN_ON")) {
            Logger.d("action =" + action);
            // The toast needs both conditions: no connection and the app in the foreground, so a
            // background app stays silent.
            if (!CommonUtils.isNetworkConneted(context)
                    && CommonUtils.isAppOnForeground(context)) {
                ToastUtils.showToast("暂无网络");
            }
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every running service without a cap.
            List<ActivityManager.RunningServiceInfo> serviceInfos = am.getRunningServices(Integer.MAX_VALUE);
            //判断服务是否在运行
            boolean xmpushServiceFollow = false;
            boolean easeMobServiceRunning = false;
            // First pass: a class name containing "mCallservice" (case-sensitive) counts as the
            // push service running, and the loop stops at the first match.
            for (ActivityManager.RunningServiceInfo info : serviceInfos) {
                String className = info.service.getClassName();
                if (className.contains("mCallservice")) {
                    xmpushServiceFollow = true;
                    break;
                }
            }
            // The list is fetched again for the second pass, which can also find the chat service.
            List<ActivityManager.RunningServiceInfo> serviceInfos1 = am.getRunningServices(Integer.MAX_VALUE);
            // A name containing "pushservice" marks the push service as running; the chat service
            // is matched by its full class name. This loop stops once both services are found.
            for (ActivityManager.RunningServiceInfo info : serviceInfos1) {
                String className = info.service.getClassName();
                if (className.contains("pushservice")) {
                    xmpushServiceFollow = true;
                    if (easeMobServiceRunning) break;
                }
                if (className.contains("com.hyphenate.chat.EMChatService")) {
                    easeMobServiceRunning = true;
                    if (xmpushServiceFollow) break;
                }
            }
            // No running service matched either "mCallservice" or "pushservice", so XMPushService
            // is started.
            if (!xmpushServiceFollow) {

                Intent serviceIntent = new Intent(context, XMPushService.class);
                context.startService(serviceIntent);
            }
            // EMChatService is started only when its exact class name was absent from the list.
            if (!easeMobServiceRunning) {

                Intent serviceIntent = new Intent(context, EMChatService.class);
                context.startService(serviceIntent);
            }
        }
    }


}
