/*
 * Stand-in for zhy's AutoLayout AutoLinearLayout (com.zhy.autolayout, unserved). The library
 * scales px sizes to the screen; the project's layouts use it as a plain container, so it is a
 * LinearLayout.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
