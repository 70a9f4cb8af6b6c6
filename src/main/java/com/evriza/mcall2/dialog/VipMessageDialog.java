/*
 * Centred message dialog whose title and body text are set on each show call. The close icon
 * dismisses it, and outside taps also close it. The same instance can be shown again and again
 * with new text.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

public class VipMessageDialog implements View.OnClickListener {
	private TextView titleView;
	private TextView infoView;
	private View contentView;
	private Dialog dialog;

	public VipMessageDialog(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_message, null);
		dialog = new Dialog(context, R.style.DialogStyle);

		// Clears FLAG_ALT_FOCUSABLE_IM on the dialog window before its content is set.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);

		ImageView closeView = (ImageView) contentView.findViewById(R.id.iv_close);
		titleView = (TextView) contentView.findViewById(R.id.tv_title);
		infoView = (TextView) contentView.findViewById(R.id.tv_info);
		// Only the close icon gets this listener, so onClick always means close.
		closeView.setOnClickListener(this);
	}

	public void show(String title, String info) {
		titleView.setText(title);
		infoView.setText(info);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
