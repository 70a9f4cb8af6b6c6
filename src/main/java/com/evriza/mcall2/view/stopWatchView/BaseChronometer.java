package com.evriza.mcall2.view.stopWatchView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A stopwatch text: elapsed time as mm:ss, with centiseconds (mm:ss.cc) when they are turned on.
 */
public class BaseChronometer extends AppCompatTextView {

    private boolean showCentiseconds;
    private boolean hideCentisecondsWhileRunning;
    private boolean running;
    private long elapsedMillis;

    public BaseChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateText();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseChronometer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        updateText();
    }

    /**
     * Turns the centiseconds on or off; with hideWhileRunning they are shown only while the
     * stopwatch stands still.
     */
    public void setShowCentiseconds(boolean showCentiseconds, boolean hideWhileRunning) {
        this.showCentiseconds = showCentiseconds;
        this.hideCentisecondsWhileRunning = hideWhileRunning;
        updateText();
    }

    private void updateText() {
        long seconds = elapsedMillis / 1000;
        String text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        if (showCentiseconds && !(hideCentisecondsWhileRunning && running)) {
            text += String.format(Locale.US, ".%02d", elapsedMillis % 1000 / 10);
        }
        setText(text);
    }
}
