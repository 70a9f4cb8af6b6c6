/*
 * ButterKnife binding for UserProtocolDialog. It stores the title text view and the selection
 * image in the dialog's fields and sends debounced clicks from the image and both buttons to
 * onClick. unbind clears both fields and all three listeners, and throws if called twice.
 */
package com.evriza.mcall2.dialog.userProtocol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class UserProtocolDialog_ViewBinding implements Unbinder {
	private UserProtocolDialog target;
	private View view;
	private View view2;
	private View view3;

	public UserProtocolDialog_ViewBinding(UserProtocolDialog target, View source) {
		this.target = target;

		target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondTitle, "field 'tvSecondTitle'", TextView.class);
		// The selection image is both a bound field and a click source, so one lookup serves both.
		view = Utils.findRequiredView(source, R.id.iv_selected, "field 'ivSelected' and method 'onClick'");
		target.ivSelected = Utils.castView(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The two buttons are only click sources, with no field in the dialog.
		view2 = Utils.findRequiredView(source, R.id.btn_noAgree, "method 'onClick'");
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view3 = Utils.findRequiredView(source, R.id.btn_Agree, "method 'onClick'");
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		UserProtocolDialog target = this.target;
		// Nulling target first makes a repeated unbind fail here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvSecondTitle = null;
		target.ivSelected = null;

		view.setOnClickListener(null);
		view = null;
		view2.setOnClickListener(null);
		view2 = null;
		view3.setOnClickListener(null);
		view3 = null;
	}
}
