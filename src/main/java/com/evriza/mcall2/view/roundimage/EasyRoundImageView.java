package com.evriza.mcall2.view.roundimage;

import android.content.Context;
import android.util.AttributeSet;

/** A rounded-corner ImageView (the hot-topic covers); clips as {@link RoundedImageView} does. */
public class EasyRoundImageView extends RoundedImageView {

    public EasyRoundImageView(Context context) {
        super(context);
    }

    public EasyRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
