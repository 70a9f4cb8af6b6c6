/*
 * Small popup placed above a chat view that offers a single resend action. A tap sets the public
 * sendResult field to 5 and dismisses the window, leaving the result for whoever handles the
 * dismissal.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.ScreenUtils;

/**
 * 聊天消息重发弹框
 */
public class ChatAgainSendPopupWindow extends PopupWindow {
    /**
     * Stays 0 until the resend item is tapped; nothing here resets it afterwards.
     */
    public int sendResult;
    private Context context;
    private int popupHeight;
    private int popupWidth;

    public ChatAgainSendPopupWindow(Context ctx) {
        super(ctx);
        this.context = ctx;
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.popupwindow_chat_again_send, null);
        setContentView(view);
        setWidth(ScreenUtils.dip2px(ctx, 112));
        setHeight(ScreenUtils.dip2px(ctx, 40));
        ButterKnife.bind(this, view);
        setBackgroundDrawable(null);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Measured with unspecified specs to get the content's natural size, whose height places
        // the popup above the anchor.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
    }

    @OnClick({R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send://重发
                sendResult = 5;
                break;
        }
        // Every click dismisses the popup.
        dismiss();
    }

    public void showPopupWindow(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup's bottom sits 30dp above the anchor's top. For example, with an anchor at
        // y=800, a measured height of 100, and dip2px returning 90, the popup is shown at y=610.
        int verticalPos = location[1] - popupHeight - ScreenUtils.dip2px(context, 30f);
        int horizontalPos = location[0];
        showAtLocation(view, Gravity.NO_GRAVITY, horizontalPos, verticalPos);
    }
}
