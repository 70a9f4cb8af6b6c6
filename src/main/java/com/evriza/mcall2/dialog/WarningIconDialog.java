/*
 * Shows a centered, fixed-width notice with an icon, a title, optional description and warning
 * texts, and a confirm button, and records whether confirm or close ended it. The show overloads
 * fill different subsets of these views. Each overload resets isConfirm to false before
 * displaying, so callers read isConfirm after dismissal. State set by one call carries into the
 * next, because no overload hides the description or warning again.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

public class WarningIconDialog extends BaseDialog implements
		android.view.View.OnClickListener {
	private Activity mActivity;

	private View mView;
	private ImageView img_close;
	private ImageView img_icon;
	private TextView txt_title;
	private TextView txt_des;
	private Button btn_sure;
	private RelativeLayout rl_bg;
	private TextView txt_warning;
	private String mTitle;
	/**
	 * Current icon resource; a positive inconId passed to show replaces it and stays for later
	 * calls.
	 */
	private int inconId = R.drawable.withdraw_cash_finish_icon;
	private boolean isConfirm = false;

	public WarningIconDialog(Activity context, int style) {
		super(context, R.style.DialogStyle, style);
		this.mActivity = context;
		mView = LayoutInflater.from(context).inflate(
				R.layout.warning_icon_dialog, null);
		setContentView(mView);
		Window win = getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.CENTER);
		// getDimension returns pixels as a float, which this cast truncates.
		lp.width = (int) this.mActivity.getResources().getDimension(
				R.dimen.photo_dialog_width);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
		img_close = (ImageView) mView.findViewById(R.id.img_close);
		img_icon = (ImageView) mView.findViewById(R.id.img_icon);
		txt_title = (TextView) mView.findViewById(R.id.txt_title);

		txt_des = (TextView) mView.findViewById(R.id.txt_des);
		btn_sure = (Button) mView.findViewById(R.id.btn_sure);
		txt_warning = (TextView) mView.findViewById(R.id.txt_warning);
		rl_bg = (RelativeLayout) mView.findViewById(R.id.rl_bg);
		img_close.setOnClickListener(this);
		btn_sure.setOnClickListener(this);
	}

	public String getTitle() {
		return mTitle;
	}

	public boolean isConfirm() {
		return isConfirm;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			isConfirm = true;
			dismiss();
			break;
		case R.id.img_close:
			isConfirm = false;
			dismiss();
			break;

		}
	}

	public void show(int inconId, String title, String des, String sure,
			String wanring) {
		this.mTitle = title;
		// An empty or null description leaves txt_des as it was, so text shown by an earlier call
		// stays visible.
		if (!TextUtils.isEmpty(des)) {
			txt_des.setVisibility(View.VISIBLE);
			txt_des.setText(des);
		}

		// Zero or a negative id keeps the previous icon, which is withdraw_cash_finish_icon until
		// a positive id is given.
		if (inconId > 0) {
			this.inconId = inconId;
		}
		img_icon.setImageResource(this.inconId);

		if (!TextUtils.isEmpty(wanring)) {
			txt_warning.setVisibility(View.VISIBLE);
			txt_warning.setText(wanring);
		}

		txt_title.setText(title);
		btn_sure.setText(sure);
		this.isConfirm = false;
		super.show();
	}

	public void showHidesure(int inconId, String title, String des,
			String sure, String wanring) {
		this.mTitle = title;
		if (!TextUtils.isEmpty(des)) {
			txt_des.setVisibility(View.VISIBLE);
			txt_des.setText(des);
		}

		if (inconId > 0) {
			this.inconId = inconId;
		}
		img_icon.setImageResource(this.inconId);

		if (!TextUtils.isEmpty(wanring)) {
			txt_warning.setVisibility(View.VISIBLE);
			txt_warning.setText(wanring);
		}

		txt_title.setText(title);
		btn_sure.setText(sure);

		// Both stay GONE afterwards: no method here makes btn_sure or rl_bg visible again, so a
		// later show call on the same instance has no button.
		btn_sure.setVisibility(View.GONE);
		rl_bg.setVisibility(View.GONE);

		this.isConfirm = false;
		super.show();
	}

	/**
	 * Sets only the title and button text; the icon, description and warning keep whatever earlier
	 * calls left.
	 */
	public void show(String title, String sure) {

		this.mTitle = title;
		txt_title.setText(title);
		btn_sure.setText(sure);
		this.isConfirm = false;
		super.show();
	}

	public void show(String title, String des, String sure) {

		this.mTitle = title;
		if (!TextUtils.isEmpty(des)) {
			txt_des.setVisibility(View.VISIBLE);
			txt_des.setText(des);
		}

		txt_title.setText(title);
		btn_sure.setText(sure);
		this.isConfirm = false;
		super.show();
	}
}
