package cn.iwgang.simplifyspan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

import cn.iwgang.simplifyspan.other.SpecialGravity;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

/**
 * Builds styled text for a TextView piece by piece: normal text as it is, special text units in
 * their colour, size and weight, and pictures. A unit with CENTER gravity is centred on the
 * middle of the TextView's normal text.
 */
public class SimplifySpanBuild {

    private final Context context;
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public SimplifySpanBuild appendNormalText(String text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public SimplifySpanBuild appendSpecialUnit(SpecialTextUnit unit) {
        int start = builder.length();
        builder.append(unit.getText());
        int end = builder.length();
        if (start == end) {
            return this;
        }
        if (unit.hasTextColor()) {
            builder.setSpan(new ForegroundColorSpan(unit.getTextColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (unit.isBold()) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (unit.getTextSize() > 0 || unit.getGravity() == SpecialGravity.CENTER) {
            float sizePx = unit.getTextSize() > 0
                    ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unit.getTextSize(),
                    context.getResources().getDisplayMetrics())
                    : textView.getTextSize();
            builder.setSpan(new SizeSpan(sizePx, textView.getTextSize(), unit.getGravity() == SpecialGravity.CENTER),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SimplifySpanBuild appendSpecialUnit(SpecialImageUnit unit) {
        int start = builder.length();
        builder.append("\uFFFC");
        builder.setSpan(new PictureSpan(unit), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }

    /** Sets the text size and, when centred, lifts the text so its middle meets the normal text's. */
    private static class SizeSpan extends MetricAffectingSpan {
        private final float sizePx;
        private final float normalSizePx;
        private final boolean center;

        SizeSpan(float sizePx, float normalSizePx, boolean center) {
            this.sizePx = sizePx;
            this.normalSizePx = normalSizePx;
            this.center = center;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        private void apply(TextPaint paint) {
            if (center) {
                paint.setTextSize(normalSizePx);
                float normalMiddle = (paint.ascent() + paint.descent()) / 2;
                paint.setTextSize(sizePx);
                float middle = (paint.ascent() + paint.descent()) / 2;
                paint.baselineShift += (int) (normalMiddle - middle);
            } else {
                paint.setTextSize(sizePx);
            }
        }
    }

    /** Draws the unit's picture at its size, on the baseline or centred on the text. */
    private static class PictureSpan extends ReplacementSpan {
        private final SpecialImageUnit unit;
        private final Rect dst = new Rect();

        PictureSpan(SpecialImageUnit unit) {
            this.unit = unit;
        }

        private int top(Paint paint) {
            if (unit.getGravity() == SpecialGravity.CENTER) {
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                return (fm.ascent + fm.descent) / 2 - unit.getHeight() / 2;
            }
            return -unit.getHeight();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                int top = top(paint);
                int bottom = top + unit.getHeight();
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                fm.ascent = Math.min(pfm.ascent, top);
                fm.descent = Math.max(pfm.descent, bottom);
                fm.top = Math.min(pfm.top, top);
                fm.bottom = Math.max(pfm.bottom, bottom);
            }
            return unit.getWidth();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            if (unit.getBitmap() == null) {
                return;
            }
            int imageTop = y + top(paint);
            dst.set((int) x, imageTop, (int) x + unit.getWidth(), imageTop + unit.getHeight());
            canvas.drawBitmap(unit.getBitmap(), null, dst, paint);
        }
    }
}
