/*
 * Polls the server every 4 seconds about an active network call, identified by the orderId passed
 * in the start intent. Each successful reply updates the call minutes and posts a
 * RefreshNetCallEvent. When the server reports the call ended or returns a failure status, endCall
 * runs once. If neither call screen is on the activity stack, endCall opens the matching end
 * screen and logs out of the room; otherwise it posts an END_NET_CALLING event. Either way it then
 * closes the floating window and stops the service, and onDestroy calls endCall as well.
 */
package com.evriza.mcall2.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.mcall2.activity.ActivityStackManager;
import com.evriza.mcall2.activity.DoubleRoomCallingActivity;
import com.evriza.mcall2.activity.DoubleRoomEndActivity;
import com.evriza.mcall2.activity.NetWorkBeenCallingActivity;
import com.evriza.mcall2.activity.NetWorkCallingActivity;
import com.evriza.mcall2.activity.NetWorkCallingEndActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.Base.EndCallBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.RefreshNetCallEvent;
import com.evriza.mcall2.entity.roomData.DoubleRoomData;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 轮询刷新网络通话状态
 */
public class RefreshNetCallStateService extends Service {

    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * service. onDestroy sets it to null.
     */
    Handler handler;
    /**
     * Stays empty until a start intent carries "orderId", and polling does nothing while it is
     * empty.
     */
    private String orderId = "";
    /**
     * The only message code the handler reacts to.
     */
    private final int refreshWhat = 101;
    /**
     * Last minute count the server reported. endCall passes it to the end screen or event.
     */
    private int callMinute;
    private NetWorkUserInfo userInfo;
    private boolean doubleRoom;
    /**
     * Guard so that endCall does its work only once.
     */
    private boolean callEnded;

