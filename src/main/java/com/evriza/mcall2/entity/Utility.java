/*
 * Connects a WebView page to the app: JavaScript on the page calls these @JavascriptInterface
 * methods to show toasts, open app screens, or read values from the current User singleton and the
 * device helper. Screens open through the application context captured when the object is built.
 * The only per-instance state is shareText, which share() stores and getShare() returns, so
 * getShare gives null until a page has called share.
 */
package com.evriza.mcall2.entity;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.DeviceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

public class Utility {
    private String shareText;
    /**
     * Taken once at construction from the application singleton, so the MCallApplication instance
     * must already exist when a Utility is created, and the screens opened below start from the
     * application context rather than from an activity.
     */
    private Context context = MCallApplication.getInstance().getApplicationContext();

    /**
     * text1, text2 and text3 behave the same way: each shows the message passed from JavaScript as
     * a toast.
     */
    @JavascriptInterface
    public void text1(String msg) {
        ToastUtils.showToast(msg);


    }


    @JavascriptInterface

    public void text2(String msg) {

        ToastUtils.showToast(msg);
    }


    @JavascriptInterface

    public void text3(String msg) {

        ToastUtils.showToast(msg);
    }

    @JavascriptInterface
    public void enterCharge() {
        MyBalanceActivity.openRechargeActivity(context);
    }

    @JavascriptInterface
    public String getHeadPath() {
        return User.getInstance().getHeadImg();
    }

    @JavascriptInterface
    public String getIdent() {
        return "";
    }

    @JavascriptInterface
    public String getName() {
        return User.getInstance().getNickName();
    }

    @JavascriptInterface
    public String getNum() {
        return User.getInstance().getUserId();
    }

    @JavascriptInterface
    public void share(String str) {
        Logger.d("string==" + shareText);
        shareText = str;
    }

    @JavascriptInterface
    public String getShare() {
        return shareText;
    }

    @JavascriptInterface
    public void enterLiveRoom(String roomId) {
        AppUtils.joinLiveRoom(context, roomId);
    }

    /**
     * The int is handed to JavaScript as a number, so page code compares it numerically.
     */
    @JavascriptInterface
    public int getSex() {
        return User.getInstance().getSex();
    }


    @JavascriptInterface
    public void showUserInfo(String userid) {
        AppUtils.toUserInfoActivity(context, userid, "");
    }


    @JavascriptInterface
    public String getImei() {
        return DeviceUtils.getInstance().getImei();
    }

    @JavascriptInterface
    public int getVipType() {
        return User.getInstance().getVipType();
    }


}
