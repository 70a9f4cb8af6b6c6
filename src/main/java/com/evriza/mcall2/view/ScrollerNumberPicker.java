/*
 * Draws its strings as rows of fixed height. The row at index selected is centered between two
 * divider lines, and every other row is offset by its distance from it plus dragOffset, the finger
 * movement not yet turned into whole rows. During a drag, indexAtCenter turns that offset into the
 * row now nearest the middle. The picker then moves selected to that row and takes the rows
 * crossed out of dragOffset, so the picture stays still while the index changes. On lift the
 * leftover offset is dropped, which snaps the column onto the selected row.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel picker: its texts stand in a column, the one in the middle row is selected. Dragging
 * moves the column (reporting selecting), and letting go snaps to the nearest text and reports
 * endSelect.
 */
public class ScrollerNumberPicker extends View {

    /**
     * The number of rows meant to show at once. It only sets the height the picker asks for.
     */
    private static final int SHOW_COUNT = 5;

    private final ArrayList<String> dataList = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    /**
     * The index of the middle row. It stays within 0..size-1 while the list has items and is 0
     * when the list is empty.
     */
    private int selected;
    /**
     * How far the column is shifted from rest, in pixels. A positive value moves the rows down and
     * shows earlier items.
     */
    private float dragOffset;
    private float lastY;
    private OnNumberSelectListener onSelectListener;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
    }

    public void setData(ArrayList<String> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        // The old index is kept when it still fits the new list and is otherwise clamped to the
        // last item. An empty list gives max(0, min(selected, -1)) = 0.
        selected = Math.max(0, Math.min(selected, dataList.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    /** Selects the text at index (clamped to the list) without reporting it. */
    public void setDefault(int index) {
        selected = Math.max(0, Math.min(index, dataList.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    /** The selected text, or "" when the list is empty. */
    public String getSelectedText() {
        return selected < dataList.size() ? dataList.get(selected) : "";
    }

    public int getListSize() {
        return dataList.size();
    }

    public void setOnSelectListener(OnNumberSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 5 × 40 dp = 200 dp unless the parent's spec fixes or limits the height. The
        // width comes from the spec alone.
        int height = resolveSize((int) (itemHeight * SHOW_COUNT), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        for (int i = 0; i < dataList.size(); i++) {
            // Row i sits (i - selected) rows from the middle. With selected 3, row 5 is drawn 2 ×
            // itemHeight below center, shifted by the drag offset.
            float y = centerY + (i - selected) * itemHeight + dragOffset;
            // Rows lying more than one row beyond either edge are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            // Only the row within half a row of the middle, the one between the lines, gets the
            // dark color.
            boolean middle = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(middle ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Moving the baseline by half of ascent plus descent centers the glyphs vertically on
            // y.
            canvas.drawText(dataList.get(i), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty picker declines touches, so they pass to whatever lies behind it.
        if (dataList.isEmpty()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                int index = indexAtCenter();
                if (index != selected) {
                    // With itemHeight 80, selected 5 and dragOffset 100, round(1.25) = 1 gives
                    // index 4. The offset then drops to 100 - 80 = 20, so the rows do not jump.
                    // selecting is reported only when the index changes.
                    dragOffset -= (selected - index) * itemHeight;
                    selected = index;
                    if (onSelectListener != null) onSelectListener.selecting(selected, getSelectedText());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Usually the leftover offset is under half a row, so the index stays the same. At
                // the ends of the list the offset can be larger, but indexAtCenter clamps it.
                // endSelect is reported even when nothing changed.
                selected = indexAtCenter();
                dragOffset = 0;
                invalidate();
                if (onSelectListener != null) onSelectListener.endSelect(selected, getSelectedText());
                return true;
            default:
                return true;
        }
    }

    /** The index that the middle row shows after the current drag, clamped to the list. */
    private int indexAtCenter() {
        // A positive offset means the finger moved down and earlier items came into view, hence
        // the subtraction. Math.round picks the nearer whole row.
        int index = selected - Math.round(dragOffset / itemHeight);
        return Math.max(0, Math.min(index, dataList.size() - 1));
    }

    public interface OnNumberSelectListener {
        void selecting(int id, String text);

        void endSelect(int id, String text);
    }
}
