/*
 * Builds its own row in code: a 36 dp circular avatar and a single-line white text on a dark
 * rounded background, hidden until setLivePushView fills it from a LivePushInfo and shows it. A
 * delayed runnable hides it again after SHOW_MILLIS, and each new push restarts that timer. A tap
 * while info is held hides the banner and joins the room by live id; unInit clears the info, the
 * timer and the banner.
 */
package com.evriza.mcall2.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.mcall2.entity.LivePushInfo;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.CircleImageView;

/**
 * The main screen's "went live" banner: the host's picture and "nick 正在直播：theme" for a few
 * seconds; a tap on it joins that live room.
 */
public class LivePushView extends LinearLayout {

    private static final long SHOW_MILLIS = 5000;

    private final CircleImageView avatarView;
    private final TextView textView;
    private LivePushInfo pushInfo;
    /**
     * Kept as one instance so removeCallbacks can find and drop the pending hide.
     */
    private final Runnable hideRunnable = () -> setVisibility(GONE);

    public LivePushView(Context context) {
        this(context, null);
    }

    public LivePushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (36 * density);
        int pad = (int) (6 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        // A radius larger than half the banner's height gives it fully round ends.
        background.setCornerRadius(size);
        setBackground(background);
        avatarView = new CircleImageView(context);
        addView(avatarView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setSingleLine(true);
        textView.setPadding(pad, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        setOnClickListener(v -> {
            // After unInit pushInfo is null, so taps do nothing.
            if (pushInfo != null) {
                setVisibility(GONE);
                AppUtils.joinLiveRoom(getContext(), String.valueOf(pushInfo.getLiveid()));
            }
        });
    }

    /** Shows the banner for the host who went live. */
    public void setLivePushView(LivePushInfo info) {
        if (info == null) return;
        pushInfo = info;
        ImageLoader.getInstance().loadCircleImage(getContext(), avatarView, info.getImg());
        // A missing theme shows as an empty string instead of the word null.
        String theme = info.getTheme() == null ? "" : info.getTheme();
        textView.setText(info.getNick() + " 正在直播：" + theme);
        setVisibility(VISIBLE);
        // Drops the previous hide, so a second push within five seconds still stays up a full five
        // seconds.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_MILLIS);
    }

    /** Hides the banner and drops its pending hide, when the screen goes away. */
    public void unInit() {
        removeCallbacks(hideRunnable);
        pushInfo = null;
        setVisibility(GONE);
    }
}
