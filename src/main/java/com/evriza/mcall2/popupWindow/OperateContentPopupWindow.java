/*
 * Bottom sheet built in code instead of from a layout. Each showPopupWindow call clears and
 * rebuilds the rows, puts one action row above a gap and a cancel row, and shows the sheet. A row
 * tap stores its type and then dismisses. getDismissType reports the choice, so it should be read
 * from a dismiss listener or after dismissal. A tap outside or Back leaves it at 0.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom sheet behind an article's "more" button: "删除" for the user's own article, "举报"
 * for another's, and "取消". The choice is read after dismissal through getDismissType.
 */
public class OperateContentPopupWindow extends FadePopWindow {

    /**
     * Only need to differ from each other and from 0, which means cancelled or no choice.
     */
    public static final int DISMISS_DELETE = 50;
    public static final int DISMISS_REPORT = 60;

    private final LinearLayout contentLayout;
    private int dismissType;

    public OperateContentPopupWindow(Context context) {
        super(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);
        setContentView(contentLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together with a non-null background let Back or a tap
        // outside dismiss the sheet.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the sheet at the bottom of the anchor's window; isMine offers delete, else report. */
    public void showPopupWindow(View anchor, boolean isMine) {
        // Reset on every show so a choice from an earlier showing is not reported again.
        dismissType = 0;
        // Rows from an earlier showing are removed; without this, each show would add another set.
        contentLayout.removeAllViews();
        if (isMine) {
            addItem("删除", Color.parseColor("#FF4A4A"), DISMISS_DELETE);
        } else {
            addItem("举报", Color.parseColor("#333333"), DISMISS_REPORT);
        }
        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // A 6 dp gap in pixels: on a density-3 screen that is 18 px.
        contentLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (6 * density())));
        // Type 0, so choosing cancel reads the same as dismissing without a choice.
        addItem("取消", Color.parseColor("#999999"), 0);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void addItem(String text, int color, final int type) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(color);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(v -> {
            // Stored before dismiss() so a dismiss listener, which dismiss() calls, already sees
            // the choice.
            dismissType = type;
            dismiss();
        });
        // Each row is 50 dp tall, for example 100 px at density 2.
        contentLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density())));
    }

    private float density() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /** 50 when delete was chosen, 60 for report, 0 otherwise. */
    public int getDismissType() {
        return dismissType;
    }
}
