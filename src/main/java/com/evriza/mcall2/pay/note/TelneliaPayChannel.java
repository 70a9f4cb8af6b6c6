/*
 * Holds the purchase context given to pay and, in payTelnelia, builds a query URL signed with an
 * MD5 digest and passes it to SmsPay.startPay. The SDK's callback goes through relayResult to
 * onResult, which logs and toasts the result and records an analytics event chosen by purchase
 * type and result code. pay only stores the fields and shows then hides the loading dialog.
 * payTelnelia reads payBalance and activity, so pay must run before it.
 */
package com.evriza.mcall2.pay.note;

import android.app.Activity;
import android.util.Log;

import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.PayBalanceBean;
import com.evriza.mcall2.entity.bean.PayTypeBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.pay.BasePayHandler;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.telnelia.smspay.SmsPay;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TelneliaPayChannel extends BasePayHandler {

    private Activity activity;

    /**
     * Fixed provider id used twice, in the signed string and as the spid parameter, so both places
     * always carry the same value.
     */
    private final String spId = "30636";

    /**
     * Sent as the oid parameter and placed first in the string that is hashed.
     */
    private String orderId = "";

    /**
     * Base address that payTelnelia appends the query string to.
     */
    private String payUrl = "";

    private PayBalanceBean.OnlyOneDataBean payBalance;
    private PayTypeBean payType;
    private OfferAtUserInfo userInfo;

    @Override
    public void initSDK(Object object) {
        // The cast throws ClassCastException if the caller passes anything other than an Activity.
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

    @Override
    public void operate(int type, Object object) {

    }

    @Override
    public void pay(Activity activity, PayTypeBean payType, OfferAtUserInfo userInfo, PayBalanceBean.OnlyOneDataBean payBalance, boolean useScore) {
        // The fields are kept because onResult runs later from the SDK callback and needs payType,
        // userInfo and activity for its event and analytics calls.
        this.activity = activity;
        this.payType = payType;
        this.payBalance = payBalance;
        this.userInfo = userInfo;
        showLoading();
        LoadingDialogUtils.hideLoadingDialog(activity);
    }

    private void showLoading() {
        LoadingDialogUtils.showLoadingDialog(activity, false);
        Map<String, String> map = new HashMap<>();
    }


    /**
     * Target of the SmsPay callback lambda in payTelnelia; it forwards all three values unchanged
     * to onResult.
     */
    private void relayResult(int resultCode, String desc, String orderNo) {
        onResult(resultCode, desc, orderNo);
    }

    public void onResult(int resultCode, String desc, String orderNo) {
        Log.v("Test", "状态码：" + resultCode);
        Log.v("Test", "数据说明：" + desc);
        Log.v("Test", "订单号：" + orderNo);
        ToastUtils.showToast(desc);
        // 1002 = VIP purchase, 1001 = coin top-up; 100 = success, 101 = failure, 109 = cancelled
        if (payType != null && payType.getPayForType() == 1002 && resultCode == 100) {
            AppUtils.mobclickAgent(activity, "vip_pay", "会员充值成功");
            // The flag is true when no userInfo was given to pay.
            EventBus.getDefault().post(new MessageEvent("is_finish_vip", userInfo == null));
        } else if (payType != null && payType.getPayForType() == 1002 && resultCode == 101) {
            AppUtils.mobclickAgent(activity, "vip_pay", "会员充值失败");
        } else if (payType != null && payType.getPayForType() == 1002 && resultCode == 109) {
            AppUtils.mobclickAgent(activity, "vip_pay", "会员充值取消");
        } else if (payType != null && payType.getPayForType() == 1001 && resultCode == 100) {
            AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值成功");
        } else if (payType != null && payType.getPayForType() == 1001 && resultCode == 101) {
            AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值失败");
        } else if (payType != null && payType.getPayForType() == 1001 && resultCode == 109) {
            AppUtils.mobclickAgent(activity, "meibi_pay", "声币充值取消");
        }
        Log.i("paydebug", "resultCode=" + resultCode);
    }


    public void payTelnelia() {
        // The int cast drops any fraction, so a value of 12.9 gives 12. The same truncated number
        // goes into both the hash input and the mz parameter.
        int price = (int)payBalance.getCashPayValue();
        String userId = User.getInstance().getUserId();
        // signature over order id, amount, user id and sp id
        String pw = new StringBuffer().append(orderId).append(price).append(userId).append(spId).toString();
        String passwordMd5 = CommonUtils.md5(pw);
        // userId fills both num and uid. The ident parameter is always sent empty.
        String spUrl = payUrl + "?ident=" + "" + "&num=" + userId + "&mz=" + price + "&md5=" + passwordMd5 + "&uid=" + userId + "&oid=" + orderId + "&spid=" + spId;
        Log.i("paydebug", "spurl=" + spUrl);
        // The title shown by the SDK comes from payBalance. The result comes back through
        // relayResult.
        SmsPay.startPay(activity, spUrl, payBalance.getTitle(), (resultCode, desc, orderNo) -> TelneliaPayChannel.this.relayResult(resultCode, desc, orderNo));
    }


}
