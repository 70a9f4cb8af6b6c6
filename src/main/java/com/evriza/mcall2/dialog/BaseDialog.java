/*
 * Base for dialogs that carry a caller-chosen request id and an arbitrary userdata object, and
 * that can pass loading-indicator requests on to the hosting activity. Subclasses give a theme and
 * request id to the constructor. The static initBaseDialog helper inflates a layout into any
 * Dialog and sizes and centres its window. In this base class the update overloads only record a
 * new request id and do nothing else.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

import java.io.Serializable;

public class BaseDialog extends Dialog implements Serializable {
	protected Context context;
	/**
	 * Holds -1 until the constructor stores the caller's id.
	 */
	protected int requestId = -1;
	protected String showText = "";
	protected Object userdata;

	protected BaseDialog(Context context, int themeResId, int requestId) {
		super(context, themeResId);
		this.context = context;
		this.requestId = requestId;
	}

	/***
	 * 初始化dialog布局
	 *
	 * @param dialog 传入的dialog
	 * @param ctx    上下文
	 * @param layout 布局界面
	 * @return 返回初始化的布局
	 */
	public static View initBaseDialog(Dialog dialog, Context ctx, int layout, int dimension, int flag) {
		// Inflating with a null parent drops the layout root's own layout params, so the window
		// attributes set below decide the size.
		View view = LayoutInflater.from(ctx).inflate(layout, null);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Width is always the photo_dialog_width dimension. The flag picks the height: 0 gives
		// WRAP_CONTENT and ignores dimension, while any other value reads dimension as a dimen
		// resource, e.g. flag 1 with a dimen id uses that dimen's pixel size.
		lp.width = (int) ctx.getResources().getDimension(R.dimen.photo_dialog_width);
		if (flag == 0) {
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			lp.height = (int) ctx.getResources().getDimension(dimension);
		}
		// The changed width, height and gravity only take effect once the attributes are written
		// back to the window.
		dialogWindow.setAttributes(lp);

		return view;
	}

	public int getRequestId() {
		return requestId;
	}

	public Object getUserdata() {
		return userdata;
	}

	public void setUserdata(Object userdata) {
		this.userdata = userdata;
	}

	/**
	 * 隐藏loading
	 */
	public void hideLoadingDialog() {
		// Only a MCallFragmentActivity context can show or hide the loading indicator; with any
		// other context both loading methods do nothing.
		if (context instanceof MCallFragmentActivity) {
			((MCallFragmentActivity) context).hideLoadingDialog();
		}
	}

	/**
	 * 显示 loading
	 */
	public void showLoadingDialog(String loadInfo, boolean isCancelable) {
		if (context instanceof MCallFragmentActivity) {
			((MCallFragmentActivity) context).showLoadingDialog(loadInfo, isCancelable);
		}
	}

	/**
	 * 显示 loading
	 */
	public void showLoadingDialog(boolean isCancelable) {
		// Shows the indicator with empty text.
		showLoadingDialog("", isCancelable);
	}

	/**
	 * The base version stores the request id and does nothing with the size.
	 */
	public void update(int totalDownloadSize, int requestId) {
		this.requestId = requestId;

	}

	public void update(int totalDownloadSize, int requestId, String downloadedAllSize) {
		this.requestId = requestId;
	}

	/**
	 * No-op in the base class; showText is not touched.
	 */
	public void update(String showText) {

	}

	public void update(String showText, int requestId) {
		this.requestId = requestId;
	}

	public void update(String showText, int requestId, String userData) {
		this.requestId = requestId;
	}

}
