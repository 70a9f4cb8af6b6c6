package com.evriza.mcall2.util;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * One shared movement method that makes the clickable spans of a text view react to taps.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    private static LinkTouchMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovementMethod();
        }
        return instance;
    }
}
