/*
 * Short-lived activity that checks whether WeChat can accept a payment. It then either sends the
 * request stored in PayManager or reports failure to the stored callback, and finishes at once.
 */
package com.evriza.wx.wxpaylib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayActivity extends Activity {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("WxPayActivity", "onCreate....");

        String APP_ID = "YOUR_WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(this, APP_ID);
		if (null == api) {
			return;
		}
		// flag starts as the registration result and is then narrowed by the installed check, the
		// fixed minimum number and the SDK's payment support level.
		boolean flag =  api.registerApp(APP_ID);
		int wxSdkVersion = api.getWXAppSupportAPI();

		// minimum WeChat SDK version required
		flag = flag && wxSdkVersion >= 570425345 && api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
		Log.i("WxPayActivity", "flag ="+flag);

		if (!flag) {
			Toast.makeText(this,"未安装微信",Toast.LENGTH_LONG).show();
			// Failure reports code 101 with the not-installed text; this reads PayManager state,
			// so pay must have run first.
			PayManager.getInstance().getPayResultCallback().onPayResult(
					101, 
					"未安装微信",
					PayManager.getInstance().getPayReq().prepayId);
		} else {
			api.sendReq(PayManager.getInstance().getPayReq());
		}
		// Finishes in both branches; the payment result arrives later through WXPayEntryActivity.
		finish();
	}

}
