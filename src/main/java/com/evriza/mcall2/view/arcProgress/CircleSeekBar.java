/*
 * Draws a faint full ring, an arc of 360 × curProcess / maxProcess degrees starting at 12 o'clock,
 * and a dot at the arc's end. Each touch move turns the finger's angle around the center into a
 * process value. The public flags show outside code which phase the gesture is in, and needSeek
 * decides whether the lift posts a CircleProgressUpEvent on the default EventBus.
 * setIsCanTouch(false) turns touch handling off entirely.
 */
package com.evriza.mcall2.view.arcProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evriza.mcall2.entity.event.CircleProgressUpEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A round seek bar: the ring fills clockwise from the top as the process goes from 0 to its
 * maximum. While touching is allowed, dragging the thumb moves the process (isDragging, and
 * isSeeking/needSeek once it moved) and tells the listener; letting go posts a
 * CircleProgressUpEvent so the player seeks there.
 */
public class CircleSeekBar extends View {

    public boolean isDragging;
    public boolean isSeeking;
    /**
     * Set by any move, and read and cleared on lift, so a tap without movement posts nothing.
     */
    public boolean needSeek;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;
    /**
     * Changed only through setMaxProcess, which keeps it at 1 or more, so the division in onDraw
     * is never by zero.
     */
    private int maxProcess = 100;
    /**
     * setCurProcess clamps the value into 0..maxProcess as it stands at the time of the call.
     */
    private int curProcess;
    private boolean canTouch = true;
    private OnSeekBarChangeListener onSeekBarChangeListener;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        initPaints();
    }

    /** Sets the ring, progress and thumb paints back to their first look. */
    public void initPaints() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF7591"));
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        invalidate();
    }

    public void setMaxProcess(int maxProcess) {
        this.maxProcess = Math.max(1, maxProcess);
        invalidate();
    }

    public int getCurProcess() {
        return curProcess;
    }

    public void setCurProcess(int curProcess) {
        this.curProcess = Math.max(0, Math.min(curProcess, maxProcess));
        invalidate();
    }

    public void setIsCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.onSeekBarChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves twice the stroke width between the ring and the edge, which makes room
        // for the thumb and its radius of 1.5 strokes.
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth * 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        float sweep = 360f * curProcess / maxProcess;
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
        // The thumb uses the same angle as the arc's end, measured from 3 o'clock. At 25 of 100
        // the sweep is 90 degrees, so the angle is 0 radians and the thumb sits at 3 o'clock.
        double angle = Math.toRadians(sweep - 90);
        canvas.drawCircle(cx + (float) (Math.cos(angle) * radius), cy + (float) (Math.sin(angle) * radius),
                strokeWidth * 1.5f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch turned off, events are left unhandled and pass on to the parent.
        if (!canTouch) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                // Stops a scrolling parent from taking the gesture once a drag begins.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The angle is measured clockwise from 12 o'clock. A finger straight below the
                // center gives 90 + 90 = 180 degrees, so with a maximum of 100 the process becomes
                // 50. The value follows the finger's angle, not how far the finger moved. Angles
                // in the upper-left quarter come out negative and wrap by 360.
                double degrees = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f,
                        event.getX() - getWidth() / 2f)) + 90;
                if (degrees < 0) degrees += 360;
                // Truncation keeps the value below maxProcess while degrees stays under 360.
                setCurProcess((int) (maxProcess * degrees / 360));
                isSeeking = true;
                needSeek = true;
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onProgressChanged(this, curProcess);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // The seek event is posted only when the gesture included a move. Both flags are
                // cleared afterwards, ready for the next gesture.
                if (needSeek) {
                    EventBus.getDefault().post(new CircleProgressUpEvent());
                }
                isSeeking = false;
                needSeek = false;
                return true;
            default:
                return true;
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(CircleSeekBar seekBar, int progress);
    }
}
