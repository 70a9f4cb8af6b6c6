/*
 * Shows the points earned from signing in, e.g. a score of 5 shows "获得5积分", and dismisses itself
 * two seconds after showing.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.RxSchedulers;

import java.util.concurrent.TimeUnit;

public class SignSuccessDialog extends BaseDialog {
	private TextView iv_signGetScore;

	public SignSuccessDialog(Context context, int requestId) {
		super(context, R.style.DialogStyle, requestId);
		setContentView(R.layout.dialog_sign_success);

		iv_signGetScore = (TextView) findViewById(R.id.iv_signGetScore);
	}

	public void showDialog(int score) {
		iv_signGetScore.setText("获得" + score + "积分");
		show();
		// The timer starts right after show(), so the 2000 ms measure how long the dialog stays
		// visible. dismissDelayed then calls dismiss whatever state the dialog is in.
		io.reactivex.Observable.timer(2000, TimeUnit.MILLISECONDS).compose(RxSchedulers.io4main()).subscribe(this::dismissDelayed);
	}

	private void dismissDelayed(Long aLong) {
		dismiss();
	}
}
