/*
 * Shows a floating call window with a running call timer and returns the user to the call screen
 * on tap. The constructor inflates the layout, binds the timer view and starts it from the elapsed
 * time saved in the CallCache singleton. A tap stops the timer and writes its total back to the
 * cache. It then builds an intent carrying the cached call details, picks the outgoing or incoming
 * call activity and dismisses the window.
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

import com.evriza.mcall2.activity.NetWorkBeenCallingActivity;
import com.evriza.mcall2.activity.NetWorkCallingActivity;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.floatWindow.state.CallCache;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.view.CountTimeTextView;

/**
 * 网络通话悬浮界面
 */

public class NetWorkCallFloatView extends BaseFloatView {
    @BindView(R.id.tv_time)
    CountTimeTextView tvTime;

    public NetWorkCallFloatView(Context context, WindowManager.LayoutParams params) {
        super(context, params);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.network_floating_window, null);
        ButterKnife.bind(this, view);
        addView(view);
        // Counting resumes from the cached elapsed time, so the display continues the call's
        // duration instead of starting at zero.
        tvTime.starCountTime(CallCache.getInstance().getTime());
        setOnclickListener(this::returnToCallScreen);
    }

    /**
     * 返回通话界面并关闭悬浮窗
     */
    private void returnToCallScreen() {
        // The timer stops first so the time extra below reads the duration stopTimer has just
        // saved.
        stopTimer();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("callingToUserInfo", CallCache.getInstance().getUserInfo());
        intent.putExtra("time", CallCache.getInstance().getTime());
        intent.putExtra("bgUrl", CallCache.getInstance().getBgUrl());
        intent.putExtra("isFromLocal", CallCache.getInstance().isFromLocal());
        // Only an outgoing call, where isMainCall is true, carries the free call time.
        if (CallCache.getInstance().isMainCall()) {
            //正在打给别人的界面
            intent.putExtra("free_call_time", CallCache.getInstance().getFreeCallTime());
            intent.setClass(getContext(), NetWorkCallingActivity.class);
        } else {
            //别人打来的界面
            intent.setClass(getContext(), NetWorkBeenCallingActivity.class);
        }
        // In the foreground, NEW_TASK alone lets a non-activity context start the screen. In the
        // background, the launcher category and RESET_TASK_IF_NEEDED bring the app's task forward.
        if (CommonUtils.isAppOnForeground(getContext())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);//手动方式开启launcher activity
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
        FloatWindowUtils.dismissNetCallFloatView();
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        tvTime.stopCountTime("");
        // The final count is saved so the call screen, or a later floating window, carries on from
        // it.
        CallCache.getInstance().setTime(tvTime.getTotalDuration());
    }
}
