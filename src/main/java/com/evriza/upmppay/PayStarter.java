/*
 * Public entry point that checks its arguments, then hands the payment to the PayManager
 * singleton.
 */
package com.evriza.upmppay;

import android.app.Activity;
import android.widget.Toast;

/**
 * 银联支付入口类
 */
public class PayStarter {
    /**
     * 银联支付
     * @param activity 启动的acitivy
     */
    public static void startPay(Activity activity,String orderid, String qid, PayCallback callback) {
        // A null activity returns silently, since no toast can be shown without it; a null
        // callback or order id shows a toast instead, and qid is not checked.
        if(activity==null)
            return;

        if(callback==null){

            Toast.makeText(activity,"没有回调函数...",Toast.LENGTH_LONG).show();
            return;
        }

        if(orderid==null){
            Toast.makeText(activity,"没有请求信息...",Toast.LENGTH_LONG).show();
            return;
        }
        PayManager.getInstance().start(activity,orderid,qid,callback);
    }
}
