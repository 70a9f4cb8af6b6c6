/*
 * Chronometer view whose every constructor ends with centisecond display switched on, so the
 * setting holds however the view is created, from code or from an XML layout.
 */
package com.evriza.mcall2.view.stopWatchView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

public class ChronometerWithMillis extends BaseChronometer {

    public ChronometerWithMillis(Context context) {
        this(context, null);
    }

    public ChronometerWithMillis(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChronometerWithMillis(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enableCentiseconds();
    }

    /**
     * The Lollipop target only marks the four-argument super call for lint; on older API levels
     * use the other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChronometerWithMillis(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        enableCentiseconds();
    }

    private void enableCentiseconds() {
        setShowCentiseconds(true, false);
    }
}
