/*
 * Routes an incoming one-to-one network call, given by an order id, to the right call page; its
 * only UI of its own is a loading dialog. onCreate checks the User instance and the OrderID extra.
 * If a phone call is active it reports a hang-up; otherwise it re-runs the chat login and calls
 * checkNetCallStatus. That method asks the server for the order's status. A true status reaches
 * openNetCallPage, which fetches the caller's info and starts NetWorkBeenCallingActivity or
 * NetWorkCalledWaittingActivity. A false status or an error opens the call record list. The
 * orderId field, set once in onCreate, feeds every request.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.chat.ChatMessageManager;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.floatWindow.state.CallCache;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.notification.NotificationHelper;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckNetCallInfoActivity extends MCallFragmentActivity {
    /**
     * Order id from the "OrderID" extra; it is non-empty once onCreate's checks pass, and it is
     * sent as OrderID in every request this activity makes.
     */
    private String orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //关闭来电通知
        NotificationHelper.getInstance().cancelNotificationById(101);
        // The stored "new_net_call_orderid" value is cleared first, so it is emptied even when the
        // checks below close the activity.
        PreferenceUtils.putString(getApplicationContext(), "new_net_call_orderid", "");
        // The request methods read User.getInstance().getStringUserId() without a null check, so a
        // missing User instance ends the activity here.
        if (User.getInstance() == null) {
            finish();
            return;
        }
        // A missing extra closes the activity, and so does an extra that is present but null or
        // empty.
        if (getIntent().hasExtra("OrderID")) {
            orderId = getIntent().getStringExtra("OrderID");
        } else {
            finish();
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        // During an active phone call the order is reported as hung up and the activity closes at
        // once, without waiting for the report's reply.
        if (CommonUtils.isTelephonyCalling(MCallApplication.getInstance().getContext())) {//正在通话，挂断电话
            ToastUtils.showToast("电话通话中，已挂断对方来电");
            sendNetCallHangUpStatus();
            finish();
            return;
        }

        // An earlier chat session is logged out first, so login() runs on a client with no prior
        // session still logged in.
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatMessageManager.getInstance().logout();
        }
        ChatMessageManager.getInstance().login();
        checkNetCallStatus();
    }

    /**
     * Shows a loading dialog and sends RefreshCallOrder with Type 4 for this order. A false return
     * status shows a missed-call toast and opens CallRecordActivity with argument 0; a request
     * error opens the same page without the toast.
     */
    private void checkNetCallStatus() {
        showLoadingDialog("", true);
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", orderId);
        params.put("Type", String.valueOf(4));
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "RefreshCallOrder");
        ApiRequestSender.getInstance().refreshCallStatus(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                CallRecordActivity.openCallRecordActivity(mContext, 0);
                finish();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("网络通话主叫等待页面 挂断电话 --- " + response.toString());
                // A reply that comes after finishing has begun is ignored, so no page is opened
                // twice.
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();
                Intent intent = new Intent();
                if (response.isReturnStatus()) {
                    Logger.d("isReturnStatus");
                    // The nested test repeats this page check, so inside this branch only
                    // ZegoLiveManager.isLoginZego() decides. True gives type 1
                    // (NetWorkBeenCallingActivity); false gives type 2
                    // (NetWorkCalledWaittingActivity).
                    if (!ActivityStackManager.getInstance().isExistActivity(NetWorkBeenCallingActivity.class.getSimpleName())) {//当前是否已有通话中页面
                        if (!ActivityStackManager.getInstance().isExistActivity(NetWorkBeenCallingActivity.class.getSimpleName()) && ZegoLiveManager.getInstance().isLoginZego()) {//没有通话中页面 且已登录Zego
                            openNetCallPage(1);
                        } else {//打开呼入通话页面
                            openNetCallPage(2);
                        }
                        // The finish() at the end is skipped here because openNetCallPage closes
                        // the activity itself when its request completes.
                        return;
                    } else {//打开通话中页面
                        Logger.d("is beenCall");
                        // An existing NetWorkBeenCallingActivity is started again with a bare
                        // intent that carries no caller info.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(mContext, NetWorkBeenCallingActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    ToastUtils.showToast("您有未接来电");
                    CallRecordActivity.openCallRecordActivity(mContext, 0);
                }
                finish();
            }
        });
    }

    /**
     * Loads the caller info for the order and opens the next page. Type 1 opens
     * NetWorkBeenCallingActivity with the cached background and time; any other value opens
     * NetWorkCalledWaittingActivity.
     */
    private void openNetCallPage(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", orderId);
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "GetCallUIInfo");
        // Sends GetCallUIInfo for the order. An error or a false return status closes the activity
        // without opening a call page.
        ApiRequestSender.getInstance().getNetCallUserInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                finish();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("getNetCallUserInfo =" + response.toString());
                // The reply is dropped once the activity is finishing or destroyed, so no page is
                // started from a page that is already closing.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (!response.isReturnStatus()) {
                    finish();
                    return;
                }
                try {
                    // The reply is parsed again from its toString() text; the caller's fields are
                    // read from Data, then OnlyOneData.
                    JSONObject dataJson = new JSONObject(response.toString()).optJSONObject("Data");
                    JSONObject onlyOneJson = dataJson.optJSONObject("OnlyOneData");
                    NetWorkUserInfo netWorkUserInfo = new Gson().fromJson(onlyOneJson.toString(), NetWorkUserInfo.class);
                    if (netWorkUserInfo == null) {
                        finish();
                        return;
                    }
                    // The order id is copied into the room code, so the next page reads the same
                    // value from either field.
                    netWorkUserInfo.setRoomCode(netWorkUserInfo.getOrderid());
                    Logger.d("userInfo =" + netWorkUserInfo.getOrderid());
                    Intent intent = new Intent();
                    if (type == 1) {
                        intent.setClass(mContext, NetWorkBeenCallingActivity.class);
                        intent.putExtra("bgUrl", CallCache.getInstance().getBgUrl());
                        intent.putExtra("time", CallCache.getInstance().getTime());
                    } else {
                        Logger.d("呼叫中");
                        // Before the waiting page opens, an active live room is left: its float
                        // window is dismissed, the last live id becomes "default_last_liveid" and
                        // any LiveActivity is finished.
                        if (LiveRoomManager.getInstance().isLoginLiveZego()) {//退出直播间
                            LiveRoomManager.getInstance().logoutLiveRoom();
                            FloatWindowUtils.dismissLiveRoomFloatView();
                            MCallApplication.getInstance().setLastLiveId("default_last_liveid");
                            ActivityStackManager.getInstance().finish(LiveActivity.class.getSimpleName());
                        }
                        intent.setClass(CheckNetCallInfoActivity.this, NetWorkCalledWaittingActivity.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Both target pages read the caller info from the same "callingToUserInfo"
                    // extra.
                    intent.putExtra("callingToUserInfo", netWorkUserInfo);
                    mContext.startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    // Reply text that is not valid JSON also closes the activity.
                    e.printStackTrace();
                    finish();
                }
            }
        });
    }

    /**
     * Sends RefreshCallOrder with Type 2 for this order. The reply is only logged, and onCreate
     * finishes straight after calling this.
     */
    private void sendNetCallHangUpStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", orderId);
        params.put("Type", String.valueOf(2));
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "RefreshCallOrder");
        ApiRequestSender.getInstance().refreshCallStatus(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("网络通话被叫等待页面 挂断电话 --- " + baseResponse.toString());
            }
        });
    }


    /**
     * Starts the check for an order from any Context; FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context launch it, and the "OrderID" extra carries the id onCreate requires.
     */
    public static void openCheckNetCallInfoActivity(Context context, String OrderID) {
        Intent intent = new Intent(context, CheckNetCallInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OrderID", OrderID);
        context.startActivity(intent);
    }
}
