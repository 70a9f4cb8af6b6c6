/*
 * Runs in-app WeChat payment for two kinds of purchase: coin top-up and VIP membership. initSDK
 * must run first. It stores the activity, creates the WeChat API handle, and sets isInit only when
 * registration succeeds, WeChat is installed, and the installed version supports payment. pay then
 * stores the chosen pay type, price option, gift recipient and score flag in fields and dispatches
 * to one of two order builders; each posts a request to the server, turns the returned prepay XML
 * into a PayReq and passes it to PayApi.startPay. The outcome comes back through onResult, which
 * reads the same fields to record analytics and post EventBus events.
 */
package com.evriza.mcall2.pay.wechat;

import android.app.Activity;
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
import com.evriza.wx.wxpaylib.PayApi;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.input.SAXBuilder;
import org.jdom.Element;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xml.sax.InputSource;

/**
 * 微信支付助手
 */

public class WxPayHelper extends BasePayHandler {
    private Activity activity;
    private PayTypeBean payType;
    /**
     * Price option chosen in pay. Its pay value, cash value and VIP month count become order
     * parameters.
     */
    private PayBalanceBean.OnlyOneDataBean selectedBalance;
    /**
     * Sent only with the VIP order, as "1" or "0" in Score.
     */
    private boolean useScore;
    /**
     * When non-null, the VIP is bought for another user whose number becomes ToMeterNo. onResult
     * also reports whether it was null.
     */
    private OfferAtUserInfo offerUserInfo;
    private String remark = "";
    private String extra = "";
    private IWXAPI wxApi;
    /**
     * Set only by initSDK. While it is false, pay creates no order and shows a not-installed toast
     * instead.
     */
    private boolean isInit = false;
    private String logTag = "WxPayHelper";

    public WxPayHelper() {
    }

