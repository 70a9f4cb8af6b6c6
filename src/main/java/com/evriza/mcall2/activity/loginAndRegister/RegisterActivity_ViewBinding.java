/*
 * Binds RegisterActivity's layout views to its fields and routes clicks on six views to its single
 * onClick method. The constructor finds each view in source and casts it to the field's type. For
 * clickable views it keeps the raw View, so that unbind can detach the listener later. unbind
 * clears the target reference first, so a second call throws IllegalStateException; it then nulls
 * every bound field and removes each listener.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class RegisterActivity_ViewBinding implements Unbinder {
	private RegisterActivity target;

	private View phoneNumView;
	private View weixinView;
	private View qqView;
	private View nextView;
	private View clearNumView;
	private View leftView;

	/**
	 * Uses the window's decor view as the lookup root, so the activity's content view must already
	 * be set; RegisterActivity binds right after setContentView.
	 */
	public RegisterActivity_ViewBinding(RegisterActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the ID is absent from the layout. The description string
		// names the field and method in that error.
		target.registerView = Utils.findRequiredView(source, R.id.register_view, "field 'registerView'");
		view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum' and method 'onClick'"); //国家编号
		target.mTvPhoneNum = Utils.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
		phoneNumView = view; //国家编号
		// Every click listener hands the clicked view to target.onClick, which switches on its ID.
		// DebouncingOnClickListener suppresses rapid repeat clicks before they reach it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_weixin, "field 'mImgWeixin' and method 'onClick'");
		target.mImgWeixin = Utils.castView(view, R.id.img_weixin, "field 'mImgWeixin'", ImageView.class);
		weixinView = view; //微信
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_qq, "field 'mImgQq' and method 'onClick'");
		target.mImgQq = Utils.castView(view, R.id.img_qq, "field 'mImgQq'", ImageView.class);
		qqView = view; //qq图标
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mRlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'mRlProtocol'", RelativeLayout.class);
		target.txtProtocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'txtProtocol'", TextView.class);
		target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhoneNum'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
		target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
		nextView = view; //下一步
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_clear_num, "field 'mIvClearNum' and method 'onClick'");
		target.mIvClearNum = Utils.castView(view, R.id.iv_clear_num, "field 'mIvClearNum'", ImageView.class);
		clearNumView = view; //清空号码
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// img_left is bound for clicks only and has no field; the activity looks it up itself in
		// showBackButton.
		view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
		leftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		RegisterActivity target = this.target;
		// Clearing target before anything else is what makes a repeated unbind fail fast here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.registerView = null;
		target.mTvPhoneNum = null;
		target.mImgWeixin = null;
		target.mImgQq = null;
		target.mRlProtocol = null;
		target.txtProtocol = null;
		target.editPhoneNum = null;
		target.btnNext = null;
		target.imgPhone = null;
		target.mIvClearNum = null;

		phoneNumView.setOnClickListener(null);
		phoneNumView = null;
		weixinView.setOnClickListener(null);
		weixinView = null;
		qqView.setOnClickListener(null);
		qqView = null;
		nextView.setOnClickListener(null);
		nextView = null;
		clearNumView.setOnClickListener(null);
		clearNumView = null;
		leftView.setOnClickListener(null);
		leftView = null;
	}
}
