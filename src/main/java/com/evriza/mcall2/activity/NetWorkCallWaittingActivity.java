/*
 * Runs the caller's side of an outgoing network voice call while waiting for the callee to answer.
 * Launch extras pick the callee and options, then either the BeginCall request starts the call or
 * a balance dialog closes the screen. A started call asks for the microphone, plays a tone, starts
 * a one-second timer and logs into a Zego room named after the order ID, whose login sends the
 * callee a take-call command. Timer ticks drive a topic hint, a switch-to-phone dialog and a
 * timeout, and EventBus messages open the calling screen or close this one.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.CallDurationDialog;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.MatchInfo;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.CallBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.AttentionEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.service.RefreshNetCallStateService;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.constant.HXC;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Nearly every method reads callingUserInfo without a null check, so it must have been set by
 * initData before calls, timers or events reach it. The handler field is nulled on destroy to stop
 * timer ticks.
 */
public class NetWorkCallWaittingActivity extends MCallFragmentActivity {

    /**
     * Holds this activity itself, set first in onCreate and used for analytics and for launching
     * other screens.
     */
    private Context context;
    /**
     * When it equals the chat-page marker value, a text message is also posted into the single
     * chat on room login and on hang-up.
     */
    private String fromPage = "";

    @BindView(R.id.img_form_head)
    ImageView img_fromHead;
    @BindView(R.id.tv_form_name)
    TextView tv_formName;

    @BindView(R.id.img_toHead)
    ImageView img_toHead;
    @BindView(R.id.tv_toName)
    TextView tv_toName;
    @BindView(R.id.txt_to_attention)
    TextView txt_attention;
    @BindView(R.id.txt_topic)
    TextView txt_topic;
    @BindView(R.id.txt_callingInfo)
    TextView txt_callingInfo;


    /**
     * Callee data from the launching Intent. startCall adds the order ID and enterRoom copies it
     * into the room code, so it is the object later handed to the calling screen.
     */
    private NetWorkUserInfo callingUserInfo;
    /**
     * Created lazily by startTimer and cancelled and nulled by stopTimer.
     */
    private Timer timer;
    /**
     * Number of one-second ticks since enterRoom, changed only on the main thread by the handler
     * and reset to zero by stopTimer.
     */
    private int timerTicks = 0;
    /**
     * Message codes posted to the handler: one per timer tick, and one delayed message that ends
     * the wait.
     */
    private final int tickMessage = 101, timeoutMessage = 102;
    /**
     * Sent as UseFree 1 or 0, lets the call start even with no netCallTimes, and is forwarded to
     * the phone-callback screen.
     */
    private boolean useTicket = false;
    /**
     * Set once the looping waiting tone starts, so further player state reports do not restart it.
     */
    private boolean waitingMusicPlaying = false;

    private String extraMessage;
    private boolean isVip;
    /**
     * Forwarded as IsFromPopup in BeginCall only when it is non-empty.
     */
    private String popupSource;

    /**
     * Free call tickets reported by BeginCall; zero suppresses the ticket dialog and closes the
     * screen after a refused call.
     */
    private int freeTicketCount;

