/*
 * onTouchEvent maps the finger's y to one of 27 equal cells, stores it in touched and shows that
 * letter in the dialog TextView. onDraw reads touched to colour that letter. Lifting or cancelling
 * resets touched to -1 and hides the dialog.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A–Z strip beside a list: while a finger is on it, the letter under the finger is shown
 * large in the given centre TextView.
 */
public class LetterIndexView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textViewDialog;
    private int touched = -1;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 scaled by the density gives an 11 dp text size.
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().density);
    }

    public void setTextViewDialog(TextView textViewDialog) {
        this.textViewDialog = textViewDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height is split into equal cells. A baseline at three quarters of a cell places each
        // glyph roughly centred in its cell.
        float cellHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touched ? Color.parseColor("#FF7591") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + cellHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: a height of 540 px gives 20 px cells, so y = 45 maps to index 2, "C". A finger
        // dragged above or below the strip is clamped to "A" or "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touched = index;
                if (textViewDialog != null) {
                    textViewDialog.setText(LETTERS[index]);
                    textViewDialog.setVisibility(VISIBLE);
                }
                break;
            // UP, CANCEL and any other action end the selection.
            default:
                touched = -1;
                if (textViewDialog != null) {
                    textViewDialog.setVisibility(INVISIBLE);
                }
                break;
        }
        invalidate();
        // Returning true for DOWN keeps the MOVE and UP events coming to this view.
        return true;
    }
}
