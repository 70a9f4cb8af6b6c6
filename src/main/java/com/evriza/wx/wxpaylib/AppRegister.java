/*
 * Broadcast receiver that creates a WeChat API instance each time it fires and registers the app
 * id with WeChat.
 */
package com.evriza.wx.wxpaylib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

        String weixinAppId = "YOUR_WECHAT_APP_ID";
		// 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(weixinAppId);
	}
}
