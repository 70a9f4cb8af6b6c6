/*
 * Uses reflection to swap the ViewPager's private scroller for one that forces a fixed duration on
 * every scroll it starts. If the field cannot be found or set, the pager keeps its own scroller
 * and only a stack trace is printed.
 */
package com.evriza.mcall2.view.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/** Sets how long a ViewPager takes to glide to another page. */
public class ViewPagerSpeedUtils {

    /** From now on the pager's page changes take duration milliseconds. */
    public static void controlViewPagerSpeed(Context context, ViewPager viewPager, int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedSpeedScroller(context, duration));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private static class FixedSpeedScroller extends Scroller {
        private final int duration;

        FixedSpeedScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
