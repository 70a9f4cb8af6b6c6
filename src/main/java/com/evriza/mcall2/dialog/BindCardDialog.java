/*
 * Shows a fixed bind-card prompt from the bind_card_dialog layout. The confirm button opens
 * BankBoundActivity and then closes the dialog, while the close icon only closes it.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.BankBoundActivity;

public class BindCardDialog extends BaseDialog implements
		android.view.View.OnClickListener {
	private Activity mActivity;

	private View mView;
	private ImageView img_close;
	private Button btnSure;
	public BindCardDialog(Activity context, int style) {
		super(context, R.style.DialogStyle, style);
		this.mActivity = context;
		mView = LayoutInflater.from(context).inflate(R.layout.bind_card_dialog, null);
		setContentView(mView);
		img_close = (ImageView) mView.findViewById(R.id.img_close);
		btnSure = (Button) mView.findViewById(R.id.btn_sure);
		img_close.setOnClickListener(this);
		btnSure.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			// setFlags replaces any flags already on the intent, so FLAG_ACTIVITY_NEW_TASK is the
			// only flag this launch carries.
			Intent intent = new Intent(mActivity,BankBoundActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mActivity.startActivity(intent);
			// The activity is started before dismissing, and the caller is never told which button
			// was pressed.
			dismiss();
			break;
		case R.id.img_close:
			dismiss();
			break;

		}
	}

}
