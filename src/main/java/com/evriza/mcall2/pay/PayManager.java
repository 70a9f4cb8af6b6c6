/*
 * Routes a payment request to a channel handler chosen by the pay type string, and keeps that
 * handler for later calls. pay builds a new handler, initializes it with the activity and passes
 * the request on. exitSDK reaches the stored handler, and onActivityDestroy drops it. The other
 * interface methods do nothing here.
 */
package com.evriza.mcall2.pay;

import android.app.Activity;
import android.util.Log;

import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.PayBalanceBean;
import com.evriza.mcall2.entity.bean.PayTypeBean;
import com.evriza.mcall2.pay.alipay.AlipayHandler;
import com.evriza.mcall2.pay.note.TelneliaPayChannel;
import com.evriza.mcall2.pay.unionpay.UnionPayChannel;
import com.evriza.mcall2.pay.wechat.WxPayHelper;
import com.evriza.mcall2.util.LoadingDialogUtils;

/**
 * Des: 支付管理类  各渠道单独实现PayHandler 在这里实例化即可
 */

public class PayManager implements PayHandler{

    /**
     * Created lazily on the first getInstance call and shared by every caller, including
     * BasePayHandler's result forwarding.
     */
    private static PayManager instance;

    /**
     * Holds the handler from the last pay call. exitSDK dereferences it, so pay must have run
     * since the last onActivityDestroy.
     */
    private PayHandler handler = null;
    /**
     * Static copy of the most recently requested pay type, readable without the instance.
     */
    public static String payType="";
    private PayManager(){
    }


    public static PayManager getInstance(){
        if(instance ==null){
            instance = new PayManager();
        }
        return instance;
    }


    @Override
    public void initSDK(Object sdk) {

    }

    @Override
    public void operate(int operate, Object obj) {

    }

    @Override
    public void exitSDK(Object sdk) {
        handler.exitSDK(sdk);
    }

    @Override
    public void resultCallback(String payorderid, String payerror) {

    }

    @Override
    public void onActivityCreate() {
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestroy() {
        // Clearing the handler means the next pay call builds a fresh channel handler.
        handler = null;
    }

    @Override
    public void onCreateOrder(Object data) {

    }

    @Override
    public void pay(Activity activity, PayTypeBean payTypeBean,  OfferAtUserInfo userInfo,PayBalanceBean.OnlyOneDataBean msg,boolean isScore) {
        LoadingDialogUtils.hideLoadingDialog(activity);
        // The type is matched exactly against four strings. Any other value keeps the handler from
        // the previous call, or null if there was none.
        payType = payTypeBean.getType();
        Log.i("demo_dev","Pay_Method="+payType);
        if (payType.equals("WeiChatPay")) {//微信
            handler = new WxPayHelper();
        } else if (payType.equals("Alipay")) {//支付宝

            handler = new AlipayHandler();
        } else if (payType.equals("NotePay")) {
            handler = new TelneliaPayChannel();
        }else if(payType.equals("Unionpay")){//银联在线
            handler = new UnionPayChannel();
        }
        // initSDK runs first so the channel holds the activity before pay uses it.
        handler.initSDK(activity);
        handler.pay(activity,payTypeBean,userInfo,msg,isScore);
    }

    public void showSocialDialog(){

    }
}
