/*
 * Announces a membership level upgrade. showDialog fills in the level number, icon and name from a
 * UserLevelUpdateEvent and then shows the dialog. ButterKnife wires the views and clicks. The
 * check button opens UserLevelActivity, and both buttons then dismiss the dialog.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.UserLevelActivity;
import com.evriza.mcall2.entity.event.UserLevelUpdateEvent;
import com.evriza.mcall2.util.ImageLoader;

/**
 * 会员升级dialog
 */
public class UserUpdateDialog extends BaseDialog {

	@BindView(R.id.iv_levelIcon)
	ImageView ivLevelIcon;
	@BindView(R.id.tv_numLevel)
	TextView  tvNumLevel;
	@BindView(R.id.tv_level)
	TextView  tvLevel;
	@BindView(R.id.tv_check)
	TextView  tvCheck;

	public UserUpdateDialog(Context context, int requestId) {
		super(context, R.style.DialogStyle, requestId);
		setContentView(R.layout.user_update_dialog);
		// Must come after setContentView, because binding looks the views up in the window's
		// content.
		ButterKnife.bind(this);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void showDialog(UserLevelUpdateEvent event) {
		// Upgrade type 2 tints the check button pink; other types leave the button's current color
		// unchanged.
		if (event.getUpgradelevelType() == 2) {
			tvCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.pink_protocol));
		}
		tvNumLevel.setText(event.getLevelid());
		ImageLoader.getInstance().loadImage(getContext(), ivLevelIcon, event.getLevelimg());
		// Builds the label, e.g. a level name "Gold" gives "升级为Gold".
		tvLevel.setText(new StringBuilder().append("升级为").append(event.getLevelname()).toString());
		show();

	}

	/**
	 * ButterKnife routes clicks on both ids here through debounced listeners.
	 */
	@OnClick({ R.id.tv_check, R.id.tv_cancel })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_check:
				Intent intent = new Intent(getContext(), UserLevelActivity.class);
				getContext().startActivity(intent);
				break;
			case R.id.tv_cancel:

				break;
			default:
				// Any other view returns without dismissing.
				return;
		}
		dismiss();
	}
}
