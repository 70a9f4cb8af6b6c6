/*
 * Draws a light 5 dp ring, then a coloured arc from the top whose sweep is the stored percentage,
 * then the rounded percentage centred inside; setProgress clamps the value and requests a redraw.
 */
package com.evriza.mcall2.view.arcProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that shows a percentage (the good-rating rate): filled clockwise from the top, the number inside. */
public class RoundProgressBar extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(5 * density);
        backPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(5 * density);
        progressPaint.setColor(Color.parseColor("#FF7591"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.parseColor("#FF7591"));
    }

    /** Sets the percentage, 0 to 100. */
    public void setProgress(float progress) {
        // Values outside 0..100 are pinned, e.g. 130 becomes 100 and -5 becomes 0, so the sweep
        // never passes a full circle.
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = backPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
        // Rounds to a whole number, e.g. 66.6 shows as 67%.
        String text = Math.round(progress) + "%";
        // The baseline drops by half of ascent plus descent, and ascent is negative, so the glyphs
        // sit centred vertically: ascent -13 and descent 3 put it 5 px below the centre.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
