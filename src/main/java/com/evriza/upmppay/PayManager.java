/*
 * Process-wide singleton that carries one payment's context, callback, order id and query id from
 * PayStarter to UpmpPayActivity. start must run first: it stores these values and launches the
 * activity, which reads them back through the getters. A later start overwrites them, so only one
 * payment is tracked at a time.
 */
package com.evriza.upmppay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 中转管理器
 */
final class PayManager {
    private static PayManager instance;
    private Context context;
    private PayCallback callback;
    private String orderId;
    private String queryId;

    private PayManager() {

    }

    static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    final void start(Activity activity, String orderId,String queryId, PayCallback callback) {
        this.context = activity.getApplicationContext();
        this.callback = callback;
        this.orderId=orderId;
        this.queryId = queryId;
        Intent intent = new Intent();
        intent.setClass(context,UpmpPayActivity.class);
        // NEW_TASK is needed because the launch goes through the application context, not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    PayCallback getCallback(){
       return callback;
    }

    public String getOrderid() {
        return orderId;
    }

    public String getQueryId() {
        return queryId;
    }
}
