/*
 * Wraps a plain Dialog that shows the call-phone tips layout centered and closes on the close icon
 * or an outside tap. Every dismissal goes through onDialogDismiss, which forwards to the
 * DismissListener if one is set. Each call to show also stores true under the preference key
 * "show_call_dialog".
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.PreferenceUtils;

public class CallPhoneTipsDialog implements View.OnClickListener {
    private Dialog dialog;
    private View contentView;
    private Context context;
    private DismissListener dismissListener;

    public CallPhoneTipsDialog(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_call_phone_tips, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        initViews();
    }

    private void initViews() {

        contentView.findViewById(R.id.iv_close).setOnClickListener(this);

        // Registered on the Dialog itself, so outside touches and back presses reach the listener
        // too, not only the close icon.
        dialog.setOnDismissListener(this::onDialogDismiss);
    }

    private void onDialogDismiss(DialogInterface dialog) {
        // The listener is read at dismissal time, so it may be set before or after show; with none
        // set, dismissal is silent.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dialog.dismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void show() {
        dialog.show();
        // The flag is written after show returns, on every call, and is never cleared here.
        PreferenceUtils.putBoolean(context, "show_call_dialog", true);
    }
}
