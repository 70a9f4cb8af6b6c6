/*
 * Started service that sends a SetAppLog request through ApiRequestSender, reporting whether the
 * user is in a live room. onStartCommand clears pending work and schedules the first poll 10
 * seconds later. Each poll reschedules itself 60 seconds on, unless McallGrayService is found
 * running. The handler, the refreshTask runnable and onDestroy's removal of that runnable keep the
 * chain going.
 */
package com.evriza.mcall2.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 一分钟刷新一次在线状态
 */
public class PollingService extends Service {

    /**
     * Created with the looper of the thread that builds the service, so the polls run on that
     * thread.
     */
    private Handler handler = new Handler();
    private Context context = this;
    /**
     * Kept in a field so that onDestroy can remove exactly this runnable.
     */
    private Runnable refreshTask = this::pollIfNotRunning;

    private void pollIfNotRunning() {

        // Polling only happens while McallGrayService is not running. In the other branch nothing
        // is rescheduled, so the chain ends until the next onStartCommand.
        if (!CommonUtils.isServiceRunning(context, McallGrayService.class.getName())) {
            refreshOnline();
        } else {
            Logger.d("-- isrunning --");
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("11111111");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Service:onDestroy");
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null token clears every pending callback, so repeated starts never stack up parallel
        // chains.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(refreshTask, 10 * 1000);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;

    }

    public void refreshOnline() {
        Map<String, String> params = new HashMap<>();

        params.put(Constants.controlName, "SetAppLog");
        // Sent as "1" or "0".
        params.put("InLiveRoom", AppUtils.isUserInLiveRoom() ? "1" : "0");
        ApiRequestSender.getInstance().setAppLog(params, new ResultSubscriber() {
            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                Logger.d("刷新在线状态 ---- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);
                Logger.d("刷新在线状态 ---- " + baseBean);
            }
        });

        // Rescheduled right after the request is sent, without waiting for a reply. Example:
        // started at t=0, polls fire at 10 s, 70 s, 130 s and so on.
        handler.postDelayed(refreshTask, 60 * 1000);
    }
}
