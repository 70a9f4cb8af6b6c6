/*
 * Draws the text twice each frame. The first pass paints the laid-out text as a 2 dp outline using
 * the view's own paint, and then the normal TextView draw fills the letters on top.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/** A TextView whose letters are drawn with a dark outline under the fill, readable on any picture. */
public class StrokeTextView extends AppCompatTextView {

    private static final int STROKE_COLOR = Color.parseColor("#803C1A00");

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // The layout is null before the first measure, and then only the normal draw runs.
        if (layout != null) {
            TextPaint paint = getPaint();
            // The outline changes the text paint that the normal draw also uses. So the color,
            // style and stroke width are saved here and put back before super.onDraw, which would
            // otherwise fill the letters with the outline's settings.
            int color = paint.getColor();
            Paint.Style style = paint.getStyle();
            float strokeWidth = paint.getStrokeWidth();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            paint.setColor(STROKE_COLOR);
            int save = canvas.save();
            // layout.draw paints from its own origin, so the canvas is moved by the total padding
            // to match where TextView places the text. restoreToCount undoes the move.
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            layout.draw(canvas);
            canvas.restoreToCount(save);
            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
