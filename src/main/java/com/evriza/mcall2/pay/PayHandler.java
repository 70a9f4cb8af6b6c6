/*
 * Defines the contract each payment channel implements, so PayManager can drive any channel the
 * same way. PayManager calls initSDK with the current activity, then pay with the chosen pay type,
 * optional recipient, selected price option and points flag.
 */
package com.evriza.mcall2.pay;

import android.app.Activity;

import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.PayBalanceBean;
import com.evriza.mcall2.entity.bean.PayTypeBean;

/**
 * Des:支付操作
 */

public interface PayHandler {

    void initSDK(Object sdk);

    void operate(int operate,Object obj);

    void exitSDK(Object sdk);

    void resultCallback(String code,String message);

    void onActivityCreate();
    void onActivityResume();
    void onActivityPause();
    void onActivityStop();
    void onActivityDestroy();

    void onCreateOrder(Object data);

    /**
     * @param activity 当前页面的引用
     * @param payTypeBean 支付类型
     * @param isScore 是否使用积分
     */
    void pay(Activity activity, PayTypeBean payTypeBean, OfferAtUserInfo userInfo, PayBalanceBean.OnlyOneDataBean msg, boolean isScore);
}
