package com.evriza.mcall2.view;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evriza.mcall2.MCallApplication;

/**
 * A piece of text, in the given colour and without underline, that calls the listener when tapped
 * (the protocol links appended to TextViews that use LinkMovementMethod).
 */
public class LinkableText extends SpannableString {

    public LinkableText(String text, int colorRes, View.OnClickListener listener) {
        super(text);
        final int color = ContextCompat.getColor(MCallApplication.getInstance(), colorRes);
        setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
