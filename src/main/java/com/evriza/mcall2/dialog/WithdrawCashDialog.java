/*
 * Shows the withdraw_cash_dialog layout. Either the confirm button or the close icon finishes the
 * hosting Activity and dismisses the dialog, so both controls leave the screen that opened it.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

public class WithdrawCashDialog extends BaseDialog implements
		android.view.View.OnClickListener {
	private Activity mActivity;
	private View mView;
	private ImageView img_close;
	private Button btnSure;

	public WithdrawCashDialog(Activity context, int style) {
		super(context, R.style.DialogStyle, style);
		this.mActivity = context;
		mView = LayoutInflater.from(context).inflate(
				R.layout.withdraw_cash_dialog, null);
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
			// The order differs between the two cases (finish before dismiss here, the reverse
			// below), but both calls run on every tap.
			mActivity.finish();
			dismiss();
			break;
		case R.id.img_close:
			dismiss();
			mActivity.finish();
			break;

		}
	}

}
