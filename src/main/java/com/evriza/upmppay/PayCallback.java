/*
 * Callback that receives a payment's result code, message and order id.
 */
package com.evriza.upmppay;

/**
 * 回调接口
 */
public interface PayCallback {
    void onPayResult(int code,String message, String orderid);
}
