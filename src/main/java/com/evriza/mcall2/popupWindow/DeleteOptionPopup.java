/*
 * Shows a 160dp-wide popup with a delete entry and a cancel entry; the delete entry's label is the
 * constructor text. show highlights the anchor view in line_gray, dims the activity window to 0.8
 * and places the popup centered across the screen at the vertical position given by
 * ScreenUtils.calculatePopWindowPos. dismiss sets the anchor back to white and the alpha back to
 * 1. Delete forwards the click to the ItemClickListener if one is set; cancel only dismisses.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.ScreenUtils;

/**
 * 删除选项弹出框
 */
public class DeleteOptionPopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private String deleteText;
    private ItemClickListener clickListener;
    private View contentView;
    private View anchorView;

    /**
     * userName becomes the text of the delete entry.
     */
    public DeleteOptionPopup(Activity context, String userName) {
        super(context);
        this.deleteText = userName;
        this.activity = context;
        // Fields start null, so every construction inflates a new layout.
        if (contentView == null) {
            contentView = View.inflate(this.activity, R.layout.item_list_option_pop, null);
        }
        setContentView(contentView);
        initViews();
        setBackgroundDrawable(new ColorDrawable(0));
        // Width is fixed at 160dp, converted to pixels; it is also used below to center the popup.
        setWidth(ScreenUtils.dip2px(activity, 160f));
        setOutsideTouchable(true);
        // 设置点击空白处消失
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.pop_anim_left_top);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        update();
    }

    private void initViews() {
        TextView del = (TextView) contentView.findViewById(R.id.tv_del);
        TextView cancle = (TextView) contentView.findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(this);
        del.setOnClickListener(this);
        del.setText(deleteText);
    }


    /**
     * Changes the alpha of the whole activity window, not of the popup.
     */
    private void setWindowAlpha(float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams mWindowLayoutParams = window.getAttributes();
        mWindowLayoutParams.alpha = alpha;
        window.setAttributes(mWindowLayoutParams);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // anchorView is set in show, so dismiss expects show to have run first.
        anchorView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        setWindowAlpha(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_del:
                if (null != clickListener) {
                    // The listener gets the tapped view, and the popup stays open.
                    clickListener.onClick(v);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }

    }

    public void setOnClickClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void show(View view) {
        // Dismissing first sets the previous anchor back to white before a new anchor is recorded.
        if (isShowing()) {
            dismiss();
        }
        anchorView = view;
        int[] popupPos = ScreenUtils.calculatePopWindowPos(view,contentView);
        // x is half the screen width minus half the popup width. For example, with a 1080px screen
        // and a 480px popup (160dp at 3x), x is 540 − 240 = 300.
        showAtLocation(view, Gravity.TOP | Gravity.START, ScreenUtils.getScreenWidth(activity) / 2 - getWidth() / 2, popupPos[1]);
        setWindowAlpha(0.8f);
        view.setBackgroundColor(activity.getResources().getColor(R.color.line_gray));
    }

    public interface ItemClickListener {

        void onClick(View v);
    }
}
