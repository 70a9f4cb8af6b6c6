/*
 * Implements the Alipay channel. pay stores the request context, then asks the server to create
 * either a coin-recharge order or a VIP order. When the server reports success, the order string
 * from its Data object is handed to PayStarter, whose callback lands in onResult. onResult shows
 * the result text, logs an analytics event for each order kind and outcome, and posts EventBus
 * events on success. The fields set in pay are read later by these callbacks, so pay must run
 * before them.
 */
package com.evriza.mcall2.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.evriza.alipay.library.PayOrder;
import com.evriza.alipay.library.PayStarter;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.PayBalanceBean;
import com.evriza.mcall2.entity.bean.PayTypeBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.VipPayEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.pay.BasePayHandler;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.DeviceUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des:支付宝支付
 */

public class AlipayHandler extends BasePayHandler {

    /**
     * Activity used to launch the payment and to log analytics. It is set by initSDK and again by
     * pay.
     */
    private Activity activity;
    /**
     * Pay type whose payId, payType and getPayForType feed the request fields and the result
     * handling.
     */
    private PayTypeBean payTypeBean;
    /**
     * Selected price option that supplies the amounts and, for VIP orders, the month count.
     */
    private PayBalanceBean.OnlyOneDataBean balanceBean;
    private  boolean useScore;
    /**
     * Recipient of a VIP purchase. A null value means the VIP goes to the user's own meter number.
     */
    private OfferAtUserInfo offerInfo;

    @Override
    public void initSDK(Object sdk) {
        activity = (Activity) sdk;
    }

    @Override
    public void operate(int operate, Object obj) {

    }

    @Override
    public void exitSDK(Object sdk) {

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

    }

    @Override
    public void onCreateOrder(Object data) {

    }

    @Override
    public void pay(Activity activity, PayTypeBean payTypeBean, OfferAtUserInfo userInfo,PayBalanceBean.OnlyOneDataBean msg,boolean isScore) {
        this.activity = activity;
        this.payTypeBean = payTypeBean;
        this.balanceBean = msg;
        this.useScore = isScore;
        this.offerInfo = userInfo;
        // 1001 creates a coin-recharge order and 1002 a VIP order. Any other value sends no
        // request.
        switch (payTypeBean.getPayForType()) {
            case 1001:
                createCashOrder();
                break;
            case 1002:
                createVipOrder();
                break;
        }
        LoadingDialogUtils.hideLoadingDialog(activity);
    }

