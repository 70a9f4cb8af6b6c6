/*
 * Stand-in for Jay-Goo's RangeSeekBar (com.jaygoo.widget, unserved): a two-thumb seek bar over the
 * range 0..100. A touch drags the nearer thumb; the thumbs cannot cross. Each change is reported
 * to the OnRangeChangedListener.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    /**
     * The range is fixed at 0 to 100 in this stub, unlike RangeSeekBar, whose bounds can be set.
     */
    private final float minValue = 0f;
    private final float maxValue = 100f;
    private float leftValue = minValue;
    private float rightValue = maxValue;
    private OnRangeChangedListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private boolean draggingLeft;
    private boolean dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.parseColor("#FF5E8C"));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.GRAY);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Places both thumbs; values are kept within the range and in order. */
    public void setProgress(float leftValue, float rightValue) {
        this.leftValue = clamp(Math.min(leftValue, rightValue));
        this.rightValue = clamp(Math.max(leftValue, rightValue));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(float value) {
        return trackLeft() + trackWidth() * (value - minValue) / (maxValue - minValue);
    }

    private float valueAt(float x) {
        return clamp(minValue + (x - trackLeft()) / trackWidth() * (maxValue - minValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, trackPaint);
        canvas.drawLine(xOf(leftValue), cy, xOf(rightValue), cy, rangePaint);
        canvas.drawCircle(xOf(leftValue), cy, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(rightValue), cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(x - xOf(leftValue)) <= Math.abs(x - xOf(rightValue));
                if (leftValue == rightValue) draggingLeft = x < xOf(leftValue);
                dragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveThumb(x);
                    dragging = false;
                    if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        float v = valueAt(x);
        if (draggingLeft) {
            leftValue = Math.min(v, rightValue);
        } else {
            rightValue = Math.max(v, leftValue);
        }
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftValue, rightValue, true);
    }
}
