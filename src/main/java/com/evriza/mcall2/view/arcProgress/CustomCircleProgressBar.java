/*
 * Draws a faint full ring with a coloured arc over it, starting at the top, whose sweep is
 * progress as a share of maxProgress. Progress comes from setProgress, which fixes it, or from
 * startAnim, whose ValueAnimator moves it linearly to the maximum and redraws on each frame. Both
 * paths cancel the previous animator first, so only one runs at a time, and detaching the view
 * cancels it too.
 */
package com.evriza.mcall2.view.arcProgress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A countdown ring: it fills clockwise from the top as the progress goes to its maximum; startAnim
 * fills it from a given progress to full over a number of seconds.
 */
public class CustomCircleProgressBar extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private float progress;
    private ValueAnimator animator;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both arcs share a 3 dp stroke in pixels, e.g. 9 px at density 3.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#66FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#FFD200"));
    }

    public void setMaxProgress(int maxProgress) {
        // Keeps the divisor in onDraw at least 1, so zero or negative values become 1.
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public void setProgress(int progress) {
        // Cancels a running fill so its next frame cannot overwrite the value set here.
        stopAnimator();
        this.progress = progress;
        invalidate();
    }

    /** Fills the ring from startProgress to the maximum over seconds seconds. */
    public void startAnim(int startProgress, int seconds) {
        stopAnimator();
        // The end value is the maximum at this moment; a later setMaxProgress does not move it.
        animator = ValueAnimator.ofFloat(startProgress, maxProgress);
        // Negative seconds give a zero duration, and the long literal keeps the millisecond
        // product from overflowing int.
        animator.setDuration(Math.max(0, seconds) * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = backPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // The sweep is capped at a full circle: with maxProgress 100, progress 25 gives 90 degrees
        // and 130 still gives 360.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }
}
