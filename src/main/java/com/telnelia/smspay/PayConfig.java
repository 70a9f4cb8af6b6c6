package com.telnelia.smspay;

import android.app.Activity;

/**
 * Settings shared by the SMS pay package: the merchant's app key ("id@logId", split by LogItem)
 * and the activity the payment dialogs measure the screen through (PaymentDialog).
 */
public class PayConfig {
    public static String appKey = "";
    public static Activity activity;
}
