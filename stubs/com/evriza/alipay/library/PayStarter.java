package com.evriza.alipay.library;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Alipay wrapper's entry point (com.evriza.alipay.library.PayStarter); the Alipay
 * app, SDK and billing service cannot be had. A payment is never made: every startPay is answered,
 * on the main thread, through the app's callback as cancelled (109) for the order (out_trade_no)
 * named in the signed order string. Only a test's own call to answerNextWith may make the next
 * answer another one (100 paid, 101 failed).
 */
public class PayStarter {
    private static final Pattern TRADE_NO = Pattern.compile("\"out_trade_no\"\\s*:\\s*\"([^\"]*)\"");
    private static int nextStatus = 109;

    public static void answerNextWith(int status) {
        nextStatus = status;
    }

    public static void startPay(Activity activity, PayOrder order, PayCallback callback) {
        final int status = nextStatus;
        nextStatus = 109;
        final String result = status == 100 ? "支付成功" : status == 101 ? "支付失败" : "用户取消了支付";
        String sign = order == null || order.getSign() == null ? "" : Uri.decode(order.getSign());
        Matcher matcher = TRADE_NO.matcher(sign);
        final String orderId = matcher.find() ? matcher.group(1) : "";
        new Handler(Looper.getMainLooper()).post(() -> callback.onPayResult(status, result, orderId));
    }
}
