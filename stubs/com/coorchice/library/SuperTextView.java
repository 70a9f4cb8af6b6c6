/*
 * Stand-in for SuperTextView (com.coorchice.library, unserved): the project uses it only as a
 * TextView (text and visibility), so it is a plain TextView.
 */
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
