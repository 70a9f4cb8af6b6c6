/*
 * Draws 24 equal wedges around the view's center with a white disc over the middle, so only a ring
 * shows, and turns a finger lift inside that ring into an hour from 0 to 23. The chosen hours live
 * in one sorted set: onDraw reads it for the wedge colors and onTouchEvent toggles it. Each toggle
 * redraws the dial and posts a fresh copy of the set on the default EventBus.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evriza.mcall2.entity.event.RoundEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;
import java.util.TreeSet;

/**
 * The call-time dial: a ring of 24 hours, hour 0 at the top and going clockwise. Tapping an hour
 * ticks or unticks it, and the hours now chosen are posted as a RoundEvent.
 */
public class RoundMenuView extends View {

    private static final int HOURS = 24;

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * setNumSet copies the caller's set into a new TreeSet, so later changes to the caller's set
     * do not reach the dial.
     */
    private Set<Integer> numSet = new TreeSet<>();

    public RoundMenuView(Context context) {
        this(context, null);
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setNumSet(Set<Integer> numSet) {
        this.numSet = new TreeSet<>(numSet);
    }

    /** The chosen hours (the view's own set, sorted). */
    public Set<Integer> getNumSet() {
        return numSet;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dial is the circle that fits the shorter side, centered in the view. Each wedge
        // spans 360 / 24 = 15 degrees.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / HOURS;
        for (int hour = 0; hour < HOURS; hour++) {
            boolean chosen = numSet.contains(hour);
            sectorPaint.setStyle(Paint.Style.FILL);
            sectorPaint.setColor(chosen ? Color.parseColor("#FF7591") : Color.parseColor("#EEEEEE"));
            // Canvas angles start at 3 o'clock and grow clockwise, so the -90 puts hour 0 at 12
            // o'clock, and hour 6 starts at -90 + 90 = 0, which is 3 o'clock. Each wedge is filled
            // and then outlined in white with the same arc, which separates it from its
            // neighbours.
            canvas.drawArc(oval, -90 + hour * sweep, sweep, true, sectorPaint);
            sectorPaint.setStyle(Paint.Style.STROKE);
            sectorPaint.setColor(Color.WHITE);
            canvas.drawArc(oval, -90 + hour * sweep, sweep, true, sectorPaint);
            // The label sits in the middle of its wedge at 80% of the radius, outside the 55% disc
            // drawn last. Adding a third of the text size lowers the baseline so the digits sit
            // roughly centered on that point.
            double angle = Math.toRadians(-90 + (hour + 0.5) * sweep);
            textPaint.setColor(chosen ? Color.WHITE : Color.parseColor("#666666"));
            canvas.drawText(String.valueOf(hour), cx + (float) (Math.cos(angle) * radius * 0.8),
                    cy + (float) (Math.sin(angle) * radius * 0.8) + textPaint.getTextSize() / 3, textPaint);
        }
        sectorPaint.setStyle(Paint.Style.FILL);
        sectorPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * 0.55f, sectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Accepting the down is what makes the matching up reach this view. The hour is chosen
        // only on the up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // A lift outside the dial or on the inner disc is consumed but changes nothing.
        if (distance > radius || distance < radius * 0.55f) {
            return true;
        }
        // atan2 measures from 3 o'clock, so adding 90 moves zero to 12 o'clock. A lift straight
        // left of center gives 180 + 90 = 270 degrees, and 270 / 15 is hour 18. The upper-left
        // quarter comes out negative and wraps by 360. The modulo folds a value that rounds up to
        // 24 back to hour 0.
        double degrees = Math.toDegrees(Math.atan2(dy, dx)) + 90;
        if (degrees < 0) degrees += 360;
        int hour = (int) (degrees / (360f / HOURS)) % HOURS;
        // remove returns false when the hour was not chosen. So one call unticks a chosen hour,
        // and only otherwise does add tick it.
        if (!numSet.remove(hour)) {
            numSet.add(hour);
        }
        invalidate();
        // A copy is posted, so subscribers keep the set as it was at this tap while later taps
        // change numSet.
        EventBus.getDefault().post(new RoundEvent(new TreeSet<>(numSet)));
        return true;
    }
}
