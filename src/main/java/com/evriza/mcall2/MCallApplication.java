package com.evriza.mcall2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;

import com.evriza.mcall2.chat.ChatMessageManager;
import com.evriza.mcall2.entity.PushCallBean;
import com.evriza.mcall2.entity.PushGiftBean;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.RefWatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the process-wide state the screens share (the resumed activity, the
 * last live room, the push queues) and, at start, restores the signed-in user that the login
 * screens stored, so the splash can pick login or main.
 */
public class MCallApplication extends Application {

    private static MCallApplication instance;
    private static Handler handler;
    private static int mainThreadId;
    private static RefWatcher refWatcher = RefWatcher.DISABLED;

    /** The activity last resumed; dialogs raised from services and utilities attach to it. */
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /** Tourist mode lets the app be browsed without logging in; it is off in this build. */
    private boolean touristModeOpened = false;

    /** "default_last_liveid" / "default_last_hxliveid" mark that no room is remembered. */
    private String lastLiveId = "default_last_liveid";
    private String lastLiveHXId = "default_last_hxliveid";

    private List<PushCallBean> pushChargeGiftList = new ArrayList<>();
    private List<PushCallBean> pushChargeFemaleList = new ArrayList<>();
    private List<PushGiftBean> pushGiftBeanList = new ArrayList<>();

    public static MCallApplication getInstance() {
        return instance;
    }

    public static RefWatcher getRefWatcher(Context context) {
        return refWatcher;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler();
        mainThreadId = Process.myTid();
        Logger.addLogAdapter(new AndroidLogAdapter());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
        restoreUser();
        // Chat is set up once per process; the login screens log in to it.
        ChatMessageManager.getInstance().init(this);
    }

    /**
     * Reads back what a successful login stored ("user_info", "token", "host_list"), so a saved
     * token opens the main page on the next start.
     */
    private void restoreUser() {
        String userInfo = PreferenceUtils.getString(this, "user_info");
        if (!TextUtils.isEmpty(userInfo)) {
            LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
            User.getInstance().updateUser(loginBean);
            User.getInstance().setFirstLogin(loginBean.getIsFirstLogin());
        }
        String hosts = PreferenceUtils.getString(this, "host_list");
        if (!TextUtils.isEmpty(hosts)) {
            List<String> hostList = new Gson().fromJson(hosts, new TypeToken<List<String>>() {
            }.getType());
            ApiConfig.hosts.clear();
            if (hostList != null) {
                ApiConfig.hosts.addAll(hostList);
            }
        }
        String token = PreferenceUtils.getString(this, "token");
        if (!TextUtils.isEmpty(token)) {
            User.getInstance().setUserToken(token);
        }
    }

    public Context getContext() {
        return this;
    }

    public boolean isTouristModeOpened() {
        return touristModeOpened;
    }

    public void showToast(int resId) {
        ToastUtils.showToast(resId);
    }

    public void setLastLiveId(String lastLiveId) {
        this.lastLiveId = lastLiveId;
    }

    public void setLastLiveHXId(String lastLiveHXId) {
        this.lastLiveHXId = lastLiveHXId;
    }

    public String getLastLiveHXId() {
        return lastLiveHXId;
    }

    public List<PushCallBean> getPushChargeGiftList() {
        return pushChargeGiftList;
    }

    public List<PushCallBean> getPushChargeFemaleList() {
        return pushChargeFemaleList;
    }

    public List<PushGiftBean> getPushGiftBeanList() {
        return pushGiftBeanList;
    }

    public void setPushGiftBeanList(List<PushGiftBean> pushGiftBeanList) {
        this.pushGiftBeanList = pushGiftBeanList;
    }
}
