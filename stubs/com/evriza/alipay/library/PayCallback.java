package com.evriza.alipay.library;

/**
 * Stand-in for the Alipay wrapper's result callback (the Alipay SDK cannot be had): status 100
 * paid, 101 failed, 109 cancelled; result is the text shown to the user.
 */
public interface PayCallback {
    void onPayResult(int status, String result, String orderId);
}
