/*
 * Receives WeChat open SDK responses and turns payment results into calls on the callback held by
 * the PayManager singleton. onCreate and onNewIntent both pass the current intent to the API,
 * which dispatches to onReq or onResp. onResp pairs the response code with the pending pay
 * request's prepay id, then always finishes the activity.
 */
package com.evriza.sy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evriza.wx.wxpaylib.PayManager;
import com.evriza.wx.wxpaylib.PayResultCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements
		IWXAPIEventHandler {
	
	/**
	 * Created in onCreate; onNewIntent relies on it already being set.
	 */
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// A null response closes the activity without touching PayManager.
		if (resp == null) {
			finish();
			return;
		}
		if (PayManager.getInstance().getPayResultCallback() == null) {
			Log.d("WXPayEntryActivity", "getPayResultCallback = null");
		} else {
			if (PayManager.getInstance().getPayReq() != null) {
				PayResultCallback payResultCallback;
				// Codes other than -2, 0 and -1 report nothing, but the activity still finishes.
				if (resp.errCode == -2) {
					// 用户取消支付
					payResultCallback = PayManager.getInstance().getPayResultCallback();
					payResultCallback.onPayResult(109, "", PayManager.getInstance().getPayReq().prepayId);
				} else if (resp.errCode == 0) {
					// 支付成功
					payResultCallback = PayManager.getInstance().getPayResultCallback();
					payResultCallback.onPayResult(100, "", PayManager.getInstance().getPayReq().prepayId);
				} else if (resp.errCode == -1) {
					// 支付失败
					payResultCallback = PayManager.getInstance().getPayResultCallback();
					payResultCallback.onPayResult(101, "", PayManager.getInstance().getPayReq().prepayId);
				}
			} else {
				Log.d("WXPayEntryActivity", "getPayReq() = null " + resp.errCode);
			}
		}
		finish();
	}

}
