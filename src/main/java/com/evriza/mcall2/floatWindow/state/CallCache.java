/*
 * Holds the state of one audio call in a single lazily created instance shared across the process.
 * The floating call view and the calling screen read it: the peer's user info, the call direction,
 * the free-call allowance, the running clock, a background URL and a few flags. The floating view
 * writes the clock back when its timer stops. clearData resets the call-specific values when a
 * call is over.
 */
package com.evriza.mcall2.floatWindow.state;

import android.content.Intent;

import com.evriza.mcall2.entity.NetWorkUserInfo;

public class CallCache {

    private NetWorkUserInfo userInfo;
    private boolean mainCall; // 是否是主动呼叫  被动/主动
    private long freeCallTime; // 免费通话时长
    /**
     * Written back from the floating view's timer on stopTimer and read to seed its clock, so the
     * count carries across screens; clearData sets it to 0.
     */
    private long time;

    /**
     * Volatile so a thread that sees a non-null reference also sees a fully constructed object.
     */
    private static volatile CallCache instance;
    private String bgUrl;
    private boolean fromLocal;
    private Intent notificationIntent;
    private boolean openEarsTalk;

    /**
     * Private so getInstance is the only way to get the cache.
     */
    private CallCache() {
    }

    public static CallCache getInstance() {
        // The outer check avoids locking once the instance exists; the inner check, under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CallCache.class) {
                if (instance == null) {
                    instance = new CallCache();
                }
            }
        }
        return instance;
    }

    public NetWorkUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NetWorkUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isMainCall() {
        return mainCall;
    }

    public void setMainCall(boolean mainCall) {
        this.mainCall = mainCall;
    }

    public long getFreeCallTime() {
        return freeCallTime;
    }

    public void setFreeCallTime(long freeCallTime) {
        this.freeCallTime = freeCallTime;
    }

    /**
     * The call's clock; the free call time is read on its own through getFreeCallTime.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * freeCallTime and notificationIntent are kept. bgUrl becomes empty rather than null.
     */
    public void clearData() {
        userInfo = null;
        mainCall = false;
        time = 0;
        bgUrl = "";
        setFromLocal(false);
        setOpenEarsTalk(false);
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public boolean isFromLocal() {
        return fromLocal;
    }

    public void setFromLocal(boolean fromLocal) {
        this.fromLocal = fromLocal;
    }

    public Intent getNotificationIntent() {
        return notificationIntent;
    }

    public void setNotificationIntent(Intent notificationIntent) {
        this.notificationIntent = notificationIntent;
    }


    public boolean isOpenEarsTalk() {
        return openEarsTalk;
    }

    public void setOpenEarsTalk(boolean openEarsTalk) {
        this.openEarsTalk = openEarsTalk;
    }

}
