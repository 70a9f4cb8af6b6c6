/*
 * Stand-in for EaseUI's BarChartView (com.hyphenate.easeui.widget): the app has the same bar
 * animation view of its own (view.voiceLine.BarChartView), which this one is. Built in code, it
 * has no bars, so stopping it has nothing to shrink.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class BarChartView extends com.evriza.mcall2.view.voiceLine.BarChartView {
    public BarChartView(Context context) {
        super(context);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void stop() {
        if (getChildCount() > 0) {
            super.stop();
        }
    }
}
