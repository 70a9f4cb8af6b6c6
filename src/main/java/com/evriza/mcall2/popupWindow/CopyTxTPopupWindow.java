/*
 * Shows a small copy button centred above an anchor view and records whether it was tapped. The
 * constructor fixes the window size, makes it focusable and dismissible by outside touches, and
 * measures the content once for positioning. showPopupWindow places it, and a tap on tv_copy sets
 * confirmed and closes it. The caller checks isConfirm after dismissal.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.ScreenUtils;

/**
 * 复制文字框
 */
public class CopyTxTPopupWindow extends PopupWindow {
    private Context context;
    /**
     * Only ever set to true, so a reused instance keeps reporting true after the first copy tap.
     */
    private boolean confirmed;
    private int popupHeight;
    private int popupWidth;

    public CopyTxTPopupWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_copy_txt, null);
        setContentView(view);
        // The window is sized to 56 x 40 dp, converted to pixels by ScreenUtils.dip2px.
        setWidth(ScreenUtils.dip2px(context, 56.0f));
        setHeight(ScreenUtils.dip2px(context, 40.0f));
        ButterKnife.bind(this, view);
        setBackgroundDrawable(null);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        /** 测量View的宽高**/
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
    }

    public boolean isConfirm() {
        return confirmed;
    }

    @OnClick(R.id.tv_copy)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            confirmed = true;
            dismiss();
        }
    }

    public void showPopupWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the popup horizontally on the anchor. For example, an anchor at x=100 with width
        // 200 and popupWidth=60 gives 100 + 100 - 30 = 170.
        int xPos = location[0] + anchor.getWidth() / 2 - popupWidth / 2;
        // Places the popup fully above the anchor, with a further 30 dp gap between them.
        int yPos = location[1] - popupHeight - ScreenUtils.dip2px(context, 30.0f);
        showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }
}
