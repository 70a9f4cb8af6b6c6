package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

/** The live room's area where the entrance of an arriving user is shown (R.id.HorseUserComingView). */
public class LiveUserComingAnimationView extends FrameLayout {
    /** How long an entrance stays shown. */
    public static final long SHOW_MILLIS = 5000;

    private final TextView words;
    private final Runnable hide = () -> setVisibility(GONE);

    public LiveUserComingAnimationView(Context context) {
        this(context, null);
    }

    public LiveUserComingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        words = new TextView(context);
        words.setGravity(Gravity.CENTER_VERTICAL);
        words.setMinHeight((int) (36 * context.getResources().getDisplayMetrics().density));
        words.setPadding(24, 0, 24, 0);
        words.setBackgroundResource(R.color.main_color);
        words.setTextColor(getResources().getColor(R.color.white));
        addView(words, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Shows the entrance's words for SHOW_MILLIS; a later entrance takes the place of one still shown. */
    public void show(String text) {
        words.setText(text);
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MILLIS);
    }
}
