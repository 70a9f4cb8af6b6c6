/*
 * Floating window for an ongoing audio call. It shows a call clock seeded from CallCache. A tap
 * stops the clock and saves the elapsed total back into CallCache. It then reopens
 * DoubleRoomCallingActivity with the cached user, time, origin flag and, for a main call, the
 * free-call time, and dismisses the floating window.
 */
package com.evriza.mcall2.floatWindow.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.DoubleRoomCallingActivity;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.floatWindow.state.CallCache;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.view.CountTimeTextView;

/**
 * 描述: 音频通话悬浮窗.
 */

public class DoubleRoomCallFloatView extends BaseFloatView {

    @BindView(R.id.tv_time)
    CountTimeTextView tvTime;


    public DoubleRoomCallFloatView(Context context, WindowManager.LayoutParams params) {
        super(context, params);

        // Binding runs on the inflated layout before it is added, so tvTime is set by the time the
        // clock is started.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.network_floating_window, null);
        ButterKnife.bind(this, inflate);
        addView(inflate);
        // The clock continues from the value saved in CallCache, so time counted elsewhere carries
        // over.
        tvTime.starCountTime(CallCache.getInstance().getTime());
        setOnclickListener(this::openCallingActivity);
    }

    private void openCallingActivity() {
        //handle time
        stopTimer();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("callingToUserInfo", CallCache.getInstance().getUserInfo());
        intent.putExtra("time", CallCache.getInstance().getTime());
        intent.putExtra("isFromLocal", CallCache.getInstance().isFromLocal());
        // free_call_time is attached only when isMainCall is true; otherwise the extra is absent.
        if (CallCache.getInstance().isMainCall()) {
            intent.putExtra("free_call_time", CallCache.getInstance().getFreeCallTime());
        }
        intent.setClass(getContext(), DoubleRoomCallingActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set in both branches; in the background case the launcher
        // category and FLAG_ACTIVITY_RESET_TASK_IF_NEEDED are added too.
        if (CommonUtils.isAppOnForeground(getContext())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        getContext().startActivity(intent);
        FloatWindowUtils.dismissNetCallFloatView();
    }


    /**
     * The clock's value lives only in tvTime until this copies it into CallCache, so it must run
     * before the view is discarded if the time is to be kept.
     */
    public void stopTimer() {
        tvTime.stopCountTime("");
        CallCache.getInstance().setTime(tvTime.getTotalDuration());
    }


}
