package com.telnelia.smspay.device;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawables for the payment dialogs built in code (PaymentDialog).
 */
public final class Utils {

    /**
     * A new white rounded panel with a grey border, light grey while pressed. Each call builds its
     * own drawable, since one drawable can back only one view.
     */
    public static Drawable getButtonBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, rounded("#e0e0e0"));
        background.addState(new int[]{}, rounded("#ffffff"));
        return background;
    }

    private static GradientDrawable rounded(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setStroke(1, Color.parseColor("#cccccc"));
        drawable.setCornerRadius(5);
        return drawable;
    }
}
