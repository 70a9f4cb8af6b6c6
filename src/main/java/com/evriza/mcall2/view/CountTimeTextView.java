package com.evriza.mcall2.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evriza.mcall2.util.TimeUtils;

/**
 * Shows a call's running time as "prefix mm:ss" (or "h:mm:ss"). starCountTime counts on from the
 * given seconds, one per second, until stopCountTime; refreshTime shows a given time once.
 */
public class CountTimeTextView extends AppCompatTextView {

    private String prefixTxt = "";
    private long totalDuration;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!counting) return;
            totalDuration++;
            showTime(totalDuration);
            postDelayed(this, 1000);
        }
    };

    public CountTimeTextView(Context context) {
        super(context);
    }

    public CountTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPrefixTxt(String prefixTxt) {
        this.prefixTxt = prefixTxt == null ? "" : prefixTxt;
    }

    /** Starts counting up from startSeconds; a count already running goes on from the new start. */
    public void starCountTime(long startSeconds) {
        totalDuration = startSeconds;
        showTime(totalDuration);
        removeCallbacks(tick);
        counting = true;
        postDelayed(tick, 1000);
    }

    /** Stops counting; a non-empty text replaces the time shown. */
    public void stopCountTime(String text) {
        counting = false;
        removeCallbacks(tick);
        if (text != null && text.length() > 0) {
            setText(text);
        }
    }

    /** Shows the given seconds without counting. */
    public void refreshTime(long seconds) {
        showTime(seconds);
    }

    /** The seconds reached so far. */
    public long getTotalDuration() {
        return totalDuration;
    }

    private void showTime(long seconds) {
        long hours = seconds / 3600;
        String time = TimeUtils.formatCountTime(seconds % 3600 / 60) + ":" + TimeUtils.formatCountTime(seconds % 60);
        setText(prefixTxt + (hours > 0 ? hours + ":" + time : time));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