    public RefreshNetCallStateService() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == refreshWhat) {
                    // Polls first and then always queues the next tick 4 seconds later, even when
                    // pollCallStatus returns early on an empty orderId.
                    pollCallStatus();
                    handler.sendEmptyMessageDelayed(refreshWhat, 4 * 1000);
                }
            }
        };
    }

    private void pollCallStatus() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", orderId);
        // Fixed request type 1.
        params.put("Type", String.valueOf(1));
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "RefreshCallOrder");
        ApiRequestSender.getInstance().refreshCallStatus(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);
                Logger.d("网络通话主叫等待页面 挂断电话 --- " + baseBean.toString());
                // On a successful status the minute count is refreshed and broadcast on every
                // tick. The call ends only when isEnd equals 1.
                if (baseBean.isReturnStatus()) {
                    EndCallBean endCallBean = (EndCallBean) baseBean.getData();
                    // A reply without data neither updates the minutes nor ends the call, and the
                    // next tick tries again.
                    if (endCallBean == null || endCallBean.getOnlyOneData() == null) {
                        return;
                    }
                    callMinute = endCallBean.getOnlyOneData().getMinute();
                    EventBus.getDefault().post(new RefreshNetCallEvent(callMinute, RefreshNetCallEvent.NORMAL_NET_CALLING));

                    if (endCallBean.getOnlyOneData().getIsEnd() == 1) {
                        Logger.d("isDoubleRoom = " + doubleRoom);
                        endCall();
                    }
                } else {
                    // A failed status shows the server's message, with "话单已结束" passed as the
                    // fallback text, and then ends the call.
                    CommonUtils.showErrorMsg(baseBean.getMessageCN(), "话单已结束");
                    endCall();
                    stopSelf();
                }
            }
        });

    }

    /**
     * Ends the call once, whichever of the poll reply and onDestroy reaches it first.
     */
    private void endCall() {
        if (callEnded) {
            return;
        }
        callEnded = true;
        // Chooses the end flow from the isDoubleRoom extra, which defaults to false.
        if (doubleRoom) {
            endDoubleRoomCall(callMinute);
        } else {
            endNetworkCall(callMinute);
        }
    }

    /**
     * Opens the double-room end screen only when neither DoubleRoomEndActivity nor
     * DoubleRoomCallingActivity is on the stack. If either one is open, it gets an END_NET_CALLING
     * event instead.
     */
    private void endDoubleRoomCall(int callMinute) {
        Logger.d("双人房间 --- " + ActivityStackManager.getInstance().isExistActivity(DoubleRoomEndActivity.class.getSimpleName()));
        if (!(ActivityStackManager.getInstance().isExistActivity(DoubleRoomEndActivity.class.getSimpleName()))
                && !(ActivityStackManager.getInstance().isExistActivity(DoubleRoomCallingActivity.class.getSimpleName()))) {

            if (!(ActivityStackManager.getInstance().isExistActivity(DoubleRoomEndActivity.class.getSimpleName()))
                    && !(ActivityStackManager.getInstance().isExistActivity(DoubleRoomCallingActivity.class.getSimpleName()))) {
                Logger.d("mNetWorkUserInfo =" + userInfo);
                if (userInfo != null) {

                    Intent intent = new Intent(RefreshNetCallStateService.this.getApplicationContext(), DoubleRoomEndActivity.class);
                    // A service context can start an activity only with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Existing user info in DoubleRoomData is kept; this service's copy fills it
                    // only when it is empty.
                    if (DoubleRoomData.getInstance().getNetWorkUserInfo() == null) {
                        DoubleRoomData.getInstance().setNetWorkUserInfo(userInfo);
                    }

                    startActivity(intent);
                }
            }

            //结束房间
            ZegoLiveManager.getInstance().logoutRoom();

        } else {
            EventBus.getDefault().post(new RefreshNetCallEvent(callMinute, RefreshNetCallEvent.END_NET_CALLING));
        }
        // Runs on both branches before the service stops itself.
        FloatWindowUtils.dismissNetCallFloatView();
        stopSelf();
    }

    /**
     * Same pattern as the double-room flow, but it checks the calling and been-called screens and
     * passes data through intent extras.
     */
    private void endNetworkCall(int callMinute) {

        if (!(ActivityStackManager.getInstance().isExistActivity(NetWorkCallingActivity.class.getSimpleName()))
                && !(ActivityStackManager.getInstance().isExistActivity(NetWorkBeenCallingActivity.class.getSimpleName()))) {

            if (!(ActivityStackManager.getInstance().isExistActivity(NetWorkCallingActivity.class.getSimpleName()))
                    && !(ActivityStackManager.getInstance().isExistActivity(NetWorkBeenCallingActivity.class.getSimpleName()))) {
                Logger.d("mNetWorkUserInfo =" + userInfo);
                if (userInfo != null) {

                    Intent intent = new Intent(RefreshNetCallStateService.this.getApplicationContext(), NetWorkCallingEndActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra("callingToUserInfo", userInfo);
                    // The minutes from the last successful poll, or 0 if none arrived.
                    intent.putExtra("calling_time", callMinute);
                    startActivity(intent);
                }
            }
            //结束房间
            ZegoLiveManager.getInstance().logoutRoom();

        } else {
            EventBus.getDefault().post(new RefreshNetCallEvent(callMinute, RefreshNetCallEvent.END_NET_CALLING));
        }
        FloatWindowUtils.dismissNetCallFloatView();
        stopSelf();


    }

    /**
     * Start-only service: binding returns null.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Each extra replaces its field only when present, so later starts can update the user info or
     * the room type without restarting the poll.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("onStartCommand");
        // Pending messages are removed first, so each start that carries an orderId keeps a single
        // polling chain.
        if (intent != null && intent.hasExtra("orderId")) {
            orderId = intent.getStringExtra("orderId");
            handler.removeMessages(refreshWhat);
            handler.sendEmptyMessage(refreshWhat);
        }
        if (intent != null && intent.hasExtra("callingToUserInfo")) {
            // The user info is read as a Serializable, so NetWorkUserInfo must implement it for
            // this cast to work.
            userInfo = (NetWorkUserInfo) intent.getExtras().getSerializable("callingToUserInfo");
        }
        if (intent != null && intent.hasExtra("isDoubleRoom")) {
            doubleRoom = intent.getBooleanExtra("isDoubleRoom", false);
        }

        Logger.d("----isDoubleRoom =  " + doubleRoom);
        // START_STICKY restarts may deliver a null intent, and then no field changes.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.d("onDestroy");
        // The pending tick is removed before the handler is nulled, so no message runs against a
        // null handler.
        if (handler != null) {
            handler.removeMessages(refreshWhat);
            handler = null;
        }

        // The end logic runs on destroy, however the service was stopped, unless it already ran.
        endCall();

        super.onDestroy();
    }
}
