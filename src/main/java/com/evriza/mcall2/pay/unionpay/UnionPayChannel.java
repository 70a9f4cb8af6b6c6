/*
 * Starts a UnionPay payment in two steps. pay stores the purchase context and sends a server order
 * request chosen by payForType: 1001 goes to CreatePayOrder and 1002 to CreateVIPOrder. When the
 * response succeeds, the tn read from its Data object goes to payTelnelia. That method starts
 * PayStarter with merchantId and tn, and its callback goes through relayResult to onResult.
 * onResult toasts the result, records analytics and posts EventBus events on success. The fields
 * set in pay are shared by the order builders and onResult, so pay must be called first.
 */
package com.evriza.mcall2.pay.unionpay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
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
import com.evriza.upmppay.PayStarter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionPayChannel extends BasePayHandler {

    /**
     * Passed with each tn to PayStarter.startPay.
     */
    private String merchantId = "";

    private String tradeNo = "";

    private String orderInfo = "";

    private Activity activity;
    private PayTypeBean payType;
    private PayBalanceBean.OnlyOneDataBean payBalance;
    /**
     * Sent only in the VIP order, as Score "1" or "0".
     */
    private boolean useScore;
    /**
     * Null means the VIP is bought for the current user. It decides ToMeterNo in createVipOrder
     * and the flag in the is_finish_vip event.
     */
    private OfferAtUserInfo targetUser;

    @Override
    public void initSDK(Object object) {
        this.activity = (Activity) object;
    }

    @Override
    public void exitSDK(Object object) {

    }

    @Override
    public void onActivityCreate() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onCreateOrder(Object object) {

    }

    /**
     * Runs from the PayStarter callback, possibly long after pay returned, so it relies on the
     * fields pay stored.
     */
    public void onResult(int resultCode, String desc, String orderNo) {
        Log.v("Test", "状态码：" + resultCode);
        Log.v("Test", "数据说明：" + desc);
        Log.v("Test", "订单号：" + orderNo);
        ToastUtils.showToast(desc);
        // 1002 = VIP purchase, 1001 = coin top-up; 100 = success, 101 = failure, 109 = cancelled
        if (payType != null && payType.getPayForType() == 1002 && resultCode == 100) {
            AppUtils.mobclickAgent(activity, "vip_pay", "会员充值成功");
            // The three events are posted in this order. is_finish_vip carries true when there was
            // no targetUser.
            EventBus.getDefault().post(new MessageEvent("is_finish_vip", targetUser == null));
            EventBus.getDefault().post(new VipPayEvent(true, "description"));
            EventBus.getDefault().post(new MessageEvent("pay_success"));
        } else if (payType != null && payType.getPayForType() == 1002 && resultCode == 101) {
            AppUtils.mobclickAgent(activity, "vip_pay", "会员充值失败");
        } else if (payType != null && payType.getPayForType() == 1002 && resultCode == 109) {
            AppUtils.mobclickAgent(activity, "vip_pay", "会员充值取消");
        } else if (payType != null && payType.getPayForType() == 1001 && resultCode == 100) {
            AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值成功");
            // A coin top-up success posts only pay_success, not the VIP events.
            EventBus.getDefault().post(new MessageEvent("pay_success"));
        } else if (payType != null && payType.getPayForType() == 1001 && resultCode == 101) {
            AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值失败");
        } else if (payType != null && payType.getPayForType() == 1001 && resultCode == 109) {
            AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值取消");
        }
    }

    @Override
    public void operate(int type, Object object) {

    }


    @Override
    public void pay(Activity activity, PayTypeBean payType, OfferAtUserInfo targetUser, PayBalanceBean.OnlyOneDataBean payBalance, boolean useScore) {
        this.activity = activity;
        this.payType = payType;
        this.payBalance = payBalance;
        this.useScore = useScore;
        this.targetUser = targetUser;

        // Any payForType other than 1001 or 1002 matches no case, so no order request is sent.
        switch (payType.getPayForType()) {
            case 1001:
                createCashOrder();
                break;
            case 1002:
                createVipOrder();
                break;
        }
        // This runs as soon as the create call returns, not inside onNext, so the dialog does not
        // wait for the server response.
        LoadingDialogUtils.hideLoadingDialog(activity);

    }


    /**
     * Builds the CreatePayOrder request for a coin top-up and starts payment with the tn it
     * returns.
     */
    private void createCashOrder() {
        Map<String, String> paramsMap = new HashMap<>();
        Map<String, String> controlParamsMap = new HashMap<>();
        // The control map carries the operation name. paramsMap carries the order fields.
        controlParamsMap.put(Constants.controlName, "CreatePayOrder");
        paramsMap.put("ChannelID", AppConfig.serviceCode);
        paramsMap.put("UseType", "1");
        // ValueID is the selected package's payId. PayMoney is the cash to pay and GetMoney is
        // getCashValue. Both are turned into strings by concatenation with an empty string.
        paramsMap.put("ValueID", payType.payId);
        paramsMap.put("PayMoney", payBalance.getCashPayValue() + "");
        paramsMap.put("GetMoney", payBalance.getCashValue() + "");
        paramsMap.put("PayType", payType.payType);
        paramsMap.put("OrderRemark", "安卓客户端声币充值");
        paramsMap.put("body", "乐通充值");
        paramsMap.put("PackName", MCallApplication.getInstance().getPackageName());
        paramsMap.put("detail", "乐通账户充值" + payBalance.getCashPayValue() + "声币");
        paramsMap.put("IP", DeviceUtils.getInstance().getIPAddress(MCallApplication.getInstance().getContext()));
        paramsMap.put("Version", CommonUtils.getAppVersion(MCallApplication.getInstance().getContext()));
        // Payer and receiver are both the current user's meter number, so a top-up always credits
        // the payer's own account.
        paramsMap.put("ToMeterNo", User.getInstance().getMeterNo());
        paramsMap.put("FromMeterNo", User.getInstance().getMeterNo());
        ApiRequestSender.getInstance().createPayOrder(controlParamsMap, paramsMap, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse responseJson) {
                super.onNext(responseJson);
                Logger.d("银联支付下单 --- " + responseJson.toString());
                // Only a response flagged successful reaches the parsing. Any other response just
                // logs and ends.
                if (responseJson.isReturnStatus()) {
                    try {
                        // The response object is serialized back to JSON with Gson so that
                        // org.json can read its Data field.
                        String result = new Gson().toJson(responseJson);
                        JSONObject jsonObject = new JSONObject(result).optJSONObject("Data");
                        String tn = jsonObject.optString("tn");
                        String Msg = jsonObject.optString("msg");
                        // With no tn the method returns without starting PayStarter, so onResult
                        // is not reached for this order.
                        if (TextUtils.isEmpty(tn)) {
                            return;
                        }
                        payTelnelia(tn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }





    /**
     * Same flow as createCashOrder, but uses CreateVIPOrder. It adds AutoID, ProductType 6,
     * VipMonth, Score and a receiver that can differ from the payer.
     */
    public void createVipOrder() {
        Map<String, String> paramsMap = new HashMap<>();
        Map<String, String> controlParamsMap = new HashMap<>();
        controlParamsMap.put(Constants.controlName, "CreateVIPOrder");
        paramsMap.put("ChannelID", AppConfig.serviceCode);
        paramsMap.put("UseType", "1");
        paramsMap.put("AutoID", payType.payId);
        paramsMap.put("CashPayValue", payBalance.getCashPayValue() + "");
        paramsMap.put("PayType", payType.payType);
        paramsMap.put("ProductType", "6");
        paramsMap.put("VipMonth", payBalance.getVipMonth() + "");
        paramsMap.put("OrderRemark", "安卓客户端VIP充值");
        paramsMap.put("body", "乐通VIP充值");
        paramsMap.put("PackName", MCallApplication.getInstance().getPackageName());
        // detail is built from the month count. For example, a VipMonth of 3 puts 3 between the
        // fixed text parts.
        paramsMap.put("detail", "乐通充值" + payBalance.getVipMonth() + "个月VIP");
        paramsMap.put("IP", DeviceUtils.getInstance().getIPAddress(MCallApplication.getInstance().getContext()));
        paramsMap.put("Version", CommonUtils.getAppVersion(MCallApplication.getInstance().getContext()));
        // With no target the VIP goes to the current user. Otherwise it goes to
        // targetUser.getNum(), while FromMeterNo stays the current user.
        if (targetUser == null) {
            paramsMap.put("ToMeterNo", User.getInstance().getMeterNo());
        } else {
            paramsMap.put("ToMeterNo", targetUser.getNum());
            Logger.d("--ToMeterNo = " + targetUser.getNum());
        }
        paramsMap.put("FromMeterNo", User.getInstance().getMeterNo());
        paramsMap.put("Score", useScore ? "1" : "0");
        ApiRequestSender.getInstance().createVipOrder(controlParamsMap, paramsMap, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse responseJson) {
                super.onNext(responseJson);
                Logger.d("银联支付下单 --- " + responseJson.toString());
                if (responseJson.isReturnStatus()) {
                    try {
                        String result = new Gson().toJson(responseJson);
                        JSONObject jsonObject = new JSONObject(result).optJSONObject("Data");
                        String tn = jsonObject.optString("tn");
                        if (TextUtils.isEmpty(tn)) {
                            return;
                        }
                        String Msg = jsonObject.optString("msg");
                        payTelnelia(tn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Called by the PayStarter callback lambda and passes the result straight to onResult.
     */
    private void relayResult(int resultCode, String desc, String orderNo) {
        onResult(resultCode, desc, orderNo);
    }


    public void payTelnelia(String tn) {
        // tn must be the non-empty value taken from the order response. The three callback values
        // come back through relayResult.
        PayStarter.startPay(activity, merchantId, tn, (resultCode, desc, orderNo) -> UnionPayChannel.this.relayResult(resultCode, desc, orderNo));
    }

}
