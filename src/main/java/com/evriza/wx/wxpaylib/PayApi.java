/*
 * Entry point for starting a WeChat payment. It checks its arguments and forwards them to the
 * PayManager singleton, which stores them and launches the payment activity.
 */
package com.evriza.wx.wxpaylib;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayApi {

	private static String TAG = "WxPayApi";
	public static void startPay(Activity activity, PayReq req, PayResultCallback cb) {
		// A null activity returns silently, since a toast needs a context. A null callback or
		// request shows a long toast and stops.
		if (activity == null)
			return;
		if (cb == null) {
			Toast.makeText(activity, "没有回调函数...", Toast.LENGTH_LONG).show();
			return;
		}
		if (req == null) {
			Toast.makeText(activity, "没有请求信息...", Toast.LENGTH_LONG).show();
			return;
		}
		Log.d(TAG, "start pay");
		PayManager.getInstance().pay(activity, req, cb);
	}

}
