/*
 * Stand-in for EaseUI's EaseTitleBar (com.hyphenate.easeui.widget) as the app customised it,
 * built in code: back and more buttons, the title with the peer's online state, a follow
 * (关注) button, and the cancel and finish (完成) buttons of report mode.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseTitleBar extends LinearLayout {
    private final ImageView leftImage;
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView onlineView;
    private final TextView attentionView;
    private final TextView finishView;
    private final ImageView rightImage;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(EaseCommonUtils.dip2px(context, 48));
        int pad = EaseCommonUtils.dip2px(context, 12);
        leftImage = new ImageView(context);
        leftImage.setPadding(pad, pad, pad, pad);
        leftImage.setVisibility(GONE);
        addView(leftImage);
        cancelView = button(context, "取消", Color.parseColor("#333333"));
        addView(cancelView);
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(VERTICAL);
        center.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine();
        center.addView(titleView);
        onlineView = new TextView(context);
        onlineView.setTextSize(11);
        onlineView.setVisibility(GONE);
        center.addView(onlineView);
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        attentionView = button(context, "+关注", Color.parseColor("#ff7591"));
        addView(attentionView);
        finishView = button(context, "完成", Color.parseColor("#ff7591"));
        addView(finishView);
        rightImage = new ImageView(context);
        rightImage.setPadding(pad, pad, pad, pad);
        rightImage.setVisibility(GONE);
        addView(rightImage);
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        int pad = EaseCommonUtils.dip2px(context, 12);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setVisibility(GONE);
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(VISIBLE);
    }

    /** Takes the back arrow away (report mode shows the cancel button there instead). */
    public void setLeftImage() {
        leftImage.setVisibility(GONE);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftImage.setVisibility(visibility);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    public void setCancleLayoutClickListener(OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setCancelLayoutVisibility(int visibility) {
        cancelView.setVisibility(visibility);
    }

    public void setFinishText(String text) {
        finishView.setText(text);
    }

    public void setFinishLayoutClickListener(OnClickListener listener) {
        finishView.setOnClickListener(listener);
    }

    public void setFinishLayoutVisibility(int visibility) {
        finishView.setVisibility(visibility);
    }

    public void setAttentionClickListener(OnClickListener listener) {
        attentionView.setOnClickListener(listener);
    }

    /** Shows the follow button when the user does not follow the peer yet. */
    public void setTvAttention(boolean show) {
        attentionView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTvOnline(boolean online) {
        onlineView.setText(online ? "在线" : "离线");
        onlineView.setTextColor(online ? Color.parseColor("#3cb371") : Color.GRAY);
        onlineView.setVisibility(VISIBLE);
    }

    /** Hides the online state (report mode). */
    public void setTvOnlineVisibility() {
        onlineView.setVisibility(GONE);
    }
}
