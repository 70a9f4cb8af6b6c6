/*
 * Shows a guide bubble from the popwindow_live_guide_attention layout beside an anchor view and
 * closes it after five seconds. The constructor inflates and binds the layout once. showAndDismiss
 * then measures the content, places it to the anchor's left and schedules the dismissal.
 */
package com.evriza.mcall2.popupWindow.guide;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.popupWindow.FadePopWindow;
import com.orhanobut.logger.Logger;

public class AttentionGuidePopup extends FadePopWindow {


    public AttentionGuidePopup(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_live_guide_attention, null);
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(null);
        ButterKnife.bind(this, contentView);
    }

    public void showAndDismiss(View anchor) {
        // The content has not been laid out yet, so it is measured with no size limit to learn its
        // natural width before placing it.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int left = getContentView().getMeasuredWidth();
        Logger.d("---- left = " + left);
        // Shifting left by the full width puts the popup's right edge on the anchor's left edge,
        // just below the anchor; a 300px-wide bubble starts 300px left of the anchor.
        showAsDropDown(anchor, -left, 0);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismissal if the popup was already closed during the five seconds.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 5 * 1000);
    }
}
