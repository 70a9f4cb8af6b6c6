/*
 * setNumberString builds a new ValueAnimator on each call from the current prefix, duration and
 * listener, so these setters only affect later calls. On each frame the animated float is rounded
 * and written with the prefix as the text.
 */
package com.evriza.mcall2.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Counts its number up from one value to another over a duration, as "prefix + number". */
public class NumberAnimTextView extends AppCompatTextView {

    private String prefixString = "";
    private long duration = 1000;
    private Animator.AnimatorListener animatorListener;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPrefixString(String prefixString) {
        this.prefixString = prefixString == null ? "" : prefixString;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    /** Animates the shown number from start to end; a number that does not parse is shown as is. */
    public void setNumberString(String start, String end) {
        long from;
        long to;
        // start and end must not be null, since trim is called on both before parsing.
        try {
            from = Long.parseLong(start.trim());
            to = Long.parseLong(end.trim());
        } catch (NumberFormatException e) {
            // If either value fails to parse, end is shown as it is without animating. For
            // example, "1,200" shows as prefix + "1,200".
            setText(prefixString + end);
            return;
        }
        // The count runs through a float and Math.round, so going from 0 to 10 shows 5 at the
        // halfway point and passes through each whole number on the way.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setText(prefixString + Math.round((float) a.getAnimatedValue())));
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }
}
