/*
 * Receives WeChat payment results. onCreate and onNewIntent both pass the current intent to the
 * IWXAPI, which calls back into this handler. onResp reads the pending request and the result
 * callback from the PayManager singleton. It maps the response code to a toast and a numeric
 * status, and finishes the activity on every path.
 */
package cn.mitetia.mlyy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.evriza.wx.wxpaylib.PayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent returning the newest intent once the activity is re-delivered one.
		setIntent(intent);
        handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		// The SDK parses the intent and dispatches it to onReq or onResp on this handler.
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		if (baseResp == null) {
			finish();
			return ;
		}
		// With no registered callback or pending request there is nothing to report to, so the
		// response is logged and dropped.
		if (PayManager.getInstance().getPayResultCallback() == null) {
			Log.d("WXPayEntryActivity", "getPayResultCallback = null");
			finish();
			return;
		}
		if (PayManager.getInstance().getPayReq() == null) {
			Log.d("WXPayEntryActivity", "getPayReq() = null " + baseResp.errCode);
			finish();
			return;
		}
		// -2 maps to 109 (cancel), 0 to 100 (success) and -1 to 101 (error). Any other code gets
		// no toast or callback, but the activity still finishes.
		if (baseResp.errCode == -2) {
			Toast.makeText(this,"取消支付", Toast.LENGTH_SHORT).show();
			PayManager.getInstance().getPayResultCallback().onPayResult(109, "取消支付",PayManager.getInstance().getPayReq().prepayId);
		} else if (baseResp.errCode == 0) {//支付成功
			Toast.makeText(this,"支付成功", Toast.LENGTH_SHORT).show() ;
			PayManager.getInstance().getPayResultCallback().onPayResult(100, "支付成功",PayManager.getInstance().getPayReq().prepayId);
		} else if (baseResp.errCode == -1) {//支付错误
			Toast.makeText(this,"支付错误", Toast.LENGTH_SHORT).show();
			PayManager.getInstance().getPayResultCallback().onPayResult(101, "支付错误",PayManager.getInstance().getPayReq().prepayId);
		}
		finish();
	}
}
