package com.telnelia.smspay;

/**
 * Result of one SMS payment: resultCode 100 paid, 101 failed, 109 cancelled; desc is the text shown
 * to the user and orderNo the order paid for.
 */
public interface PayResultCallback {
    void onResult(int resultCode, String desc, String orderNo);
}
