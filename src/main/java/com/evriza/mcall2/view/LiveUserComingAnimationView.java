package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The live room's area where the entrance of an arriving user is shown (R.id.HorseUserComingView). */
public class LiveUserComingAnimationView extends FrameLayout {

    public LiveUserComingAnimationView(Context context) {
        super(context);
    }

    public LiveUserComingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