    /**
     * Flattens only the root's direct children into a map of tag name to trimmed text, so text of
     * deeper elements and all attributes are dropped, and a repeated tag keeps its last value. For
     * example, <xml><appid> a </appid><sign>s</sign></xml> gives {appid=a, sign=s}. Any parse
     * error is printed and yields null, which both order callbacks treat as a reason to stop.
     */
    private Map<String, String> parseXmlToMap(String xml) {
        Map<String, String> map = new HashMap<>();
        try {
            InputSource is = new InputSource(new StringReader(xml));
            SAXBuilder builder = new SAXBuilder();
            Element root = builder.build(is).getRootElement();
            List iterator = root.getChildren();
            for (int i = 0; i < iterator.size(); i++) {
                Element e = (Element) iterator.get(i);
                String k = e.getName();
                String v = e.getTextTrim();
                map.put(k, v);
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a one-level JSON string by hand: the root name is the only key, wrapping an object of
     * child name to trimmed text, with every value quoted as a string. For example,
     * <xml><a>1</a><b>2</b></xml> becomes {"xml":{"a":"1","b":"2"}}. A parse error yields null.
     */
    public String xml2Json(String xml) {
        try {
            InputSource is = new InputSource(new StringReader(xml));
            SAXBuilder builder = new SAXBuilder();
            Element root = builder.build(is).getRootElement();
            List iterator = root.getChildren();
            StringBuilder stringBuilder = new StringBuilder();
            String mainName = root.getName();
            stringBuilder.append("{");
            stringBuilder.append("\"").append(mainName).append("\"").append(":").append("{");
            for (int i = 0; i < iterator.size(); i++) {
                Element e = (Element) iterator.get(i);
                String k = e.getName();
                String v = e.getTextTrim();
                // The last child closes both the inner object and the outer wrapper. Every earlier
                // child is followed by a comma instead.
                if (i == iterator.size() - 1) {
                    stringBuilder.append("\"").append(k).append("\"").append(":").append("\"").append(v).append("\"").append("}");
                    stringBuilder.append("}");
                } else {
                    stringBuilder.append("\"").append(k).append("\"").append(":").append("\"").append(v).append("\"");
                    stringBuilder.append(",");
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建微信预支付订单
     */
    private void createCoinOrder() {
        // Needs pay to have set payType and selectedBalance first. The header names the server
        // action, and the body carries the amounts, package name, device IP, app version, and the
        // current user's number as both sender and receiver.
        Map<String, String> paramsMap = new HashMap<>();
        Map<String, String> headMap = new HashMap<>();
        headMap.put(Constants.controlName, "CreatePayOrder");
        paramsMap.put("ChannelID", AppConfig.serviceCode);
        paramsMap.put("UseType", "1");
        paramsMap.put("ValueID", payType.payId);
        paramsMap.put("PayMoney", selectedBalance.getCashPayValue() + "");
        paramsMap.put("GetMoney", selectedBalance.getCashValue() + "");
        paramsMap.put("PayType", payType.payType);
        paramsMap.put("OrderRemark", "安卓客户端声币充值");
        paramsMap.put("body", "蓝鲸充值");
        paramsMap.put("PackName", MCallApplication.getInstance().getPackageName());
        paramsMap.put("detail", "蓝鲸账户充值" + selectedBalance.getCashPayValue() + "声币");
        paramsMap.put("IP", DeviceUtils.getInstance().getIPAddress(MCallApplication.getInstance().getContext()));
        paramsMap.put("Version", CommonUtils.getAppVersion(MCallApplication.getInstance().getContext()));
        paramsMap.put("ToMeterNo", User.getInstance().getMeterNo());
        paramsMap.put("FromMeterNo", User.getInstance().getMeterNo());
        // onNext runs when the server answers. Only a response whose return status is true goes on
        // to payment; any other response is only logged.
        ApiRequestSender.getInstance().createPayOrder(headMap, paramsMap, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("微信支付下单 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    PayReq req = new PayReq();
                    try {
                        Gson gson = new Gson();
                        // The response is serialized back to JSON with Gson and reparsed with
                        // org.json so the untyped Data object can be read by key; Data must hold
                        // postXml. If Data is absent, optJSONObject gives null and the next call
                        // throws, which the catch below prints.
                        String jsonStr = gson.toJson(baseResponse);
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        JSONObject response = jsonObject.optJSONObject("Data");
                        String xml = response.optString("postXml");
                        String msg = response.optString("msg");
                        Map<String, String> resultUnifiedOrderMap = parseXmlToMap(xml);
                        Logger.d("微信支付下单 --- " + resultUnifiedOrderMap);
                        // Null means the XML failed to parse. No payment starts and the user sees
                        // nothing.
                        if (resultUnifiedOrderMap == null) {
                            return;
                        }
                        // Each value is looked up by its lower-case XML tag; a tag missing from
                        // the reply leaves the matching PayReq field null.
                        req.appId = resultUnifiedOrderMap.get("appid");
                        req.partnerId = resultUnifiedOrderMap.get("partnerid");
                        req.prepayId = resultUnifiedOrderMap.get("prepayid");
                        req.nonceStr = resultUnifiedOrderMap.get("noncestr");
                        req.timeStamp = resultUnifiedOrderMap.get("timestamp");
                        req.packageValue = resultUnifiedOrderMap.get("package");
                        req.sign = resultUnifiedOrderMap.get("sign");
                        // The callback passes the outcome code, description and order number on to
                        // onResult, which uses the fields set in pay.
                        PayApi.startPay(activity, req, (code, des, orderNo) -> {
                            onResult(code, des, orderNo);
                            Log.i(logTag, "code =" + code + "， des =" + des);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 生成会员购买订单
     */
    public void createVipOrder() {
        // Follows the same flow as the coin order, but sends AutoID instead of ValueID, the VIP
        // month count, product type 6 and the score flag.
        Map<String, String> paramMap = new HashMap<>();
        Map<String, String> headMap = new HashMap<>();
        headMap.put(Constants.controlName, "CreateVIPOrder");
        paramMap.put("ChannelID", AppConfig.serviceCode);
        paramMap.put("UseType", "1");
        paramMap.put("AutoID", payType.payId);
        paramMap.put("CashPayValue", selectedBalance.getCashPayValue() + "");
        paramMap.put("PayType", payType.payType);
        paramMap.put("ProductType", "6");
        paramMap.put("VipMonth", selectedBalance.getVipMonth() + "");
        paramMap.put("OrderRemark", "安卓客户端VIP充值");
        paramMap.put("body", "蓝鲸VIP充值");
        paramMap.put("PackName", MCallApplication.getInstance().getPackageName());
        paramMap.put("detail", "蓝鲸充值" + selectedBalance.getVipMonth() + "个月VIP");
        paramMap.put("IP", DeviceUtils.getInstance().getIPAddress(MCallApplication.getInstance().getContext()));
        paramMap.put("Version", CommonUtils.getAppVersion(MCallApplication.getInstance().getContext()));
        // With no gift recipient the buyer also receives the VIP. Otherwise the recipient's number
        // goes in ToMeterNo, while FromMeterNo stays the buyer's.
        if (offerUserInfo == null) {
            paramMap.put("ToMeterNo", User.getInstance().getMeterNo());
        } else {
            paramMap.put("ToMeterNo", offerUserInfo.getNum());
            Logger.d("--ToMeterNo = " + offerUserInfo.getNum());
        }
        paramMap.put("FromMeterNo", User.getInstance().getMeterNo());
        paramMap.put("Score", useScore ? "1" : "0");
        ApiRequestSender.getInstance().createVipOrder(headMap, paramMap, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("支付宝支付下单 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    // Response handling matches the coin order: status check, Data.postXml parsed
                    // into a PayReq, then startPay with onResult as the callback.
                    PayReq req = new PayReq();
                    try {
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(baseResponse);
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        JSONObject response = jsonObject.optJSONObject("Data");
                        String xml = response.optString("postXml");
                        String msg = response.optString("msg");
                        Map<String, String> resultUnifiedOrderMap = parseXmlToMap(xml);
                        Logger.d("微信支付下单 --- " + resultUnifiedOrderMap);
                        if (resultUnifiedOrderMap == null) {
                            return;
                        }
                        req.appId = resultUnifiedOrderMap.get("appid");
                        req.partnerId = resultUnifiedOrderMap.get("partnerid");
                        req.prepayId = resultUnifiedOrderMap.get("prepayid");
                        req.nonceStr = resultUnifiedOrderMap.get("noncestr");
                        req.timeStamp = resultUnifiedOrderMap.get("timestamp");
                        req.packageValue = resultUnifiedOrderMap.get("package");
                        req.sign = resultUnifiedOrderMap.get("sign");
                        PayApi.startPay(activity, req, (code, des, orderNo) -> {
                            onResult(code, des, orderNo);
                            Log.i(logTag, "code =" + code + "， des =" + des);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void pay(Activity activity, PayTypeBean payType, OfferAtUserInfo offerUserInfo, PayBalanceBean.OnlyOneDataBean
            selectedBalance,
                    boolean score) {
        // The arguments are kept in fields before dispatch because the order builders, and later
        // onResult, read them. A pay-for type matching neither case creates no order.
        if (isInit) {
            this.activity = activity;
            this.payType = payType;
            this.selectedBalance = selectedBalance;
            this.useScore = score;
            this.offerUserInfo = offerUserInfo;
            switch (payType.getPayForType()) {
                case 1001:
                    createCoinOrder();
                    break;
                case 1002:
                    createVipOrder();
                    break;
            }
        } else {
            // Shown whenever isInit is false, including when initSDK was never called.
            ToastUtils.showToast("未安装微信");
        }
        Logger.d("进来了 ----- pay");
        // Runs on every path, including right after an order request is sent, so the dialog is
        // hidden before the server answers. It uses the activity argument, not the field.
        LoadingDialogUtils.hideLoadingDialog(activity);
    }

    /**
     * These BasePayHandler hooks are left empty; payment outcomes arrive through the startPay
     * callback instead.
     */
    @Override
    public void onActivityCreate() {

    }

    @Override
    public void onCreateOrder(Object object) {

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
    public void initSDK(Object object) {
        // The argument must be an Activity, or the cast throws ClassCastException.
        activity = (Activity) object;
        Log.i(logTag, "initSDK...");
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        // The three checks short-circuit in order: the install check and the supported-API check
        // run only after registerApp returns true. isInit stays false if the installed WeChat
        // reports an API level below the payment minimum.
        isInit = wxApi.registerApp("YOUR_WECHAT_APP_ID") && wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        Log.i(logTag, "initSDK...." + isInit);
    }

    /**
     * Exiting and operation codes are not handled; both methods do nothing.
     */
    @Override
    public void exitSDK(Object object) {

    }

    @Override
    public void operate(int operCode, Object paramObj) {

    }

    /**
     * 支付回调
     *
     * @param code  状态码
     * @param des   数据说明
     * @param trade 交易单号
     */
    public void onResult(int code, String des, String trade) {
        // For every code, the description is shown as a toast and the loading dialog is hidden,
        // before any branching on purchase type.
        Log.v("Test", "状态码：" + code);
        Log.v("Test", "数据说明：" + des);
        Log.v("Test", "订单号：" + trade);
        ToastUtils.showToast(des);
        LoadingDialogUtils.hideLoadingDialog(activity);
        //支付成功要调用的方法
        // 1002：会员充值，1001：声币充值；状态码 100 成功，101 失败，109 取消
        switch (payType==null?0:payType.getPayForType()) {
            case 1002:
                if (code == 100) {
                    AppUtils.mobclickAgent(activity, "vip_pay", "会员充值成功");
                    // A VIP success posts three events: the VIP pay event; a finish message whose
                    // flag is true only when the VIP was for the buyer; and the general
                    // pay_success that a coin success also posts.
                    EventBus.getDefault().post(new VipPayEvent(true, "description"));
                    EventBus.getDefault().post(new MessageEvent("is_finish_vip", offerUserInfo == null));
                    EventBus.getDefault().post(new MessageEvent("pay_success"));
                } else if (code == 101) {
                    AppUtils.mobclickAgent(activity, "vip_pay", "会员充值失败");
                } else if (code == 109) {
                    AppUtils.mobclickAgent(activity, "vip_pay", "会员充值取消");
                }
                break;
            case 1001:
                if (code == 100) {
                    AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值成功");
                    // A coin success posts only pay_success, after recording the analytics event.
                    EventBus.getDefault().post(new MessageEvent("pay_success"));
                } else if (code == 101) {
                    AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值失败");
                } else if (code == 109) {
                    AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值取消");
                }
                break;
        }
    }
}
