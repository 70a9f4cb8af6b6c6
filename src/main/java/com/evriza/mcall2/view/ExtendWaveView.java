/*
 * onDraw drives the animation itself. On each frame it may record a new start time, draws each
 * recorded wave by its age, drops waves older than duration, and schedules the next frame while
 * running or while waves remain. start and the two stops only change running and waveStarts, the
 * state they share with onDraw.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Speaking ripples: while running, a circle starts from the centre every so often and grows to
 * the view's edge over the duration, fading as it goes. stop() lets the circles under way finish;
 * stopImmediately() clears them.
 */
public class ExtendWaveView extends View {

    /**
     * With the default 2000 ms, a new wave starts every 666 ms (integer division), so about three
     * are on screen at once.
     */
    private static final int WAVES_PER_DURATION = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> waveStarts = new ArrayList<>();
    private long duration = 2000;
    private boolean running;
    private long lastCreate;

    public ExtendWaveView(Context context) {
        super(context);
    }

    public ExtendWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        // The value is clamped to at least 1 ms so the fraction in onDraw never divides by zero.
        this.duration = Math.max(1, duration);
    }

    public void start() {
        if (running) return;
        running = true;
        // Resetting this to 0 makes the first onDraw create a wave at once, because the uptime is
        // far past the interval.
        lastCreate = 0;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    public void stopImmediately() {
        running = false;
        waveStarts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (running && now - lastCreate >= duration / WAVES_PER_DURATION) {
            waveStarts.add(now);
            lastCreate = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The base alpha is read once and restored after the loop. Without that, each frame's
        // fading would lower the next frame's base.
        int baseAlpha = paint.getAlpha();
        Iterator<Long> it = waveStarts.iterator();
        while (it.hasNext()) {
            // The fraction is the wave's age over duration. At 1000 ms into 2000 ms it is 0.5,
            // which gives half the maximum radius and half the base alpha.
            float fraction = (now - it.next()) / (float) duration;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            paint.setAlpha((int) (baseAlpha * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        paint.setAlpha(baseAlpha);
        // Frames keep coming after stop() until the last wave ages out, then the loop ends by
        // itself.
        if (running || !waveStarts.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
