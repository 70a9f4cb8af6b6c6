/*
 * Holds the state of the payment in progress as a process-wide singleton. pay stores the
 * application context, request and callback, then starts WxPayActivity. That activity and
 * WXPayEntryActivity later read the request and callback back through the getters. Only one
 * payment is tracked, so a second pay call overwrites the first.
 */
package com.evriza.wx.wxpaylib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

public final class PayManager {
	private static PayManager instance = null;
	
	private Context context;
	private PayReq payReq;
	private PayResultCallback payResultCallback;
	
	private PayManager()
	{
		super();
	}
	
	/**
	 * Being synchronized lets concurrent first calls create just one instance.
	 */
	public synchronized static PayManager getInstance()
	{
		if ( instance == null ) 
			instance = new PayManager();
		
		return instance;
	}
	
	public Context getContext() {
		return context;
	}

	public PayReq getPayReq() {
		return payReq;
	}

	public PayResultCallback getPayResultCallback() {
		return payResultCallback;
	}
	
	// 支付接口
	public final void pay(Activity activity, PayReq req, PayResultCallback cb) {
		this.context = activity.getApplicationContext();
		this.payResultCallback = cb;
		this.payReq = req;
		
		Intent intent = new Intent();
		intent.setClass(context, WxPayActivity.class);
		// An application context is not an activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
