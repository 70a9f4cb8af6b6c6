package com.evriza.mcall2.view.stopWatchView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A stopwatch text, standing at zero: mm:ss, with centiseconds (mm:ss.cc) when they are turned on.
 */
public class BaseChronometer extends AppCompatTextView {

    private boolean showCentiseconds;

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
     * Turns the centiseconds on or off. hideWhileRunning would hide them while the stopwatch runs;
     * as nothing starts it, that changes nothing here.
     */
    public void setShowCentiseconds(boolean showCentiseconds, boolean hideWhileRunning) {
        this.showCentiseconds = showCentiseconds;
        updateText();
    }

    private void updateText() {
        setText(showCentiseconds ? "00:00.00" : "00:00");
    }
}
