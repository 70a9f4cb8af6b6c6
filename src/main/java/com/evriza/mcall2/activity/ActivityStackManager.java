/*
 * Keeps a process-wide registry of live activities keyed by name, so any screen can finish, look
 * up or test for another by that name. add stores entries, finish and remove drop single ones, and
 * finishAll and finishOther close many at once. While a bulk close runs, mEnabled is false, so
 * finish, getActivity and remove called in that window return without acting. getInstance creates
 * the single shared instance on first use.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityStackManager {

    /**
     * ConcurrentHashMap rejects null keys and values, so add with a null name or activity throws
     * NullPointerException. Its iterators also tolerate removal mid-loop, which finishOther relies
     * on.
     */
    private Map<String, Activity> mTaskMap = new ConcurrentHashMap<>();
    private boolean mEnabled = true;

    private static ActivityStackManager sInstance;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityStackManager();
        }
        return sInstance;
    }

    /**
     * 将界面存放入栈中
     */
    public void add(String activityName, Activity act) {
        mTaskMap.put(activityName, act);
    }

    /**
     * 结束某个界面
     */
    public void finish(String activityName) {
        if (mTaskMap == null || mEnabled == false)
            return;
        Activity act = mTaskMap.get(activityName);
        if (act != null && act.isFinishing() == false) {
            Log.i("FINISH_ACTIVITY:", act.getClass().getName());
            act.finish();
        }
        // The entry is removed even when the activity was absent or already finishing.
        mTaskMap.remove(activityName);
    }

    /**
     * 结束所有界面
     */
    public void finishAll() {
        mEnabled = false;
        for (String key : mTaskMap.keySet()) {
            Activity act = mTaskMap.get(key);
            if (act.isFinishing() == false) {
                Log.i("FINISH_ACTIVITY:", act.getClass().getName());
                act.finish();
            }
        }
        mEnabled = true;
        // Cleared only after the loop, so every entry is dropped, finishing or not.
        mTaskMap.clear();
    }

    /**
     * 结束其他activity界面
     *
     * @param activityName 自身的名称
     */
    public synchronized void finishOther(String activityName) {
        mEnabled = false;
        for (String key : mTaskMap.keySet()) {
            if (key.equals(activityName)) {
                continue;
            }
            Activity act = mTaskMap.get(key);
            if (act.isFinishing() == false) {
                Log.i("FINISH_ACTIVITY:", act.getClass().getName());
                act.finish();
                // Only entries finished here are removed; one that was already finishing stays in
                // the map.
                mTaskMap.remove(key);
            }
        }
        mEnabled = true;
    }

    /**
     * 获取activity界面
     */
    public Activity getActivity(String token) {
        if (mTaskMap == null || mEnabled == false)
            return null;
        Activity act = mTaskMap.get(token);
        if (act != null && act.isFinishing() == false) {
            Log.i("getActivity:", act.getClass().getName());
            return act;
        }
        return null;
    }

    public Map<String, Activity> getTaskMap() {
        return mTaskMap;
    }

    /**
     * 查找某个activity是否存在
     */
    public boolean isExistActivity(String activityName) {
        if (mTaskMap != null) {
            for (String key : mTaskMap.keySet()) {
                Activity activity = mTaskMap.get(key);
                if (activityName.equals(key) && !activity.isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 移除某个activity
     */
    public void remove(Activity act) {
        if (mTaskMap == null || mEnabled == false)
            return;
        // Removal is by simple class name, so it only matches an entry whose key was added as that
        // name; any other key for the same activity remains.
        mTaskMap.remove(act.getClass().getSimpleName());
    }
}
