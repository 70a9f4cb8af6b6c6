/*
 * Shows a gift guide bubble above and to the left of an anchor view and closes it after five
 * seconds. The constructor inflates and binds the layout, and showAndDismiss measures, places and
 * schedules the dismissal.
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
import com.evriza.mcall2.util.ScreenUtils;
import com.orhanobut.logger.Logger;

public class GiftGuidePopup extends FadePopWindow {



    public GiftGuidePopup(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_live_guide_gift, null);
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(null);
        ButterKnife.bind(this, contentView);
    }



    public void showAndDismiss(View anchor) {
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example at density 2: content 200px wide, anchor 40px wide, 6dp = 12px gives left = 148.
        // The popup's right edge then ends 12px past the anchor's right edge.
        int left = getContentView().getMeasuredWidth() - anchor.getWidth() - ScreenUtils.dip2px(getContext(), 6);
        // Negating this lifts the popup from below the anchor to above it, with its bottom 5dp
        // above the anchor's top. For example, content 80px high and anchor 40px high give bottom
        // = 130px at density 2.
        int bottom = getContentView().getMeasuredHeight() + anchor.getHeight() + ScreenUtils.dip2px(getContext(), 5);
        Logger.d("---- x = " + left);
        Logger.d("---- y = " + bottom);
        showAsDropDown(anchor, -left, -bottom);

        // new Handler() takes the calling thread's Looper, so showAndDismiss has to be called on a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 5 * 1000);
    }
}