    /**
     *  充声币
     */
    private void createCashOrder() {
        // Builds the CreatePayOrder request. The source and target meter numbers are both the
        // current user's, so coins go to the payer's own account.
        Map<String, String> headMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        headMap.put(Constants.controlName, "CreatePayOrder");
        params.put("ChannelID", AppConfig.serviceCode);
        params.put("UseType", "1");
        params.put("ValueID", payTypeBean.payId);
        params.put("PayMoney", balanceBean.getCashPayValue()+"");
        params.put("GetMoney", balanceBean.getCashValue()+"");
        params.put("PayType",payTypeBean.payType);
        params.put("OrderRemark", "安卓客户端声币充值");
        params.put("body", "示例充值");
        params.put("PackName", MCallApplication.getInstance().getPackageName());
        params.put("detail", "示例账户充值" + balanceBean.getCashPayValue() + "声币");
        params.put("IP", DeviceUtils.getInstance().getIPAddress(MCallApplication.getInstance().getContext()));
        params.put("Version", CommonUtils.getAppVersion(MCallApplication.getInstance().getContext()));
        params.put("ToMeterNo", User.getInstance().getMeterNo());
        params.put("FromMeterNo", User.getInstance().getMeterNo());
        ApiRequestSender.getInstance().createPayOrder(headMap, params, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("支付宝支付下单 --- "+baseResponse.toString());
                // Only a response flagged successful leads to a payment. Otherwise nothing further
                // happens and onResult is not called.
                if(baseResponse.isReturnStatus()){
                    try {
                        Gson gson = new Gson();
                        // The response is serialized back to JSON with Gson so its Data object can
                        // be read as a JSONObject. The orderString found there is the signed order
                        // handed to Alipay.
                        String json = gson.toJson(baseResponse);
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject oSign = jsonObject.optJSONObject("Data");
                        final String sign = oSign.optString("orderString");
                        String  msg = oSign.optString("msg");
                        PayOrder order = new PayOrder();
                        order.setSign(sign);
                        // PayStarter's result is routed to onResult on this handler, which still
                        // holds the pay context.
                        PayStarter.startPay(activity, order,  (status, resultStr, orderId) -> AlipayHandler.this.onResult(status,resultStr,orderId));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Statuses 100, 101 and 109 mean success, failure and cancel, as the analytics labels show.
     * Any other status only logs and shows the toast.
     */
    public void onResult(int status,String str,String orderID){
        Log.v("Test","状态码："+status);
        Log.v("Test","数据说明："+str);
        Log.v("Test","订单号："+orderID);
        ToastUtils.showToast(str);
        // If pay never set payTypeBean, nothing beyond the toast happens.
        if (payTypeBean != null) {
            if (payTypeBean.getPayForType() == 1002 && status == 100) {
                AppUtils.mobclickAgent(activity, "vip_pay", "会员充值成功");
                EventBus.getDefault().post(new VipPayEvent(true, "description"));
                // The flag is true when the VIP was bought for the user's own account and false
                // when it was bought for the recipient in offerInfo.
                EventBus.getDefault().post(new MessageEvent("is_finish_vip", offerInfo == null));
                EventBus.getDefault().post(new MessageEvent("pay_success"));
            } else if (payTypeBean.getPayForType() == 1002 && status == 101) {
                AppUtils.mobclickAgent(activity, "vip_pay", "会员充值失败");
            } else if (payTypeBean.getPayForType() == 1002 && status == 109) {
                AppUtils.mobclickAgent(activity, "vip_pay", "会员充值取消");
            } else if (payTypeBean.getPayForType() == 1001 && status == 100) {
                AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值成功");
                // A coin purchase posts only pay_success, while a VIP purchase also posts
                // VipPayEvent and is_finish_vip.
                EventBus.getDefault().post(new MessageEvent("pay_success"));
            } else if (payTypeBean.getPayForType() == 1001 && status == 101) {
                AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值失败");
            } else if (payTypeBean.getPayForType() == 1001 && status == 109) {
                AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值取消");
            }
        }
    }

    /**
     * 创建VIP订单
     */

    public void createVipOrder() {
        // Builds the CreateVIPOrder request. Unlike a coin order, it carries the month count, the
        // product type and the points flag (1 or 0), and its target meter may differ from the
        // payer's.
        Map<String, String> headMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        headMap.put(Constants.controlName, "CreateVIPOrder");
        params.put("ChannelID", AppConfig.serviceCode);
        params.put("UseType", "1");
        params.put("AutoID", payTypeBean.payId);
        params.put("CashPayValue", balanceBean.getCashPayValue()+ "");
        params.put("PayType", payTypeBean.payType);
        params.put("ProductType", "6");//会员充值 固定为6
        params.put("VipMonth", balanceBean.getVipMonth()+ "");
        params.put("OrderRemark", "安卓客户端VIP充值");
        params.put("body", "示例VIP充值");
        params.put("PackName", MCallApplication.getInstance().getPackageName());
        params.put("detail", "示例充值" + balanceBean.getVipMonth() + "个月VIP");
        params.put("IP", DeviceUtils.getInstance().getIPAddress(MCallApplication.getInstance().getContext()));
        params.put("Version", CommonUtils.getAppVersion(MCallApplication.getInstance().getContext()));
        // The VIP goes to offerInfo's number when a recipient is given, otherwise to the payer.
        // FromMeterNo is always the payer.
        if (offerInfo == null) {
            params.put("ToMeterNo", User.getInstance().getMeterNo());
        } else {
            params.put("ToMeterNo", offerInfo.getNum());
            Logger.d("--ToMeterNo = " + offerInfo.getNum());
        }
        params.put("FromMeterNo", User.getInstance().getMeterNo());
        params.put("Score", String.valueOf(useScore?1:0));

        ApiRequestSender.getInstance().createVipOrder(headMap, params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("支付宝支付下单 --- "+baseResponse.toString());
                if(baseResponse.isReturnStatus()){
                    try {
                        Gson gson = new Gson();
                        String json = gson.toJson(baseResponse);
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject oSign = jsonObject.optJSONObject("Data");
                        final String sign = oSign.optString("orderString");
                        String msg = oSign.optString("msg");
                        // An empty or missing orderString ends the flow silently: no payment
                        // starts and onResult is not called, so no toast or event follows.
                        if (TextUtils.isEmpty(sign)) {
                            return;
                        }
                        PayOrder order = new PayOrder();
                        order.setSign(sign);
                        PayStarter.startPay(activity, order, (status, resultStr, orderId) -> AlipayHandler.this.onResult(status,resultStr,orderId));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
