/*
 * Animated row of vertical bars. Construction reads the styled attributes, then adds one ImageView
 * per bar to this horizontal layout. start() animates every bar's layout height to a random target
 * and posts this Runnable to repeat after duration ms, so run() keeps the cycle going while
 * running is true. stop() clears the flag and sends each bar to height 1. Each BarItem keeps its
 * latest animator, which animateBar cancels before starting the next, so at most one animator
 * drives a bar.
 */
package com.evriza.mcall2.view.voiceLine;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evriza.mh.R;

import java.util.Random;

/**
 * 波形效果
 */
public class BarChartView extends LinearLayout implements Runnable {
    private int barCount = 1;

    private int backgroundRes;

    private int barWidth = 20;

    private int barColor;

    private int maxHeight = 0;

    private int barMargin = 5;

    private int duration = 500;

    private BarItem[] bars;

    private boolean running = false;

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        createBars();
    }

    /**
     * Leaves bars null when barCount is 0, which is the attribute default, and start() then does
     * nothing.
     */
    private void createBars() {
        if (barCount <= 0) {
            return;
        }
        bars = new BarItem[barCount];
        for (int i = 0; i < barCount; i++) {
            ImageView bar = new ImageView(getContext());

            if (backgroundRes != 0) {
                bar.setBackgroundResource(backgroundRes);
            } else {
                bar.setBackgroundColor(barColor);
            }
            // Bars start 100 px tall until their first animation; only the left margin is set, so
            // the first bar is also offset from the edge.
            LayoutParams params = new LayoutParams(barWidth, 100);
            params.setMargins(barMargin, 0, 0, 0);
            bar.setLayoutParams(params);
            this.addView(bar);
            BarItem barItem = new BarItem(bar);
            bars[i] = barItem;
        }
    }

    /**
     * Must run before createBars, which reads the counts and sizes set here; width, margin and max
     * height default to 0 px.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarChartView);
        barCount = a.getInt(R.styleable.BarChartView_bcv_barCount, 0);
        barWidth = a.getDimensionPixelSize(R.styleable.BarChartView_bcv_barWidth, 0);
        maxHeight = a.getDimensionPixelSize(R.styleable.BarChartView_bcv_maxHeight, 0);
        barMargin = a.getDimensionPixelSize(R.styleable.BarChartView_bcv_barMargin, 0);
        duration = a.getInt(R.styleable.BarChartView_bcv_duration, 500);
        backgroundRes = a.getResourceId(R.styleable.BarChartView_bcv_barBackground, 0);
        barColor = a.getColor(R.styleable.BarChartView_bcv_barColor, Color.RED);
        a.recycle();
    }

    private void animateBar(final BarItem bar, int toheight) {
        bar.view.clearAnimation();
        if (bar.animator != null) {
            bar.animator.cancel();
        }
        // The "height" property is driven through BarItem.setHeight each frame, and with one value
        // given the start is read from getHeight, i.e. the current layout height.
        ObjectAnimator animator = ObjectAnimator.ofInt(bar, "height", toheight);
        bar.animator = animator;

        animator.setDuration(duration);
        animator.start();

    }

    public boolean isStartAnimtor(){
       return running;
    }
    @Override
    public void run() {
        // A run() posted before stop() still fires once but returns without restarting.
        if (running == true) {
            start();
        }
    }

    public void start() {
        if (bars == null || bars.length <= 0) {
            return;
        }
        running = true;

        Random random = new Random();
        for (int i = 0; i < bars.length; i++) {
            // nextInt throws for 0, the attribute default, so the bound is at least 1. Targets
            // fall in 0..maxHeight-1, or stay 0 when no max height is set.
            animateBar(bars[i], (random.nextInt(Math.max(maxHeight, 1))));
        }
        // Dropping any pending run first keeps repeated start() calls from stacking several loops.
        removeCallbacks(this);
        postDelayed(this, duration);
    }

    public void stop() {
        running = false;
        for (int i = 0; bars != null && i < bars.length; i++) {
            animateBar(bars[i], 1);
        }
    }

    /**
     * Height and width here are the LayoutParams values, not the measured size; the setters call
     * requestLayout because editing the params alone does not relayout the view.
     */
    private static class BarItem {
        public View view;

        public ObjectAnimator animator;

        public BarItem(View view) {
            this.view = view;
        }

        public int getHeight() {
            return view.getLayoutParams().height;
        }

        public int getWidth() {
            return view.getLayoutParams().width;
        }

        public void setHeight(int height) {
            view.getLayoutParams().height = height;
            view.requestLayout();
        }

        public void setWidth(int width) {
            view.getLayoutParams().width = width;
            view.requestLayout();
        }
    }
}
