package com.telnelia.smspay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.telnelia.smspay.device.QueryParser;

/**
 * Stand-in for the SMS pay SDK's entry point (com.telnelia.smspay.SmsPay), which bills the phone
 * bill through the carrier; that billing service cannot be had. A payment is never made: every
 * startPay is answered, on the main thread, through the app's callback as cancelled (109) for the
 * order named by the pay URL's "oid". Only a test's own call to answerNextWith may make the next
 * answer another one (100 paid, 101 failed).
 */
public class SmsPay {
    private static int nextResultCode = 109;

    public static void answerNextWith(int resultCode) {
        nextResultCode = resultCode;
    }

    public static void startPay(Activity activity, String payUrl, String title, PayResultCallback callback) {
        final int resultCode = nextResultCode;
        nextResultCode = 109;
        final String desc = resultCode == 100 ? "支付成功" : resultCode == 101 ? "支付失败" : "用户取消了支付";
        final String orderNo = payUrl == null ? "" : QueryParser.parseQuery(payUrl).get("oid");
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(resultCode, desc, orderNo));
    }
}