    /**
     * txtTitle is inherited from the base activity; the shared title bar is hidden on this
     * full-screen layout.
     */
    private void hideTitle() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.GONE);
    }

    /**
     * Static, so it is shared by every instance and readable from other classes without a
     * reference to the activity.
     */
    public static boolean isActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppUtils.mobclickAgent(context, "netcall_waitting");
        // Registered before the views are set up, so events can arrive during setup; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.network_call_wait_activity);
        // Binding must come before hideTitle and initData, which both use bound views.
        ButterKnife.bind(this);
        hideTitle();
        initData();
        // Lights the screen and keeps it on for the whole wait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NetWorkCallWaittingActivity.isActive = true;
    }

    @Override
    protected void onDestroy() {
        Logger.d(" ---- ");
        // The timer is stopped first so no new ticks are posted while teardown runs.
        stopTimer();
        MediaPlayerManager.getInstance().stopPlay();
        // Pending tick and timeout messages are dropped and the field nulled; the timer task reads
        // the field and stops posting once it sees null.
        if (handler != null) {
            handler.removeMessages(tickMessage);
            handler.removeMessages(timeoutMessage);
            handler = null;
        }
        if (switchDialog != null) {
            switchDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        // Detaches the player callback so later player states do not reach handleCallState on a
        // destroyed activity.
        MediaPlayerManager.getInstance().setOnMediaPlayerListener(null);
        super.onDestroy();
    }


    /**
     * Reads the launch extras and decides how the wait begins. If callingToUserInfo is missing or
     * null, no call is started and only the caller's own avatar and name are shown.
     */
    private void initData() {
        immersionBar.statusBarDarkFont(true).init();

        ImageLoader.getInstance().loadCircleImage(this, img_fromHead, User.getInstance().getHeadImg());
        tv_formName.setText(User.getInstance().getNickName());
        if (getIntent().hasExtra("fromPage")) {
            fromPage = getIntent().getStringExtra("fromPage");
        }
        if (getIntent().hasExtra(Constants.message)) {
            extraMessage = getIntent().getStringExtra(Constants.message);
        }

        if (getIntent().hasExtra(Constants.isVip)) {
            isVip = getIntent().getBooleanExtra(Constants.isVip, false);
        }
        if (getIntent().hasExtra("IsFromPopup")) {
            popupSource = getIntent().getStringExtra("IsFromPopup");
        }
        useTicket = getIntent().getBooleanExtra("useTicket", false);
        if (getIntent().hasExtra("callingToUserInfo")) {
            callingUserInfo = (NetWorkUserInfo) getIntent().getExtras().getSerializable("callingToUserInfo");
            // Leaves the screen idle; none of the call steps run without a callee.
            if (callingUserInfo == null)
                return;

            Logger.d("头像 ---- " + callingUserInfo.getToImg());
            ImageLoader.getInstance().loadCircleImage(this, img_toHead, callingUserInfo.getToImg());
            tv_toName.setText(callingUserInfo.getToNick());
            // The follow button is hidden when the caller already follows the callee.
            if (callingUserInfo.isFromAttentionTo()) {
                txt_attention.setVisibility(View.GONE);
            } else {
                txt_attention.setVisibility(View.VISIBLE);
            }

            // Example: netCallTimes 3 starts the call; netCallTimes 0 with useTicket true also
            // starts it; netCallTimes 0 without a ticket shows the balance dialog, whose dismissal
            // finishes the activity.
            if (getIntent().getIntExtra("netCallTimes", 0) > 0 || useTicket) {
                startCall();
            } else if (getIntent().getIntExtra("netCallTimes", 0) <= 0) {
                CallDurationDialog balanceDialog = new CallDurationDialog(this, balanceDialogCode);
                balanceDialog.setOnDismissListener(new DialogDismissListener());
                balanceDialog.showDialog("您当前声币余额不足，请充值后再拨打！");
                AppUtils.mobclickAgent(context, "netcall_waitting", "余额不足弹窗");
            }
        }

    }

    /**
     * Built once on the first switch prompt and reused; dismissed in onDestroy.
     */
    private CallDurationDialog switchDialog;
    /**
     * Request codes carried by each dialog; DialogDismissListener switches on them to decide what
     * a dismissal means.
     */
    private final int switchDialogCode = 1001, balanceDialogCode = 1002, balance3MinDialogCode = 1003, vipDialogCode = 1004;

    /**
     * One listener shared by the dialogs. It reads the request code from BaseDialog and the
     * confirm flag from CallDurationDialog, so any dialog given this listener must be a
     * CallDurationDialog.
     */
    class DialogDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dialog == null)
                return;
            BaseDialog di = (BaseDialog) dialog;
            Logger.d("当前id ---- " + di.getRequestId());
            switch (di.getRequestId()) {
                case switchDialogCode:
                    if (((CallDurationDialog) dialog).isConfirm()) {
                        AppUtils.mobclickAgent(context, "netcall_waitting", "切换电话通话");
                        // The phone-callback screen is opened before hanging up because hangUpCall
                        // finishes this activity.
                        openDetailCallActivity();
                        // cancelCall false makes the callee receive a hang-up command rather than
                        // a missed-call command.
                        hangUpCall(2, false);
                    } else {
                        AppUtils.mobclickAgent(context, "netcall_waitting", "点击我再等等");
                    }
                    break;
                case balanceDialogCode:
                    if (((CallDurationDialog) dialog).isConfirm()) {
                        AppUtils.mobclickAgent(context, "netcall_waitting", "余额不足充值");
                        MyBalanceActivity.openRechargeActivity(context,true);

                    } else {
                        AppUtils.mobclickAgent(context, "netcall_waitting", "我知道了");
                    }
                    // Finishes whatever was chosen, since the balance dialog replaced the call and
                    // there is nothing to wait for.
                    finish();
                    break;
                case balance3MinDialogCode:
                    if (((CallDurationDialog) dialog).isConfirm()) {
                        AppUtils.mobclickAgent(context, "netcall_waitting", "余额不足3分钟充值");
                        MyBalanceActivity.openRechargeActivity(context,true);

                    } else {
                        // Declining to recharge continues with the call as normal.
                        startCall();
                        AppUtils.mobclickAgent(context, "netcall_waitting", "继续拨打");
                    }
                    break;
                case vipDialogCode:
                    if (((CallDurationDialog) dialog).isConfirm()) {
                        VipOpenActivity.openVipActivity(context,true);
                        hangUpCall(2, false);
                    }
                    break;
            }
        }
    }

    /**
     * Created on the main thread with the activity, so the timer thread's ticks are turned into UI
     * work on the main thread here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case tickMessage:
                    // Counting here keeps timerTicks on the main thread only.
                    timerTicks++;
                    handleTimerTick();
                    break;
                case timeoutMessage:
                    // cancelCall true turns the timeout into a missed-call command for the callee.
                    hangUpCall(2, true);
                    break;
            }
        }
    };


    /**
     * Ends the wait: optionally posts a cancel note into the chat, stops the tone, updates the
     * order on the server, leaves the Zego room and finishes. type becomes the order's Type and
     * cancelCall picks missed-call versus hang-up. The server update is asynchronous, so the
     * command to the callee is sent after this activity has already finished.
     */
    private void hangUpCall(int type, boolean cancelCall) {
        if ("聊天页面".equals(fromPage)) {
            // The age string is parsed with Integer.valueOf, so it must hold a plain integer here.
            HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(callingUserInfo.getToNum(),
                    callingUserInfo.getToImg(), callingUserInfo.getToNick(), Integer.valueOf(callingUserInfo.getToAge()), callingUserInfo.getToSex());
            MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(callingUserInfo.getToMeterNo()),
                    EMMessage.ChatType.Chat,
                    "通话取消",
                    HXC.MAIN_TYPE.SINGLE_CHAT,
                    HXC.CHAT_TYPE.CHAT_CALL_CANCEL,
                    hxUserInfo, null, null);
        }
        MediaPlayerManager.getInstance().stopPlay();
        refreshCallOrder(type, cancelCall);
        // Leaves the room without waiting for the server reply started just above.
        ZegoLiveManager.getInstance().logoutRoom();
        finish();
    }

    /**
     * Asks the server to begin the call. An error closes the screen. On success the order ID and
     * ticket count are stored and the room is entered only after microphone permission is granted.
     * On refusal the ticket dialog and the server message are shown, and the screen closes at once
     * when there are no free tickets.
     */
    private void startCall() {
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, callingUserInfo.getToNum());
        params.put(Constants.controlName, "BeginCall");
        params.put("UseFree", String.valueOf(useTicket ? 1 : 0));
        params.put("LineType", "2");
        if (!TextUtils.isEmpty(popupSource)) {
            params.put("IsFromPopup", popupSource);
        }
        ApiRequestSender.getInstance().beginCall(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
                finish();
            }

            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                Logger.d("发起通话 ---- " + httpResult.toString());
                // The reply can arrive after the user has left, in which case no UI or call work
                // is done.
                if (isFinishing())
                    return;

                hideLoadingDialog();
                if (httpResult.isReturnStatus()) {
                    CallBean callBean = (CallBean) httpResult.getData();
                    CallBean.OnlyOneDataBean bean = callBean.getOnlyOneData();
                    // The order ID later names the Zego room and is required by refreshCallOrder.
                    callingUserInfo.setOrderid(bean.getOrderID());
                    freeTicketCount = callBean.getFreeCallTicketCount();
                    PermissionHelper.getRecordAudioPermission(NetWorkCallWaittingActivity.this, new PermissionHelper.PermissionCallback2() {
                        @Override
                        public void onFailed() {
                            ToastUtils.showToast("请打开麦克风权限");
                        }

                        @Override
                        public void onSuccess() {
                            enterRoom();
                            Logger.d("麦克风权限获取成功");

                        }
                    }, "为保证对方能正常听到您的声音，语音聊\n天前，请先开启麦克风（录音）权限哦");
                } else {
                    CallBean callBean = (CallBean) httpResult.getData();
                    // The response data may be absent on refusal, leaving the previous ticket
                    // count in place.
                    if (callBean != null)
                        freeTicketCount = callBean.getFreeCallTicketCount();

                    // Example: with 1 ticket the dialog is shown and its dismissal finishes the
                    // screen; with 0 the dialog is skipped and the next check finishes at once.
                    showFreeTicketDialog();
                    ToastUtils.showToast(httpResult.getMessageCN());
                    if (freeTicketCount == 0)
                        finish();
                }
            }
        });
    }

    /**
     * Reports the call's end to the server with Type set to callBackState. It does nothing when no
     * order ID exists, that is when BeginCall never succeeded, so no command reaches the callee
     * then. Only a successful reply triggers the hang-up or missed-call command.
     */
    private void refreshCallOrder(int callBackState, boolean isCallCancle) {
        if (TextUtils.isEmpty(callingUserInfo.getOrderid())) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", callingUserInfo.getOrderid());
        params.put("Type", String.valueOf(callBackState));
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "RefreshCallOrder");
        ApiRequestSender.getInstance().refreshCallStatus(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                Logger.d("网络通话主叫等待页面 挂断电话 --- " + httpResult.toString());
                if (httpResult.isReturnStatus()) {
                    sendCallCommand(2, isCallCancle);
                }
            }
        });
    }

    /**
     * Fetches the callee's chat account with GetUserInfo, then sends a command carrying
     * callingUserInfo both as an object and as a map. commandType 1 sends take-call; any other
     * value sends missed-call when isCallCancle is true and hang-up otherwise. Example: timeout
     * gives refreshCallOrder(2, true), then sendCallCommand(2, true), then CALL_MISS_CALL.
     */
    private void sendCallCommand(int commandType, boolean isCallCancle) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, callingUserInfo.getToNum());
        params.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                Logger.d("获取环信用户信息 --- " + httpResult.toString());
                if (httpResult.isReturnStatus()) {
                    HXUserBean hxUserBean = (HXUserBean) httpResult.getData();
                    HXUserBean.OnlyOneDataBean bean = hxUserBean.getOnlyOneData();
                    Logger.d("获取环信用户信息 --- " + commandType + " ---- " + isCallCancle);
                    if (commandType == 1) {
                        MessageSender.getInstance().sendCMDMessage(bean.getHxAccount(),
                                EMMessage.ChatType.Chat,
                                HXC.MAIN_TYPE.NET_CALL, HXC.NET_CALL_TYPE.CALL_TAKE_CALL, callingUserInfo, EaseUserUtils.model2Map(callingUserInfo));
                    } else {
                        if (isCallCancle) {
                            MessageSender.getInstance().sendCMDMessage(bean.getHxAccount(),
                                    EMMessage.ChatType.Chat,
                                    HXC.MAIN_TYPE.NET_CALL, HXC.NET_CALL_TYPE.CALL_MISS_CALL, callingUserInfo, EaseUserUtils.model2Map(callingUserInfo));
                        } else {
                            MessageSender.getInstance().sendCMDMessage(bean.getHxAccount(),
                                    EMMessage.ChatType.Chat,
                                    HXC.MAIN_TYPE.NET_CALL, HXC.NET_CALL_TYPE.CALL_HANG_UP, callingUserInfo, EaseUserUtils.model2Map(callingUserInfo));
                        }
                    }
                }
            }
        });
    }

    private void openNewBoonActivity() {
        // mContext comes from the base activity.
        Intent intentNew = new Intent(mContext, NewBoonActivity.class);
        mContext.startActivity(intentNew);
    }

    /**
     * Static helper so the button lambdas can dismiss the dialog they capture.
     */
    private static void dismissDialog(MessageDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Offers the free-ticket screen after a refused call. Every button dismisses the dialog and
     * dismissal finishes this activity, so any choice ends the wait; the confirm button opens
     * NewBoonActivity first.
     */
    private void showFreeTicketDialog() {
        if (freeTicketCount == 0)
            return;
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("您有一张免费通话券未使用");
        dialog.setMessage("系统为您推荐一批可免费拨打且接听率高的优质用户，赶快去试试吧");
        dialog.setNoOnclickListener("不用了", () -> dismissDialog(dialog));
        dialog.setYesOnclickListener("立即前往", () -> {
            openNewBoonActivity();
            dismissDialog(dialog);
        });
        // Dismissal by any route, including the buttons, finishes this screen.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    /**
     * Runs after microphone permission: stops the state refresh service, starts the call tone,
     * starts the tick timer and logs into the room. The login result arrives later as a ZegoEvent.
     */
    private void enterRoom() {
        CommonUtils.stopService(RefreshNetCallStateService.class,  RefreshNetCallStateService.class.getName());
        playCallMusic();
        //开启计时器
        startTimer();
        // The room is named after the server order ID.
        callingUserInfo.setRoomCode(callingUserInfo.getOrderid());
        ZegoLiveManager.getInstance().loginRoom(NetWorkCallWaittingActivity.this, callingUserInfo.getRoomCode(), true, false);
    }


    /**
     * Moves to the in-call screen once the callee accepts, passing callingUserInfo with its order
     * ID and room code, then finishes this one.
     */
    private void startCallingActivity() {
        Intent intent = new Intent(context, NetWorkCallingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isFromWaitting", true);
        intent.putExtra("callingToUserInfo", callingUserInfo);
        Logger.d("starNetCallTalking userInfo =" + new Gson().toJson(callingUserInfo));
        startActivity(intent);
        finish();
    }

    /**
     * Reuses an existing timer and schedules a task firing immediately and then every 1000 ms.
     * Each call adds another task, so two calls without stopTimer would double the tick rate.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Copied to a local because onDestroy may null the field from the main thread
                // between the check and the send.
                Handler h = handler;
                if (h != null)
                    h.sendEmptyMessage(tickMessage);
            }
        }, 0, 1000);
    }

    /**
     * Cancelling discards all scheduled tasks; the tick count resets so a later start counts from
     * zero.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTicks = 0;
        }
    }

    /**
     * The first tick fires at once, so tick n comes about n-1 seconds after enterRoom. Example:
     * the topic hint appears near 4 s, the switch dialog near 29 s, and at 59 s the ending tone
     * starts with the timeout handled 5 s later. Ticks past 60 match no branch.
     */
    private void handleTimerTick() {
        String topic = "";
        if (getIntent().hasExtra("topic")) {
            topic = getIntent().getStringExtra("topic");
        }
        // The hint needs a non-empty topic extra; it is read from the Intent on every tick.
        if (timerTicks == 5 && callingUserInfo != null && !TextUtils.isEmpty(topic)) {
            txt_topic.setText(topic + "都是TA擅长的话题哦！");
        } else if (timerTicks == 30) {
            AppUtils.mobclickAgent(context, "netcall_waitting", "切换电话通话弹窗");
            showSwitchCallDialog();
        } else if (timerTicks == 60) {
            ToastUtils.showToast("对方未接听");
            playEndingMusic();
            // The handler is non-null here because this runs inside its own callback.
            handler.sendEmptyMessageDelayed(timeoutMessage, 5000);
        }
    }

    /**
     * Prompts to switch to a phone callback. Confirming opens that screen and hangs up; declining
     * keeps waiting, and the timer keeps running toward the timeout.
     */
    private void showSwitchCallDialog() {
        if (switchDialog == null) {
            switchDialog = new CallDurationDialog(this, switchDialogCode);
            switchDialog.setOnDismissListener(new DialogDismissListener());
        }
        switchDialog.showDialog("长时间未应答,电话通话采用电话回拨形式，\n对方更容易接听到哦",
                "切换电话通话", "不急，我再等等");
    }

    /**
     * Copies the callee into a MatchInfo parcel under to_user and forwards the ticket flag and the
     * callTimes extra, which is read under a different key than netCallTimes.
     */
    private void openDetailCallActivity() {
        MatchInfo info = new MatchInfo();
        info.setNum(callingUserInfo.getToNum());
        info.setNick(callingUserInfo.getToNick());
        info.setImg(callingUserInfo.getToImg());
        info.setAge(callingUserInfo.getToAge());
        info.setSex(callingUserInfo.getToSex() + "");
        info.setOnline(callingUserInfo.toOnline());

        Bundle bundle = new Bundle();
        bundle.putParcelable("to_user", info);
        Intent intent = new Intent();
        intent.setClass(this, DetailCallNewActivity.class);
        intent.putExtra("isUseTicket", useTicket);
        intent.putExtra("callTimes", getIntent().getIntExtra("callTimes", 0));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toggleAttention() {

        // Captured before the request so the success handler stores the opposite state even if an
        // event changes the field meanwhile.
        boolean wasFollowing = callingUserInfo.isFromAttentionTo();
        showLoadingDialog(false);
        HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(callingUserInfo.getToNum(),
                callingUserInfo.getToImg(), callingUserInfo.getToNick(),
                AppUtils.parseAge(callingUserInfo.getToAge()), callingUserInfo.getToSex());
        // The observer gets the new state, !wasFollowing, so it follows when not yet following and
        // unfollows otherwise.
        AppUtils.handleAttentionList(callingUserInfo.getToNum(), new ChatRequestObserver(callingUserInfo.getToMeterNo(), hxUserInfo, !wasFollowing) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                // Skips UI work if the reply comes after the screen has started finishing.
                if (isFinishing())
                    return;
                hideLoadingDialog();
                if (httpResult.isReturnStatus()) {
                    //关注
                    callingUserInfo.setFromAttentionTo(!wasFollowing);
                    // The button is hidden after a successful change in either direction.
                    txt_attention.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 监听关注事件
     */
    @Subscribe
    public void onEventMainThread(AttentionEvent event) {
        // Keeps the follow button in step with follow changes made elsewhere. With the default
        // posting thread mode it runs on the poster's thread, so events that touch these views
        // must be posted from the main thread.
        if (event.isAttention) {
            callingUserInfo.setFromAttentionTo(true);
            txt_attention.setVisibility(View.GONE);
        } else {
            callingUserInfo.setFromAttentionTo(false);
            txt_attention.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_hangUp, R.id.img_form_head, R.id.img_toHead, R.id.txt_to_attention, R.id.tv_toName})
    public void onClick(View view) {
        // Taps do nothing until a callee is known.
        if (callingUserInfo == null)
            return;
        String userNum = "";
        switch (view.getId()) {
            case R.id.img_form_head:
                // The caller's own avatar opens the caller's profile.
                userNum = callingUserInfo.getFromNum();
                break;
            case R.id.img_toHead:
                //对方头像
                userNum = callingUserInfo.getToNum();
                break;
            case R.id.img_hangUp:
                AppUtils.mobclickAgent(context, "netcall_waitting", "挂断");
                //挂断取消呼叫
                hangUpCall(2, false);
                return;
            case R.id.txt_to_attention:
                toggleAttention();
                return;
            default:
                return;
        }
        // Reached only for the two avatars; the other cases return before it.
        AppUtils.toUserInfoActivity(this, userNum, "网络通话主叫方等待页面");

    }

    /**
     * Starts the looping waiting tone from an asset. Assets are read as a shared file descriptor
     * plus offset and length, which is why all three are passed. The descriptor is closed once the
     * player has been handed it, even when playback is skipped.
     */
    private void playWaitingMusic() {
        AssetFileDescriptor fd = null;
        try {
            fd = this.getAssets().openFd("net_waiting.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Playback is skipped while finishing because this runs from a player callback that can
        // fire after the user has left.
        if (fd != null && !isFinishing()) {
            waitingMusicPlaying = true;

            MediaPlayerManager.getInstance().starPlay(this, fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            MediaPlayerManager.getInstance().setLooping(true);
        }
        if (fd != null)
            closeAsset(fd);
    }

    /**
     * Close errors are only printed, so callers never see them.
     */
    private static void closeAsset(AssetFileDescriptor fd) {
        try {
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the one-shot call tone and installs the listener that switches to the waiting tone.
     * The listener is installed even when the asset fails to open.
     */
    private void playCallMusic() {
        AssetFileDescriptor fd = null;
        try {
            fd = this.getAssets().openFd("net_call.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fd != null) {
            MediaPlayerManager.getInstance().starPlay(this, fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            closeAsset(fd);
        }

        //播放声音的回调
        MediaPlayerManager.getInstance().setOnMediaPlayerListener(state -> {
            handleCallState(state);
        });
    }

    private void handleCallState(int state) {
        Logger.d("event =" + state);
        // once the call tone reports state 11, switch to the looping waiting tone
        if (state == 11 && !waitingMusicPlaying) {
            playWaitingMusic();
        }
    }

    /**
     * Played at the timeout tick, a few seconds before the wait is ended.
     */
    private void playEndingMusic() {
        AssetFileDescriptor fd = null;
        try {
            fd = this.getAssets().openFd("net_ending.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fd != null) {
            MediaPlayerManager.getInstance().starPlay(this, fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            closeAsset(fd);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        Logger.d(" ----- MessageEvent = " + event.getMessage());
        String message = event.getMessage();
        switch (message) {
            case "accept_call":
                startCallingActivity();
                break;
            case "cancel_accept":
                ToastUtils.showToast("对方忙");
                ZegoLiveManager.getInstance().logoutRoom();
                MediaPlayerManager.getInstance().pausePlay();
                refreshCallOrder(3, false);
                finish();
                break;
        }

    }

    @Subscribe
    public void onEventMainThread(final ZegoEvent event) {
        Logger.d("ZegoEvent =" + event.event_type);
        switch (event.event_type) {
            case ZegoEvent.ZEGO_LOGINROOM_SUCCESS:
                ZegoLiveManager.getInstance().closeQuietMode();
                if ("聊天页面".equals(fromPage)) {
                    Logger.d("头像 ---- " + callingUserInfo.getToImg());
                    HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(callingUserInfo.getToNum(),
                            callingUserInfo.getToImg(), callingUserInfo.getToNick(),
                            Integer.valueOf(callingUserInfo.getToAge()), callingUserInfo.getToSex());
                    MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(callingUserInfo.getToMeterNo()),
                            EMMessage.ChatType.Chat,
                            "呼叫中",
                            HXC.MAIN_TYPE.SINGLE_CHAT,
                            HXC.CHAT_TYPE.CHAT_TAKE_CALL,
                            hxUserInfo, null, null);
                }

                sendCallCommand(1, false);
                break;
            case ZegoEvent.ZEGO_ROOM_ADD_MEMBER:
                Logger.d("add new Roomer");
                break;
            case ZegoEvent.ZEGO_LOGINROOM_FAILED:
                ToastUtils.showToast("通话失败，重新尝试");
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the superclass's key-down handling, which leaves the hang-up
        // button as the way to end the wait with the server updated.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
