/*
 * Stand-in for Flipboard's BottomSheetLayout (com.flipboard.bottomsheet, unserved): the project
 * uses it only as the container of its main content (no sheet is ever shown), so it is a
 * FrameLayout.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
