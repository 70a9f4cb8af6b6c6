/*
 * A reusable confirm dialog with a title, a message, yes/no buttons and an optional check row that
 * stores a per-type preference. Setters keep their values in fields and, once the views exist,
 * also write them straight to the views. onCreate, which runs on the first show(), binds the
 * views, applies the stored values and wires the buttons. The check-row and single-button options
 * are read only in bindViews, so they take effect only if set before the first show. The buttons
 * never close the dialog themselves; the supplied listeners have to call dismiss().
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.StringFormatUtils;

/**
 * 通用弹出对话框
 */
public class MessageDialog extends Dialog {


    private Context context;
    private OnYesClickListener yesListener;
    private OnNoClickListener noListener;
    private TextView messageView, titleView;
    private Button yesButton, noButton;
    private String message, title, yesText, noText;
    private SpannableString messageSpannable;
    /**
     * -1 means no gravity was set, and applyTexts then leaves the layout's gravity and padding
     * alone.
     */
    private int gravity = -1;
    /**
     * Left padding only, applied together with gravity.
     */
    private int messagePadding;
    private boolean showCheckBox;
    /**
     * Appended to the preference key, so each type's check state is stored separately.
     */
    private int dialogType;
    private boolean singleButton;

    public MessageDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /**
     * 点击监听
     */
    private void setClickListeners() {
        yesButton.setOnClickListener(v -> onYesClicked(v));
        noButton.setOnClickListener(v -> onNoClicked(v));

    }

    private void onNoClicked(View v) {
        if (noListener != null) noListener.onNoClick();
    }

    private void onCheckBoxClicked(TextView tvSelect, View v) {
        // The row is marked selected on every tap and never unselected, so the check that follows
        // depends only on showCheckBox.
        tvSelect.setSelected(true);
        if (showCheckBox && tvSelect.isSelected()) {
            // Stores, under "is_click_no_show_today" plus dialogType, the formatted time, an
            // underscore and the user id; e.g. dialogType 3 writes the key
            // is_click_no_show_today3.
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(),
                    "is_click_no_show_today" + dialogType
                    , StringFormatUtils.formatTime() + "_" + User.getInstance().getUserId());
        }
    }

    /**
     * 根据不同情况加载文字
     */
    private void applyTexts() {
        if (title != null) titleView.setText(title);
        // Both message fields may be applied; the plain message is set last and wins, though
        // setMessageSpann clears it, so normally only one is non-null.
        if (messageSpannable != null) messageView.setText(messageSpannable);
        if (message != null) messageView.setText(message);
        if (gravity != -1) {
            messageView.setGravity(gravity);
            messageView.setPadding(messagePadding, 0, 0, 0);
        }
        if (yesText != null) yesButton.setText(yesText);
        if (noText != null) noButton.setText(noText);
    }

    private void onYesClicked(View v) {
        if (yesListener != null) yesListener.onYesClick();
    }

    private void bindViews() {
        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        LinearLayout llSelect = (LinearLayout) findViewById(R.id.layout_select);
        TextView tvSelect = (TextView) findViewById(R.id.tv_select);
        // The click is wired whether or not the row is shown; the row is only made visible when
        // showCheckBox is true and otherwise keeps its layout visibility.
        llSelect.setOnClickListener(v -> onCheckBoxClicked(tvSelect, v));
        if (showCheckBox) {
            llSelect.setVisibility(View.VISIBLE);
        }
        if (singleButton) {
            //只显示一个按钮
            noButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only from here on; setters called earlier only stored their values.
        setContentView(R.layout.dialog_normal);
        bindViews();
        // Runs after bindViews so the stored texts have views to land on.
        applyTexts();
        setClickListeners();
    }

    /**
     * 设置弹框类型
     */
    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setIsShowCheckBox(boolean isShowCheckBox) {
        this.showCheckBox = isShowCheckBox;
    }

    /**
     * 设置文字描述
     */
    public void setMessage(String message) {
        this.message = message;
        // Clears any spannable so applyTexts does not show it.
        messageSpannable = null;
        if (messageView != null) messageView.setText(this.message);
    }

    public void setMessage(String message, int gravity, int padding) {
        this.message = message;
        this.gravity = gravity;
        // Unlike the other variants this keeps messageSpannable; applyTexts still ends with the
        // plain message, because it is set last.
        this.messagePadding = padding;
        if (messageView != null) {
            messageView.setText(this.message);
            messageView.setGravity(gravity);
            messageView.setPadding(padding, 0, 0, 0);
        }
    }

    /**
     * 设置文字描述带有富文本
     */
    public void setMessage(String message, String text, int color) {
        this.message = message;
        messageSpannable = null;
        // The highlighted text and the trailing question mark are built only when the view exists;
        // before the first show only the plain message is kept, and onCreate shows it without the
        // highlight.
        if (messageView != null) {
            SimplifySpanBuild sb = new SimplifySpanBuild(getContext(), messageView);
            SpecialTextUnit unit = new SpecialTextUnit(text);
            unit.setSpecialTextColor(color);
            sb.appendNormalText(this.message).appendSpecialUnit(unit).appendNormalText("?");
            messageView.setText(sb.build());

        }
    }

    public void setMessage(String message, String text, String suffix, int color) {
        this.message = message;
        messageSpannable = null;
        if (messageView != null) {

            SimplifySpanBuild sb = new SimplifySpanBuild(getContext(), messageView);
            SpecialTextUnit unit = new SpecialTextUnit(text);
            unit.setSpecialTextColor(color);
            // Same as the variant above, but with a caller-given suffix instead of the question
            // mark.
            sb.appendNormalText(message).appendSpecialUnit(unit).appendNormalText(suffix);
            messageView.setText(sb.build());

        }
    }

    /**
     * 设置富文本描述
     */
    public void setMessageSpann(SpannableString spannableString) {
        this.messageSpannable = spannableString;
        // Clears the plain message, which would otherwise override the spannable in applyTexts;
        // the spannable reaches the view only through onCreate.
        this.message = null;
    }

    /**
     * 设置取消点击
     */
    public void setNoOnclickListener(String text, OnNoClickListener listener) {
        // A null text keeps the earlier label, or the layout's own.
        if (text != null) noText = text;
        if (noButton != null && noText != null) noButton.setText(noText);
        this.noListener = listener;
    }

    /**
     * 设置是否只显示一个按钮
     */
    public void setSingleBtn(boolean singleButton) {
        // Read only in bindViews, so it must be set before the first show.
        this.singleButton = singleButton;
    }

    /**
     * 设置Title
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) titleView.setText(this.title);
    }

    /**
     * 设置确定点击
     */
    public void setYesOnclickListener(String text, OnYesClickListener listener) {
        if (text != null) yesText = text;
        if (yesButton != null && this.yesText != null) yesButton.setText(this.yesText);
        this.yesListener = listener;
    }

    //确定按钮实现接口
    public interface OnYesClickListener {
        void onYesClick();
    }

    //取消按钮实现接口
    public interface OnNoClickListener {
        void onNoClick();
    }
}
