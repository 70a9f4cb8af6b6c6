/*
 * Builds a centred modal prompt from the dialog_simple layout, in a one-button or a two-button
 * form, and passes button taps on to listeners the caller registers. The constructor inflates the
 * layout, binds its views through ButterKnife, wraps them in a Dialog and chooses which button row
 * to show. Callers may then set listeners and button labels, call show, and later call dismiss.
 * The button handlers that the constructor attaches only call the listeners, so closing the dialog
 * after a tap is left to the caller, while a touch outside the dialog closes it.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

/**
 * 简单的提示对话框
 */
public class SimpleDialog implements View.OnClickListener {

    /**
     * These view fields are filled by the generated binding during ButterKnife.bind in the
     * constructor, and each id must exist in dialog_simple or binding throws.
     */
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_single_sure)
    TextView mTvSingleSure;
    @BindView(R.id.normal_layout)
    LinearLayout mNormalLayout;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    private Context context;
    private Dialog dialog;
    private View contentView;
    /**
     * Either listener may stay null, and each handler checks for null first, so a tap with no
     * listener does nothing.
     */
    private CancelClickListener cancelListener;
    private SureClickListener sureListener;

    /**
     * @param isSingleBtn true 显示一个按钮 false 显示两个按钮
     */
    public SimpleDialog(Context context, boolean isSingleBtn, String tips, String title) {
        this.context = context;
        // The layout is inflated without a parent, and setContentView below attaches it to the
        // dialog window.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_simple, null);
        // Binding has to come before any use of the view fields below, since they are null until
        // it runs.
        ButterKnife.bind(this, contentView);
        dialog = new Dialog(context, R.style.DialogStyle);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this dialog's window interact with the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // One-button mode hides the cancel and sure row and shows tv_single_sure, and two-button
        // mode does the reverse, so exactly one set of buttons is visible.
        if (isSingleBtn) {
            mNormalLayout.setVisibility(View.GONE);
            mTvSingleSure.setVisibility(View.VISIBLE);
        } else {
            mNormalLayout.setVisibility(View.VISIBLE);
            mTvSingleSure.setVisibility(View.GONE);
        }
        // A null or empty title or tips string keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(tips)) {
            mTvTips.setText(tips);
        }
        // The two-button sure and the single sure both call sureListener, so one listener covers
        // either mode.
        mTvSure.setOnClickListener(view -> onSureButtonClick(view));
        mTvCancel.setOnClickListener(view -> onCancelButtonClick(view));
        mTvSingleSure.setOnClickListener(view -> onSingleSureClick(view));
    }

    private void onSingleSureClick(View view) {
        if (sureListener != null) {
            sureListener.onSureClick();
        }
    }

    private void onCancelButtonClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancelClick();
        }
    }

    private void onSureButtonClick(View view) {
        if (sureListener != null) {
            sureListener.onSureClick();
        }
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * dialog is assigned in the constructor and never reassigned, so it is not null here.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure_pay:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

    public void setOnCancelListener(CancelClickListener listener) {
        cancelListener = listener;
    }

    public void setOnSureListener(SureClickListener listener) {
        sureListener = listener;
    }

    /**
     * 设置文本
     *
     * @param confirmation 确认提示
     */
    public void setText(String confirmation) {
        // This sets only the single-button label, so in two-button mode the two-argument form is
        // the one that has a visible effect.
        if (mTvSingleSure != null) {
            mTvSingleSure.setText(confirmation);
        }
    }

    /**
     * 设置文本
     *
     * @param confirmation 确认提示
     * @param cancel       取消提示
     */
    public void setText(String confirmation, String cancel) {
        // The null checks skip the views once the binding's unbind has cleared these fields.
        if (mTvCancel != null) {
            mTvCancel.setText(cancel);
        }
        if (mTvSure != null) {
            mTvSure.setText(confirmation);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 取消点击监听
     */
    public interface CancelClickListener {
        void onCancelClick();
    }

    /**
     * 确定点击监听
     */
    public interface SureClickListener {
        void onSureClick();
    }
}
