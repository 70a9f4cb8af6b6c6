/*
 * ButterKnife binding for UserProtocolWarningDialog. It binds no fields, only debounced click
 * listeners on the exit and check-again buttons, both routed to onClick.
 */
package com.evriza.mcall2.dialog.userProtocol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class UserProtocolWarningDialog_ViewBinding implements Unbinder {
	private UserProtocolWarningDialog target;
	/**
	 * view holds the exit button and view2 the check-again button, kept so unbind can detach their
	 * listeners.
	 */
	private View view;
	private View view2;

	public UserProtocolWarningDialog_ViewBinding(UserProtocolWarningDialog target, View source) {
		this.target = target;

		view = Utils.findRequiredView(source, R.id.btn_exitApp, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view2 = Utils.findRequiredView(source, R.id.btn_checkAgain, "method 'onClick'");
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		UserProtocolWarningDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Target is nulled first, so a second unbind throws above instead of touching the views
		// twice.
		this.target = null;


		view.setOnClickListener(null);
		view = null;
		view2.setOnClickListener(null);
		view2 = null;
	}
}
