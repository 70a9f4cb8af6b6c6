/*
 * Bottom sheet that offers three publishing entries and a close icon. Each entry starts its
 * activity from the stored context and then dismisses the sheet. The close icon only dismisses it.
 * All four views share this one click listener, which dispatches on the view id.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.NewVoiceShowPublicActivity;
import com.evriza.mcall2.activity.OfferPublishActivity;
import com.evriza.mcall2.activity.OfferSoundActivity;

public class ShareInfoDialog implements View.OnClickListener {

	private final TextView tv_finding;
	private final TextView tv_offer;
	private final TextView tv_offer_sound;
	private final ImageView iv_close;
	private Dialog dialog;
	private View view;
	private Context context;

	public ShareInfoDialog(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.dialog_share_info, null);
		dialog = new Dialog(context, R.style.DialogStyle);

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		// Slides in with the PopupWindow animation, sits at the bottom and spans the full width.
		window.setWindowAnimations(R.style.PopupWindow);
		window.setGravity(Gravity.BOTTOM);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
				.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setLayout(params.width, params.height);

		// The final view fields are assigned once here, before bindClickListener attaches the
		// listener to them.
		tv_finding = (TextView) view.findViewById(R.id.tv_finding);
		tv_offer = (TextView) view.findViewById(R.id.tv_offer);
		tv_offer_sound = (TextView) view.findViewById(R.id.tv_offer_sound);
		iv_close = (ImageView) view.findViewById(R.id.iv_close);

		bindClickListener();
	}

	private void bindClickListener() {
		tv_finding.setOnClickListener(this);
		tv_offer.setOnClickListener(this);
		tv_offer_sound.setOnClickListener(this);
		iv_close.setOnClickListener(this);
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		// Each click makes a fresh Intent; the branches differ only in the target activity class.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.tv_finding:
				intent.setClass(context, NewVoiceShowPublicActivity.class);

				context.startActivity(intent);
				break;
			case R.id.tv_offer:
				intent.setClass(context, OfferPublishActivity.class);

				context.startActivity(intent);
				break;
			case R.id.tv_offer_sound:
				intent.setClass(context, OfferSoundActivity.class);

				context.startActivity(intent);
				break;
			// Starts nothing and falls through to the dismiss below.
			case R.id.iv_close:
				break;
			default:
				// Clicks from any other view return without dismissing.
				return;
		}
		// Reached only after one of the four known ids.
		dialog.dismiss();
	}
}
