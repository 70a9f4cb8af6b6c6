package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Stand-in for the UnionPay payment plug-in (com.unionpay.UPPayAssistEx); the UnionPay app and its
 * billing service cannot be had. A payment is never made: the activity that starts one gets its
 * onActivityResult, on the main thread, with the extra "pay_result" = "cancel", as when the user
 * leaves the payment. Only a test's own call to answerNextWith may make the next answer another
 * one ("success" or "fail").
 */
public class UPPayAssistEx {
    private static String nextResult = "cancel";

    public static void answerNextWith(String payResult) {
        nextResult = payResult;
    }

    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        final Intent data = new Intent().putExtra("pay_result", nextResult);
        nextResult = "cancel";
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, 10, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
