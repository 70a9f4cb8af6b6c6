/*
 * Stand-in for TriangleLabelView (jp.shts.android.library, unserved): a corner label, a filled
 * triangle in the view's top-left corner with its text (e.g. a day number) drawn inside it. The
 * label's top padding moves the text down.
 */
package jp.shts.android.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleLabelView extends View {

    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private String primaryText = "";
    private float labelTopPadding;

    public TriangleLabelView(Context context) {
        this(context, null);
    }

    public TriangleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trianglePaint.setColor(Color.parseColor("#FF5E8C"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setPrimaryText(String text) {
        primaryText = text == null ? "" : text;
        invalidate();
    }

    /** Space above the text, in dp. */
    public void setLabelTopPadding(float dp) {
        labelTopPadding = dp * density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, trianglePaint);
        // The text sits on the triangle's upper-left third, where it is widest.
        canvas.save();
        canvas.rotate(-45, w / 3, h / 3);
        canvas.drawText(primaryText, w / 3, h / 3 + labelTopPadding - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }
}
