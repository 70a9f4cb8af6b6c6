/*
 * Centred notice dialog with a confirm button and a dismiss icon, both of which simply close it.
 * Every dismissal, including outside taps and the back key, is passed on to the DismissListener
 * that the caller sets.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

public class UserInfoLeakDialog implements View.OnClickListener {
	private TextView sureView;
	private View contentView;
	private Dialog dialog;
	private DismissListener dismissListener;

	public UserInfoLeakDialog(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_user_info_leak, null);
		dialog = new Dialog(context, R.style.DialogStyle);

		// Clears FLAG_ALT_FOCUSABLE_IM on the dialog window before its content is set.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);

		sureView = (TextView) contentView.findViewById(R.id.tv_sure);

		sureView.setOnClickListener(this);
		contentView.findViewById(R.id.ivDismiss).setOnClickListener(this);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// The listener is called with no null check, so setDismissListener has to be
				// called before the dialog can be dismissed.
				dismissListener.onDismiss(dialog);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Both click sources close the dialog; the dismissal then reaches the caller through the
		// dismiss handler set in the constructor.
		dialog.dismiss();
	}

	public void show() {
		dialog.show();
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public interface DismissListener{
		void onDismiss(DialogInterface dialog);
	}
}
