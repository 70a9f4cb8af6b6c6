/*
 * Receives the payment result that WeChat sends back to the app and closes itself. onCreate and
 * onNewIntent both pass the incoming intent to the WeChat API, which dispatches it to onResp.
 * onResp maps errCode to a result code and message text, and hands them with the stored prepay id
 * to the callback kept in PayManager. It therefore relies on PayManager.pay having stored the
 * request and callback first.
 */
package com.evriza.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.evriza.wx.wxpaylib.PayManager;
import com.evriza.wx.wxpaylib.PayResultCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        String APP_ID = "YOUR_WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(this, APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery when the activity is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		PayResultCallback callback;
		String prepayId;
		if (null == resp) {
			finish();
			return;
		}
		// With no registered callback, the result is only logged and then dropped.
		if (null == PayManager.getInstance().getPayResultCallback()) {
			Log.d("WXPayEntryActivity", "getPayResultCallback = null");
		} else {
			if (null != PayManager.getInstance().getPayReq()) {
				// Mapping: -2 gives 109, 0 gives 100 and -1 gives 101, each with matching text as
				// the second argument. Any other errCode calls no callback, but the activity still
				// finishes.
				if (resp.errCode == -2) {
					Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
					callback = PayManager.getInstance().getPayResultCallback();
					prepayId = "取消支付";
					callback.onPayResult(109, prepayId, PayManager.getInstance().getPayReq().prepayId);
				} else if (resp.errCode == 0) {
					Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
					callback = PayManager.getInstance().getPayResultCallback();
					prepayId = "支付成功";
					callback.onPayResult(100, prepayId, PayManager.getInstance().getPayReq().prepayId);
				} else if (resp.errCode == -1) {
					Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show();
					callback = PayManager.getInstance().getPayResultCallback();
					prepayId = "支付错误";
					callback.onPayResult(101, prepayId, PayManager.getInstance().getPayReq().prepayId);
				}
				finish();
				return;
			} else {
				Log.d("WXPayEntryActivity", "getPayReq() = null " + resp.errCode);
			}
		}
		// Reached when the callback or the stored request is missing; the activity closes either
		// way.
		finish();
	}
}
