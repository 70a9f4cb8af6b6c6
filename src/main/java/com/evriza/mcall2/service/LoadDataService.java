/*
 * Sends one GetAppConfig request each time it is started, copies every usable value of the reply
 * into preferences or static fields, then stops itself on either a reply or an error. Values that
 * are missing, zero or empty are skipped, so whatever was stored on an earlier run, or a built-in
 * default, stays in place.
 */
package com.evriza.mcall2.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;

import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.AppConfigBean;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.PreferenceUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Started by the splash: loads the app's configuration once (the Zego keys the call and live
 * managers read from the preferences, the expert columns, the live gift threshold and the
 * customer-service contacts) and stops.
 */
public class LoadDataService extends Service {

    /**
     * Binding is not supported; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command sends a fresh request; the request's callback, not this method, stops
        // the service.
        loadAppConfig();
        // If the process dies mid-request the system does not restart the service; the config is
        // fetched again at the next start.
        return START_NOT_STICKY;
    }

    private void loadAppConfig() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetAppConfig");
        ApiRequestSender.getInstance().getAppConfig(params, new ResultSubscriber(false) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("app config --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus() && baseResponse.getData() != null) {
                    saveConfig(((AppConfigBean) baseResponse.getData()).getOnlyOneData());
                }
                // Stops after any reply, including a failed one, so the service does not wait on.
                stopSelf();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error stops the service as well, leaving all stored values untouched.
                stopSelf();
            }
        });
    }

    private void saveConfig(AppConfigBean.OnlyOneDataBean config) {
        if (config == null) {
            return;
        }
        // Each key pair is written only when both halves are usable (non-zero app key and
        // non-empty sign key), so a partial pair cannot replace a stored pair.
        AppConfigBean.OnlyOneDataBean.ZegoKeyBean keys = config.getZegoKey();
        if (keys != null) {
            if (keys.getZEGO_APP_KEY() != 0 && !TextUtils.isEmpty(keys.getZEGO_SIGN_Key())) {
                // The numeric app key is kept as its decimal string, e.g. 12345 becomes "12345".
                PreferenceUtils.putString(this, "ZEGO_APP_KEY", String.valueOf(keys.getZEGO_APP_KEY()));
                PreferenceUtils.putString(this, "ZEGO_SIGN_Key", keys.getZEGO_SIGN_Key());
            }
            if (keys.getZEGO_LIVE_APP_KEY() != 0 && !TextUtils.isEmpty(keys.getZEGO_LIVE_SIGN_Key())) {
                PreferenceUtils.putString(this, "ZEGO_LIVE_APP_KEY", String.valueOf(keys.getZEGO_LIVE_APP_KEY()));
                PreferenceUtils.putString(this, "ZEGO_LIVE_SIGN_KEY", keys.getZEGO_LIVE_SIGN_Key());
            }
        }
        if (config.getExpertColumn() != null) {
            // Cleared and refilled in place rather than replaced, so code holding the same list
            // object sees the new columns; an absent list keeps the old ones.
            ApiConfig.experts.clear();
            ApiConfig.experts.addAll(config.getExpertColumn());
        }
        // Values of zero or below are ignored; a stored value is cast to int first, so any
        // fraction is dropped.
        if (config.getLiveSpceialEffectShowDoor() > 0) {
            PreferenceUtils.putString(this, "live_room_gift_threshold",
                    String.valueOf((int) config.getLiveSpceialEffectShowDoor()));
        }
        // Each customer-service field replaces its static default only when the server sends a
        // non-empty value.
        if (!TextUtils.isEmpty(config.getCustomerQQ())) {
            AppConfig.serviceQqNumber = config.getCustomerQQ();
        }
        if (!TextUtils.isEmpty(config.getCustomerServiceHotline())) {
            AppConfig.servicePhone = config.getCustomerServiceHotline();
        }
        if (!TextUtils.isEmpty(config.getWorkingDays())) {
            AppConfig.serviceHours = config.getWorkingDays();
        }
    }
}
