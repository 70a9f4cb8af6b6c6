/*
 * Relay activity for the UnionPay result. onCreate starts the payment with the query id stored by
 * PayManager.start. onActivityResult maps the returned pay_result to a code and message, passes
 * them with the stored order id to the stored callback, then finishes.
 */
package com.evriza.upmppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unionpay.UPPayAssistEx;

/**
 * 用于回调的中转页面
 */
public class UpmpPayActivity extends Activity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // With no result intent, the callback is not called and finish is skipped.
        if (intent == null)
            return;

        int resultCodeValue;
        String pay_result = intent.getExtras().getString("pay_result");
        String str="";
        // Mapping: success gives 100, fail gives 101, cancel gives 109; any other value also gives
        // 109 but with an empty message.
        if (pay_result.equalsIgnoreCase("success")) {
            str = "支付成功！";
            resultCodeValue = 100;
        } else if (pay_result.equalsIgnoreCase("fail")) {
            str = "支付失败！";
            resultCodeValue = 101;
        } else if (pay_result.equalsIgnoreCase("cancel")) {
            str = "用户取消了支付";
            resultCodeValue = 109;
        } else {
            resultCodeValue = 109;
        }

        PayManager manager = PayManager.getInstance();
        // Depends on PayManager.start having set a callback; the order id returned is the one
        // stored there.
        manager.getCallback().onPayResult(resultCodeValue, str, manager.getOrderid());
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("upmppay", "getQueryId=" + PayManager.getInstance().getQueryId());
        // The query id is passed as the fourth argument.
        UPPayAssistEx.startPay(this, null, null, PayManager.getInstance().getQueryId(), "00");
    }

}
