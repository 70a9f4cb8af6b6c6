/*
 * Lets the user type a greeting in a centred dialog and passes the text to a callback only when it
 * was sent. Pressing send with empty text shows a toast and keeps the dialog open. Non-empty text
 * sets sent and dismisses, while the close icon or a tap outside dismisses with sent still false.
 * onDismiss forwards the text only when sent is true and a listener is set, and show clears both
 * the flag and the text field for the next use.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.ToastUtils;

public class GreetUserDialog implements DialogInterface.OnDismissListener ,View.OnClickListener{
    private Context context;
    private Dialog dialog;
    private final View contentView;
    @BindView(R.id.iv_close) ImageView mIvClose;
    @BindView(R.id.ed_content) EditText mEdContent;
    @BindView(R.id.tv_send) TextView mTvSend;
    public GreetUserDialog(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_greet_user, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        // Binding can come before setContentView because the views are looked up in contentView,
        // which is already inflated.
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setOnDismissListener(this);
        bindClicks();
    }

    private void bindClicks() {
        mIvClose.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
    }

    public boolean isShowing() {
       return dialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Only a truly empty field is rejected, so text made only of spaces still counts
                // as content and is sent.
                if (TextUtils.isEmpty(mEdContent.getText().toString())) {
                    ToastUtils.showToast("请输入要发送的内容");
                } else {
                    sent = true;
                    dialog.dismiss();
                }
                break;
            case R.id.iv_close:
                dialog.dismiss();
                break;
        }

    }
    /**
     * Set to true only between a successful send and the next show.
     */
    private boolean sent;


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null&&sent) {
            // The text is read at dismissal and is still present, because show only clears the
            // field the next time it runs.
            listener.dismiss(mEdContent.getText().toString());
        }
    }

    public interface SendCallback {
        void dismiss(String content);
    }

    private SendCallback listener;

    public void setOnDisMissListener(SendCallback listener) {
        this.listener = listener;
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
        }
        // Both are reset on every show, so a previous send or draft never reaches the next
        // dismissal.
        sent=false;
        mEdContent.setText("");
    }
}
