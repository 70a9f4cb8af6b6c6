/*
 * A bottom sheet dialog that, when it starts, sets the sheet's peek height to the full measured
 * height of its content, so all of it shows at once. It also pins the sheet container to the top,
 * centred horizontally. The content view is captured only through the two View-taking
 * setContentView overloads; if neither was used, the adjustment is skipped.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class BottomSheetPeekDialog extends BottomSheetDialog {

    private View contentView;

    public BottomSheetPeekDialog(Context context) {
        super(context);
    }

    public BottomSheetPeekDialog(Context context, int theme) {
        super(context, theme);
    }

    private void adjustBottomSheetPeek() {
        if (contentView == null) {
            return;
        }

        View parent = (View) contentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);

        // Zero specs mean UNSPECIFIED in both directions, so the measured height is the content's
        // natural height, not one bounded by the screen.
        contentView.measure(0, 0);
        behavior.setPeekHeight(contentView.getMeasuredHeight());

        CoordinatorLayout.LayoutParams mParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(mParams);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs in onStart because the content must already sit inside the sheet container for
        // getParent to return it.
        adjustBottomSheetPeek();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        this.contentView = view;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        this.contentView = view;
    }

}
