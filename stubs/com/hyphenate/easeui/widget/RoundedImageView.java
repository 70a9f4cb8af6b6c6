/*
 * Stand-in for EaseUI's RoundedImageView (com.hyphenate.easeui.widget): the app has the same
 * rounded image view of its own (view.roundimage.RoundedImageView), which this one is.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends com.evriza.mcall2.view.roundimage.RoundedImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
