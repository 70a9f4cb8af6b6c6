/*
 * Runs the ringing stage of a two-person voice room for both sides of a call, choosing its role by
 * comparing the current account with the call record's from number. A caller first passes a
 * balance-or-ticket check, asks the server to begin the call and gets microphone permission. It
 * then plays tones through the shared MediaPlayerManager, starts a 60-second no-answer countdown
 * and logs into a Zego room named by the order id. A callee instead loops a ringtone on this
 * activity's own MediaPlayer, and answers or rejects by updating the order through
 * RefreshCallOrder. Call outcomes update the order on the server, and where a notice is due the
 * other party then gets a command message whose code names the outcome. EventBus events from the
 * chat and Zego layers drive the remaining moves to the talking screen or out, and the shared
 * NetWorkUserInfo record, above all its order id, is the state every step reads.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.chat.ChatMessageManager;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.CallDurationDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.CallBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.service.RefreshNetCallStateService;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.DoubleRoomHeadView;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 双人房间接听来电
 */
public class DoubleRoomAnswerCallActivity extends MCallFragmentActivity {

    /**
     * Views are injected by ButterKnife.bind in onCreate, so they are null until then and must not
     * be touched earlier.
     */
    @BindView(R.id.doubleRoomHeadView)
    DoubleRoomHeadView headView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_answerCall)
    LinearLayout llAnswerCall;
    @BindView(R.id.tv_notAnswerCall)
    TextView tvNotAnswerCall;
    @BindView(R.id.txt_title)
    TextView tvTitle;

    private SensorManager sensorManager;
    /**
     * Kept so onDestroy can unregister the same listener instance that initProximitySensor
     * registered.
     */
    private SensorEventListener proximityListener;
    private PowerManager powerManager = null;
    /**
     * Proximity screen-off lock: acquired while an object is near the sensor and released when it
     * moves away, and again in onDestroy if still held.
     */
    private PowerManager.WakeLock wakeLock = null;
    private boolean isProximityNear = false;
    /**
     * True when the current account equals the record's from number. It picks the UI, decides
     * whether beginCall runs, and decides whose number is the other party when messages are sent.
     */
    private boolean isCaller;
    /**
     * Shared call record. A caller gets its order id from BeginCall; a callee must receive it in
     * the launch record. Each order refresh is skipped while the order id is empty.
     */
    private NetWorkUserInfo callInfo;
    private String fromPage = "", extraPageTag, popupSource;
    /**
     * Incremented on the main thread by each msgTick, once per second; only stopCountdown resets
     * it to 0.
     */
    private int elapsedSeconds = 0;
    //默认倒计时60-秒自动挂断
    private Timer callTimer;
    /**
     * The no-answer path fires when elapsedSeconds equals this value exactly, so it runs once;
     * later ticks (61, 62, ...) do not repeat it.
     */
    private static final int TIME_CLOCK = 60;
    /**
     * useTicket is read from the intent in initViews. When true it lets a caller begin without
     * max_call_time and sends UseFree=1.
     */
    private boolean isVip, useTicket = false;
    /**
     * Set before the looping waiting tone starts, so further event code 11 callbacks do not
     * restart it.
     */
    private boolean isWaitingSoundPlaying = false;
    private CallDurationDialog dialog;
    /**
     * Only set from a failed BeginCall response; a value of 0 suppresses the free-ticket dialog.
     */
    private int freeTicketCount;

    /**
     * msgTick and msgTimeout are the handler's what codes. requestCodeTwo (1002) matches the
     * request id given to the low-balance CallDurationDialog, which RechargeDismissListener
     * checks.
     */
    private final int msgTick = 101, msgTimeout = 102, requestCodeOne = 1001, requestCodeTwo = 1002, requestCodeThree = 1003, requestCodeFour = 1004;

    /**
     * Must run before initViews and checkCallPrecondition, which depend on callInfo and isCaller.
     * Without a doubleRoomInfo extra, callInfo stays null and isCaller stays false.
     */
    private void loadIntentExtras() {
        callInfo = (NetWorkUserInfo) getIntent().getSerializableExtra("doubleRoomInfo");
        if (callInfo != null) {
            isCaller = AppUtils.getCurrentAccount().equals(callInfo.getFromNum());//判断当前用户是接听者还是呼叫者
        }
        fromPage = getIntent().hasExtra("fromPage") ? getIntent().getStringExtra("fromPage") : "";

        extraPageTag = getIntent().hasExtra(Constants.message) ? getIntent().getStringExtra(Constants.message) : null;
        isVip = getIntent().hasExtra(Constants.isVip) ? getIntent().getBooleanExtra(Constants.isVip, false) : false;
        popupSource = getIntent().hasExtra("IsFromPopup") ? getIntent().getStringExtra("IsFromPopup") : null;

        //状态栏字体为白色
        immersionBar.statusBarDarkFont(false).init();
    }

    /**
     * With callInfo null only the title is set. A caller sees only the cancel button and a waiting
     * prompt; a callee sees accept and reject plus a prompt built from the caller's nickname.
     */
    private void initViews() {
        tvTitle.setText("双人房间");
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        if (null != callInfo) {
            headView.initData(callInfo, isCaller);
            if (isCaller) {
                tvNotAnswerCall.setText(R.string.cancel);
                llAnswerCall.setVisibility(View.GONE);
                tvContent.setText("正在等待对方接受邀请...");
            } else {
                tvNotAnswerCall.setText("拒绝");
                llAnswerCall.setVisibility(View.VISIBLE);
                tvContent.setText(callInfo.getFromNick() + "邀请你语音通话...");
            }
        }
        // Read here rather than in loadIntentExtras; it still takes effect because
        // checkCallPrecondition runs after initViews.
        useTicket = getIntent().getBooleanExtra("useTicket", false);

    }

    /**
     * Listener that playCallingSound registers on MediaPlayerManager. On event code 11, if the
     * waiting tone is not already playing, it switches to the looping waiting tone; other codes
     * are only logged.
     */
    private  void handleEventCode(int event){
        Logger.d("event ="+event);
        if (event== 11 && !isWaitingSoundPlaying){
            //设置循环播放
            playWaitingSound();
        }
    }

    ///////////////////////////
    /////EventBus相关回调/////
    /////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Dispatches on the string carried by the event. An accept opens the talking screen. A
        // cancel or the 60-second notice marks the order Type 3 without sending anything back. A
        // peer refusal leaves the Zego room, pauses the tone and marks Type 3, then sends command
        // 2004 once that succeeds.
        String message = event.getMessage();
        switch (message) {
            case "double_room_accept_call"://双人房间,接受通话,开始通话
                startNetCallTalking();
                break;
            case "double_room_call_hang_up"://双人房间,已取消来电
                ToastUtils.showToast("对方已取消来电");
                refreshCallOrderStatus(3, false);
                finish();
                break;
            case "double_room_cancel_accept"://双人房间,对方拒绝接听
                ToastUtils.showToast("对方正忙，请稍后重试");
                //离开房间
                ZegoLiveManager.getInstance().logoutRoom();
                MediaPlayerManager.getInstance().pausePlay();
                // Unlike the hang-up case, this goes through hangUpCallOrder, so command 2004 is
                // sent back after the order update succeeds.
                hangUpCallOrder(3, false);
                finish();
                break;
            case "double_room_sixty_no_call"://60秒未接听
                ToastUtils.showToast("通话已取消");
                refreshCallOrderStatus(3, false);
                finish();
                break;
        }
    }

    /**
     * No thread mode is given, so EventBus uses its default and this runs on whichever thread
     * posts the ZegoEvent.
     */
    @Subscribe
    public void onEventMainThread(ZegoEvent event) {
        Logger.d("ZegoEvent =" + event.event_type);
        switch (event.event_type) {
            case ZegoEvent.ZEGO_LOGINROOM_FAILED:
                ToastUtils.showToast("通话失败，重新尝试");
                finish();
                break;
            case ZegoEvent.ZEGO_LOGINROOM_SUCCESS:
                // The caller notifies the callee with command 2001 only after the room login
                // succeeds, so the message carries callInfo with its room code already set.
                ZegoLiveManager.getInstance().closeQuietMode();
                sendCallEventMessage(1, false);
                break;
            case ZegoEvent.ZEGO_ROOM_ADD_MEMBER:
                Logger.d("add new Roomer");
                break;
            default:
                break;
        }
    }

    //通知对方来电已接听(1)或已拒绝
    private void sendCallStatusMessage(final int type) {
        // Only reached from refreshCallOrderStatus with sendNext true, after the order update
        // succeeded. It looks up the other party's chat account through GetUserInfo, then sends
        // command 2002 for type 1 and 2003 for any other type.
        Map<String, String> param = new HashMap<>();
        param.put(Constants.userId, User.getInstance().getStringUserId());
        // The other party is the to number when this side called, otherwise the from number.
        param.put(Constants.toUserId, isCaller ? callInfo.getToNum() : callInfo.getFromNum());
        param.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(param, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取环信用户信息 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    HXUserBean data = (HXUserBean) baseResponse.getData();
                    HXUserBean.OnlyOneDataBean onlyOneData = data.getOnlyOneData();
                    if (type == 1) {
                        MessageSender.getInstance().sendCMDMessage(onlyOneData.getHxAccount(), EMMessage.ChatType.Chat, 100, 2002, callInfo, EaseUserUtils.model2Map(callInfo));
                    } else {
                        MessageSender.getInstance().sendCMDMessage(onlyOneData.getHxAccount(), EMMessage.ChatType.Chat, 100, 2003, callInfo, EaseUserUtils.model2Map(callInfo));
                    }
                }
            }

        });
    }

    /**
     * Posts RefreshCallOrder with the given Type and does nothing when there is no order id. Types
     * used here are 1 on accept, 2 on reject, and 3 on peer cancel or timeout notice. Example:
     * rejectCall passes 2 with sendNext true, so a successful update is followed by command 2003.
     * A failed response sends nothing.
     */
    private void refreshCallOrderStatus(final int type, final boolean sendNext) {
        if (TextUtils.isEmpty(callInfo.getOrderid()))
            return;
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", callInfo.getOrderid());
        param.put("Type", String.valueOf(type));
        param.put(Constants.userId, User.getInstance().getStringUserId());
        param.put(Constants.controlName, "RefreshCallOrder");
        ApiRequestSender.getInstance().refreshCallStatus(param, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("网络通话被叫等待页面 刷新通话状态 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    if (sendNext)
                        sendCallStatusMessage(type);
                }
            }
        });
    }

    /**
     * Caller-only start of the call. It creates a chat room, asks the server to begin the call,
     * and on success continues through the microphone permission to joinRoom. On a refused start
     * it may offer the free-ticket dialog and then closes the screen.
     */
    private void beginCall() {
        String chatRoomCode = EaseUserUtils.createChatRoom();
        // If chat room creation returns empty, callInfo keeps whatever chat room id it arrived
        // with.
        if (!TextUtils.isEmpty(chatRoomCode)) {
            Logger.d("chatRoomCode =" + chatRoomCode);
            callInfo.setChatRoomId(chatRoomCode);
        }
        // Hidden in both onError and onNext. A network error only hides it, so the caller stays on
        // this screen with no order.
        showLoadingDialog(true);
        Map<String, String> param = new HashMap<>();
        param.put(Constants.userId, User.getInstance().getStringUserId());
        param.put(Constants.toUserId, callInfo.getToNum());
        param.put(Constants.controlName, "BeginCall");
        param.put("UseFree", String.valueOf(useTicket ? 1 : 0));
        param.put("LineType", "3");
        if (!TextUtils.isEmpty(popupSource)) {
            param.put("IsFromPopup", popupSource);
        }
        ApiRequestSender.getInstance().beginCall(param, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("发起通话 ---- " + baseResponse.toString());
                // If the screen is already closing, the response is dropped, so no permission
                // prompt or room login starts; the loading dialog is not hidden in that case.
                if (isFinishing())
                    return;
                hideLoadingDialog();
                if (baseResponse.isReturnStatus()) {
                    CallBean callBean = (CallBean) baseResponse.getData();
                    CallBean.OnlyOneDataBean onlyOneData = callBean.getOnlyOneData();
                    // The order id must be set before joinRoom, which reuses it as the room code,
                    // and before any hang-up, which is skipped without it.
                    callInfo.setOrderid(onlyOneData.getOrderID());

                    // Joining needs the microphone. If it is denied, only a toast is shown, and
                    // the caller stays with no tone, countdown or room.
                    PermissionHelper.getRecordAudioPermission(DoubleRoomAnswerCallActivity.this, new PermissionHelper.PermissionCallback2() {
                        @Override
                        public void onSuccess() {
                            joinRoom();
                            Logger.d("麦克风权限获取成功");

                        }

                        @Override
                        public void onFailed() {
                            ToastUtils.showToast("请打开麦克风权限");
                        }
                    }, "为保证对方能正常听到您的声音，语音聊\n天前，请先开启麦克风（录音）权限哦");
                } else {
                    // Data may be null on failure, in which case freeTicketCount keeps its
                    // previous value.
                    CallBean callBean = (CallBean) baseResponse.getData();
                    if (null != callBean) {
                        freeTicketCount = callBean.getFreeCallTicketCount();
                    }
                    showFreeTicketDialog();
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    finish();
                }
            }
        });
    }

    //是否弹出免费通话券弹窗
    private void showFreeTicketDialog() {
        // Only shown when a failed BeginCall reported a nonzero ticket count. "Go now" opens
        // NewBoonActivity; "no thanks" just dismisses.
        if (freeTicketCount == 0)
            return;
        final ConfirmDialog freeTicketDialog = new ConfirmDialog(this);
        freeTicketDialog.setTitle("您有一张免费通话券未使用");
        freeTicketDialog.setMessage("系统为您推荐一批可免费拨打且接听率高的优质用户，赶快去试试吧");
        freeTicketDialog.setNoOnclickListener("不用了", () -> dismissDialog(freeTicketDialog));
        freeTicketDialog.setYesOnclickListener("立即前往", () -> openNewBoonPage());
        freeTicketDialog.show();
    }

    //跳转到新人福利页面
    private void openNewBoonPage() {
        // appContext is this activity itself (assigned at field initialization), so this is an
        // ordinary activity start.
        Intent intent = new Intent(appContext, NewBoonActivity.class);
        appContext.startActivity(intent);
    }

    private static void dismissDialog(ConfirmDialog freeTicketDialog) {
        freeTicketDialog.dismiss();
    }

    //发起通话成功后进入房间
    private void joinRoom() {
        // The order matters: the calling tone starts first and registers the listener that later
        // swaps in the waiting tone. The countdown then starts before login, so the 60 seconds
        // include the time spent logging in.
        CommonUtils.stopService(RefreshNetCallStateService.class, RefreshNetCallStateService.class.getName());
        //播放加入房间铃声
        playCallingSound();
        //开始倒计时
        startCountdown();
        // The room code is the order id. callInfo carries it to the callee in the 2001 command
        // sent after login.
        callInfo.setRoomCode(callInfo.getOrderid());
        ZegoLiveManager.getInstance().loginRoom(this, callInfo.getRoomCode(), true, true);
    }

    private void startNetCallTalking() {
        // Reached when the callee accepted. This screen finishes right after starting the talking
        // screen, and onDestroy then stops the countdown and the tones.
        Intent intent = new Intent(this, DoubleRoomCallingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isFromWaitting", true);
        intent.putExtra("callingToUserInfo", callInfo);
        Logger.d("starNetCallTalking userInfo =" + new Gson().toJson(callInfo));
        startActivity(intent);
        finish();
    }

    private void startCountdown() {
        // The Timer runs on its own thread, so each tick is only posted to the main-thread
        // handler, where elapsedSeconds is counted. The first tick fires immediately, then one
        // follows every 1000 ms.
        if (null == callTimer)
            callTimer = new Timer();

        callTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(msgTick);
            }
        }, 0, 1000);
    }

    private void onCountdownTick() {
        // The first tick runs at 0 ms, so the 60th tick, which makes elapsedSeconds 60, arrives at
        // about 59 s. The ending tone plays, and msgTimeout is posted 5 s later, so the call is
        // dropped at about 64 s after startCountdown.
        if (elapsedSeconds == TIME_CLOCK) {
            ToastUtils.showToast("对方未接听");
            playEndingSound();
            handler.sendEmptyMessageDelayed(msgTimeout, 5 * 1000);
        }
    }

    /**
     * finish only schedules destruction, so code after a call to this method still runs, as in the
     * caller's cancel branch of onClick.
     */
    private void endCallAndExit(int type, boolean send) {
        MediaPlayerManager.getInstance().stopPlay();
        hangUpCallOrder(type, send);
        ZegoLiveManager.getInstance().logoutRoom();
        finish();
    }

    /**
     * Created during field initialization on the main thread, so messages are handled there.
     * onDestroy removes its pending messages and sets it to null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgTick:
                    elapsedSeconds++;
                    onCountdownTick();
                    break;
                case msgTimeout:
                    // The no-answer timeout marks the order Type 2 and, through hangUpCallOrder
                    // with send true, sends command 2005.
                    endCallAndExit(2, true);
                    break;
            }
        }
    };


    /**
     * Does nothing when no timer exists. Otherwise it cancels the timer and resets the count, so a
     * later startCountdown starts again from zero.
     */
    private void stopCountdown() {
        if (null != callTimer) {
            callTimer.cancel();
            callTimer = null;
            elapsedSeconds = 0;
        }
    }


    /**
     * 刷新通话订单为挂断状态，成功后通知对方
     */
    private void hangUpCallOrder(final int type, final boolean send) {
        // Sends the same RefreshCallOrder request as refreshCallOrderStatus, but on success it
        // follows with sendCallEventMessage(2, send) whatever Type was passed. Example: timeout
        // sends Type 2 with send true, giving command 2005; a peer refusal sends Type 3 with send
        // false, giving command 2004.
        if (TextUtils.isEmpty(callInfo.getOrderid()))
            return;
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", callInfo.getOrderid());
        param.put("Type", String.valueOf(type));
        param.put(Constants.userId, User.getInstance().getStringUserId());
        param.put(Constants.controlName, "RefreshCallOrder");
        ApiRequestSender.getInstance().refreshCallStatus(param, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("网络通话主叫等待页面 挂断电话 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    sendCallEventMessage(2, send);
                }
            }
        });
    }

    /**
     * Used only by startPlay for the callee's ringtone on this activity's own MediaPlayer.
     */
    private AssetManager assetManager;
    private AssetFileDescriptor audioDescriptor;
    private String ringtoneFileName = "net_ring.mp3";

    /**
     * Played through MediaPlayerManager. If the asset cannot be opened, the error is only printed
     * and nothing plays.
     */
    private void playEndingSound() {
        //播放结束铃声
        AssetFileDescriptor afd = null;
        try {
            afd = this.getAssets().openFd("net_ending.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (afd != null)
            MediaPlayerManager.getInstance().starPlay(this, afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        // The descriptor is closed as soon as starPlay returns.
        closeDescriptor(afd);
    }

    private void playCallingSound() {
        //播放加入房间铃声
        AssetFileDescriptor afd = null;
        try {
            afd = this.getAssets().openFd("net_call.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (afd != null)
            MediaPlayerManager.getInstance().starPlay(this, afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        closeDescriptor(afd);
        // Registered after the calling tone starts, so handleEventCode receives the manager's
        // events for it.
        MediaPlayerManager.getInstance().setOnMediaPlayerListener(this::handleEventCode);
    }

    /**
     * Starts nothing once the activity is finishing, so a late player event cannot restart sound
     * on a closed screen. The flag is set before playing so further event code 11 callbacks are
     * ignored.
     */
    private void playWaitingSound() {
        //播放等待铃声,循环播放
        AssetFileDescriptor afd = null;
        try {
            afd = this.getAssets().openFd("net_waiting.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (afd != null && !isFinishing()) {
            isWaitingSoundPlaying = true;
            MediaPlayerManager.getInstance().starPlay(this, afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            MediaPlayerManager.getInstance().setLooping(true);
        }
        closeDescriptor(afd);
    }

    /**
     * Accepts null. A failure to close is only printed.
     */
    private static void closeDescriptor(AssetFileDescriptor afd) {
        if (afd == null)
            return;
        try {
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the screen with only the call record; FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context launch it. Without max_call_time or useTicket extras, a caller opened this way is
     * shown the low-balance dialog.
     */
    public static void openDoubleRoomAnswerCallActivity(Context context, NetWorkUserInfo userInfo) {
        Intent intent = new Intent(context, DoubleRoomAnswerCallActivity.class);
        intent.putExtra("doubleRoomInfo", userInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Routes volume keys to the media stream, keeps the screen on and turns it on, then turns the
     * screen off through the wake lock while something is near the proximity sensor.
     */
    private void initProximitySensor() {
        /* 设置媒体音量 */
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // 保持屏幕常亮并点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the display off while it is held and the sensor
        // reports near.
        wakeLock = this.powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                this.getClass().getName());
        sensorManager.registerListener(proximityListener = new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                float[] its = event.values;

                // Events with no values, or from a sensor other than proximity, are ignored.
                if (its == null || event.sensor.getType() != Sensor.TYPE_PROXIMITY) {
                    return;
                }

                //靠近
                if (its[0] == 0.0) {
                    // A reading of exactly 0 counts as near, any other value as far. The lock is
                    // acquired only if it is not already held, so repeated near readings do not
                    // stack acquisitions.
                    if (wakeLock.isHeld()) {
                        return;
                    }
                    isProximityNear = true;
                    wakeLock.acquire();
                } else {
                    isProximityNear = false;
                    // Reference counting is turned off so a single release drops the lock however
                    // many times it was acquired.
                    wakeLock.setReferenceCounted(false);
                    wakeLock.release();
                }

            }
        }, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 同意语音通话
     */
    private void acceptCall() {
        // Callee accept. It needs the order id from the launch record, or nothing happens. It
        // marks the order Type 4; success moves to the talking screen, and any refused response is
        // read as the caller having hung up.
        if (TextUtils.isEmpty(callInfo.getOrderid()))
            return;

        Map<String, String> param = new HashMap<>();
        param.put("OrderID", callInfo.getOrderid());
        param.put("Type", String.valueOf(4));
        param.put(Constants.userId, User.getInstance().getStringUserId());
        param.put(Constants.controlName, "RefreshCallOrder");
        ApiRequestSender.getInstance().refreshCallStatus(param, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("网络通话主叫等待页面 挂断电话 --- " + baseResponse.toString());
                // A response arriving after the screen started closing is ignored.
                if (isFinishing())
                    return;
                if (baseResponse.isReturnStatus()) {
                    goToCallingPage();
                } else {
                    ToastUtils.showToast("主叫已挂断");
                    finish();
                }
            }
        });
    }

    /**
     * Sends a second order update (Type 1) whose success triggers command 2002 to the caller.
     */
    private void goToCallingPage() {
        ToastUtils.showToast("已接听对方来电");
        // Sent before the ringtone is released and before this screen finishes. The update and the
        // message after it complete asynchronously.
        refreshCallOrderStatus(1, true);

        ZegoLiveManager.getInstance().closeQuietMode();
        // Stops the callee's ringtone before the talking screen opens.
        releasePlayer();
        //跳转去通话页面
        Intent intent = new Intent(appContext, DoubleRoomCallingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isNeedConnected", true);
        intent.putExtra("callingToUserInfo", callInfo);
        startActivity(intent);
        finish();
    }


    /**
     * 拒绝语音通话
     */
    private void rejectCall() {
        // Marks the order Type 2; on success command 2003 goes to the caller. The ringtone is
        // released before finishing.
        ToastUtils.showToast("已拒绝对方来电");
        refreshCallOrderStatus(2, true);
        releasePlayer();
        finish();
    }

    /**
     * Looks up the other party through GetUserInfo and, on success, overwrites callInfo's toNick
     * and toImg with that profile before sending. Codes: type 1 gives 2001; any other type gives
     * 2005 when send is true and 2004 otherwise. A failed lookup sends nothing.
     */
    private void sendCallEventMessage(final int type, final boolean send) {

        Map<String, String> param = new HashMap<>();
        param.put(Constants.userId, User.getInstance().getStringUserId());
        param.put(Constants.toUserId, isCaller ? callInfo.getToNum() : callInfo.getFromNum());
        param.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(param, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取环信用户信息 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    HXUserBean data = (HXUserBean) baseResponse.getData();
                    HXUserBean.OnlyOneDataBean onlyOneData = data.getOnlyOneData();
                    // These fields change on the shared record, so later messages and the talking
                    // screen see the looked-up values.
                    callInfo.setToNick(onlyOneData.getNickName());
                    callInfo.setToImg(onlyOneData.getDataUrl());

                    Logger.d("获取环信用户信息 --- " + type + " ---- " + send);
                    if (type == 1) {
                        MessageSender.getInstance().sendCMDMessage(onlyOneData.getHxAccount(), EMMessage.ChatType.Chat, 100, 2001, callInfo, EaseUserUtils.model2Map(callInfo));
                    } else {
                        if (send) {
                            MessageSender.getInstance().sendCMDMessage(onlyOneData.getHxAccount(), EMMessage.ChatType.Chat, 100, 2005, callInfo, EaseUserUtils.model2Map(callInfo));
                        } else {
                            MessageSender.getInstance().sendCMDMessage(onlyOneData.getHxAccount(), EMMessage.ChatType.Chat, 100, 2004, callInfo, EaseUserUtils.model2Map(callInfo));
                        }
                    }
                }
            }
        });
    }

    /**
     * Answer needs the microphone permission before acceptCall runs; if it is denied, nothing
     * happens and the call keeps ringing.
     */
    @OnClick({R.id.ll_answerCall, R.id.ll_notAnswerCall, R.id.weGo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_answerCall://接听
                Logger.d("接听来电 = " + ChatMessageManager.getInstance().getNetCallFromPage());
                AppUtils.mobclickAgent(appContext, "netcall_to_waitting", "接听");
                // The callback runs only after the permission result, so acceptCall is not reached
                // synchronously from the click.
                PermissionHelper.getRecordAudioPermission(this, new PermissionHelper.PermissionCallback2() {
                    @Override
                    public void onSuccess() {
                        Logger.d("orderid =" + callInfo.getOrderid());
                        acceptCall();
                    }


                    @Override
                    public void onFailed() {

                    }
                }, "为保证对方能正常听到您的声音，语音聊\n天前，请先开启麦克风（录音）权限哦");
                break;
            case R.id.ll_notAnswerCall://拒绝
                if (isCaller) {
                    endCallAndExit(2, false);
                    ToastUtils.showToast("呼叫已取消");
                    // Integer.valueOf throws NumberFormatException if the record's age string is
                    // not numeric.
                    HXUserInfo toUserInfo = AppUtils.getSingleChatUserInfo(callInfo.getToNum(), callInfo.getToImg(), callInfo.getToNick(), Integer.valueOf(callInfo.getToAge()), callInfo.getToSex());


                    MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(callInfo.getToMeterNo()),
                            EMMessage.ChatType.Chat, "已取消双人房间语音", 400, 15, toUserInfo, null, null);
                } else {
                    // The callee sends a text notice to the chat id built from the record's meter
                    // number, then rejectCall updates the order and closes the screen.
                    HXUserInfo toUserInfo = AppUtils.getSingleChatUserInfo(callInfo.getFromNum(), callInfo.getFromImg(), callInfo.getFromNick(), Integer.valueOf(callInfo.getFromAge()), callInfo.getFromSex());
                    MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(callInfo.getMeterNo()),
                            EMMessage.ChatType.Chat, "已拒绝双人房间语音", 400, 15, toUserInfo, null, null);
                    ToastUtils.showToast("已拒绝对方来电");
                    AppUtils.mobclickAgent(appContext, "netcall_to_waitting", "拒接");
                    rejectCall();
                }
                break;
        }
    }

    /**
     * Does nothing without a call record. A caller needs a positive max_call_time extra or a free
     * ticket to begin; otherwise the low-balance dialog appears. A callee starts ringing at once.
     */
    private void checkCallPrecondition() {
        if (callInfo == null)
            return;

        if (isCaller) {
            // A max_call_time of 0 or a missing extra counts as no balance, unless useTicket is
            // set.
            if (getIntent().getIntExtra("max_call_time", 0) > 0 || useTicket) {
                beginCall();
            } else {
                // Request id 1002 is what RechargeDismissListener compares with requestCodeTwo to
                // close the screen on dismissal.
                CallDurationDialog balanceDialog = new CallDurationDialog(this, 1002);
                balanceDialog.setOnDismissListener(new RechargeDismissListener());
                balanceDialog.showDialog("您当前声币余额不足，请充值后再拨打！");
            }
        } else {
            // The callee rings through this activity's own MediaPlayer, not MediaPlayerManager, so
            // releasePlayer is what stops it.
            startRingtone();
            CommonUtils.stopService(RefreshNetCallStateService.class, RefreshNetCallStateService.class.getName());
        }
    }

    /**
     * Handles any dismissal of the low-balance dialog. Confirming opens the recharge screen first;
     * either way this screen then finishes. It casts the dialog to BaseDialog and
     * CallDurationDialog, so it must only be attached to those.
     */
    class RechargeDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dialog == null) {
                return;
            }
            BaseDialog d = (BaseDialog) dialog;
            Logger.d("当前id ---- " + d.getRequestId());
            // Dialogs with any other request id leave the screen open.
            if (d.getRequestId() == requestCodeTwo) {//余额不足
                if (((CallDurationDialog) dialog).isConfirm()) {
                    AppUtils.mobclickAgent(appContext, "netcall_waitting", "余额不足充值");
                    MyBalanceActivity.openRechargeActivity(appContext, true);
                } else {
                    AppUtils.mobclickAgent(appContext, "netcall_waitting", "我知道了");
                }
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initViews uses them, and extras are loaded before
        // initViews and checkCallPrecondition read callInfo, isCaller and useTicket.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_room_answer_call);
        ButterKnife.bind(this);
        // Registered before the call starts, so chat and Zego events that arrive early are still
        // delivered.
        EventBus.getDefault().register(this);
        loadIntentExtras();
        initViews();

        checkCallPrecondition();
        initProximitySensor();
        isAlive = true;
        Logger.d("-- onCreate --");
    }

    public static boolean isAlive = false;

    @Override
    protected void onDestroy() {
        Logger.d("-- onDestroy --");
        // Cleanup runs in a set order: the countdown stops first so no more ticks are posted, then
        // the tones stop, the sensor and wake lock are released, and pending handler messages are
        // removed.
        stopCountdown();
        MediaPlayerManager.getInstance().stopPlay();
        releasePlayer();
        if (null != sensorManager && null != proximityListener) {
            sensorManager.unregisterListener(proximityListener);
        }
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Removing msgTimeout here keeps a pending 5-second timeout from hanging up the order
        // after the screen is gone.
        if (null != handler) {
            handler.removeMessages(msgTick);
            handler.removeMessages(msgTimeout);
            handler = null;
        }
        if (null != dialog) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        MediaPlayerManager.getInstance().setOnMediaPlayerListener(null);
        super.onDestroy();

    }

    /**
     * 禁止back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the Activity's default back handling, so
        // this screen can only be left through its buttons or call events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("-- onResume --");
    }

    /**
     * The callee's ringtone player, created by startRingtone and set to null by releasePlayer.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Refers to the activity itself, not the application context.
     */
    private Context appContext = this;

    /**
     * Listeners are cleared before stop and release so no callbacks reach a released player.
     * Setting the field to null makes startPlayback and later calls skip it.
     */
    private void releasePlayer() {
        // 重置并释放资源
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            Logger.d("停止播放");
        }
    }

    private static void logReplayStart(MediaPlayer mp) {
        Logger.d("重新播放");
    }

    /**
     * Starts the field player rather than the one passed in, so a player released before
     * preparation finished is skipped.
     */
    private void startPlayback(MediaPlayer player) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            Logger.d("播放");
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so its completion listener is
     * called next.
     */
    private static boolean onPlaybackError(MediaPlayer mp, int what, int extra) {
        Logger.d("失败播放");
        return false;
    }

    /**
     * Does nothing unless startRingtone has created mediaPlayer. Preparation is asynchronous, and
     * playback begins in the onPrepared callback.
     */
    public void startPlay() {
        try {
            assetManager = appContext.getAssets();
            if (assetManager != null) {
                audioDescriptor = assetManager.openFd(ringtoneFileName);
            }
            // Setup runs only when both the player and the asset descriptor exist; a failure to
            // open the asset is only printed.
            if (mediaPlayer != null && audioDescriptor != null) {
                // 指定播放路径
                mediaPlayer.setDataSource(audioDescriptor.getFileDescriptor(),
                        audioDescriptor.getStartOffset(), audioDescriptor.getLength());
                // 异步准备。在异步回调 onPrepared 中播放
                mediaPlayer.prepareAsync();
                // 设置循环
                mediaPlayer.setLooping(true);

                // 异步准备回调
                mediaPlayer.setOnPreparedListener(player -> {
                    startPlayback(player);
                });
                // 设置错误回调
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    return onPlaybackError(mp, what, extra);
                });
                // 创建播放完成回调监听（循环播放不会回调）
                mediaPlayer.setOnCompletionListener(mp -> {
                    logReplayStart(mp);
                });

                // setDataSource has already taken the descriptor, so it is closed here without
                // stopping playback.
                audioDescriptor.close();

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the player on the first call only, then loads and loops the ringtone.
     */
    private void startRingtone() {
        if (mediaPlayer == null) {
            Logger.d("创建播放器");
            mediaPlayer = new MediaPlayer();
        }
        startPlay();
    }
}
