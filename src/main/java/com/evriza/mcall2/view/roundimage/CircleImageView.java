package com.evriza.mcall2.view.roundimage;

import android.content.Context;
import android.util.AttributeSet;

/** An ImageView whose picture is clipped to a circle (an oval inside its bounds). */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isOval() {
        return true;
    }
}
