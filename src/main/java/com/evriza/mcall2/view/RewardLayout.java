package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The live room's column of gift banners (R.id.ll_gift_content); the banners stack top to bottom. */
public class RewardLayout extends LinearLayout {

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
