/*
 * Stand-in for VerificationCodeEditText (com.jkb.vcedittext, unserved): an EditText for a 4-digit
 * code, drawn as four cells each showing one digit with a line under it (the filled and the
 * current cell highlighted). Every change is reported, and onInputCompleted once all four digits
 * are in.
 */
package com.jkb.vcedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerificationCodeEditText extends EditText {

    /**
     * The code length is fixed at four in this stub, while the library reads the number of cells
     * from its attributes.
     */
    private static final int CODE_LENGTH = 4;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private VerificationAction.OnVerificationCodeChangedListener mListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        setMinHeight((int) (48 * density));
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener == null) return;
                mListener.onVerCodeChanged(s, start, before, count);
                if (s.length() == CODE_LENGTH) {
                    mListener.onInputCompleted(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
            }
        });
    }

    public void setOnVerificationCodeChangedListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits are drawn in cells instead of as one line of text.
        CharSequence text = getText();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) CODE_LENGTH;
        float gap = 8 * density;
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = getPaddingLeft() + i * cellWidth + gap;
            float right = getPaddingLeft() + (i + 1) * cellWidth - gap;
            linePaint.setColor(i <= text.length() && isFocused() || i < text.length()
                    ? Color.parseColor("#FF5E8C") : Color.LTGRAY);
            canvas.drawLine(left, bottom, right, bottom, linePaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), (left + right) / 2, baseline, textPaint);
            }
        }
    }
}
