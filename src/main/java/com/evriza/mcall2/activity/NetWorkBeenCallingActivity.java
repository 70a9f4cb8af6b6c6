/*
 * Runs the callee's in-call screen for a network voice call: it shows both parties, counts the
 * call time and reacts to call events until the call ends. Setup reads the call's NetWorkUserInfo
 * from the launching intent. It then either starts the timer at once or first reports status type
 * 1, whose successful reply logs into the Zego room; the later room-login event starts the timer
 * and the state-refresh service. Most input arrives as EventBus events, and a main-thread Handler
 * runs the delayed steps: ticks, gift replay, page switching and the guide. Each path that ends
 * the call goes through endCall, which runs at most once and opens the end-of-call screen.
 */
package com.evriza.mcall2.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.chat.ChatMessageManager;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.GiftSendDialog;
import com.evriza.mcall2.entity.CallingBgInfo;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.AttentionEvent;
import com.evriza.mcall2.entity.event.FloatingPermissionEvent;
import com.evriza.mcall2.entity.event.LiveLineEvent;
import com.evriza.mcall2.entity.event.MatchingNextOneEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.NetWorkMenuClickEvent;
import com.evriza.mcall2.entity.event.PhoneStateEvent;
import com.evriza.mcall2.entity.event.RefreshNetCallEvent;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.floatWindow.state.CallCache;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.CallingMenuFragment;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.ChangeBgPopup;
import com.evriza.mcall2.popupWindow.LiveEarsTalkPopupWindow;
import com.evriza.mcall2.service.RefreshNetCallStateService;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.TimeUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.pager.ViewPagerSpeedUtils;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.constant.HXC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.dync.giftlibrary.widget.GiftFrameLayout;
import org.dync.giftlibrary.widget.GiftControl;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网络通话 被叫接听页面
 */
public class NetWorkBeenCallingActivity extends MCallFragmentActivity implements SensorEventListener {

    @BindView(R.id.img_bg)
    ImageView img_bg;
    /**
     * Callee side: initData fills this avatar and tv_toName from the signed-in User, not from the
     * intent.
     */
    @BindView(R.id.img_toHead)
    ImageView img_toHead;
    /**
     * Caller side: initData fills this avatar and tv_formName from the intent's NetWorkUserInfo.
     */
    @BindView(R.id.img_form_head)
    ImageView img_fromHead;
    @BindView(R.id.tv_form_name)
    TextView tv_formName;
    @BindView(R.id.tv_toName)
    TextView tv_toName;
    /**
     * Follow button. It is visible only while the callee does not yet follow the caller, and
     * toggleAttention and AttentionEvent keep it in step with that flag.
     */
    @BindView(R.id.txt_from_attention)
    TextView txt_attention;

    @BindView(R.id.txt_callTime)
    TextView txt_callTime;
    @BindView(R.id.mViewPager)
    ViewPager menuViewPager;
    @BindView(R.id.gift_layout1)
    GiftFrameLayout gift_layout1;
    @BindView(R.id.gift_layout2)
    GiftFrameLayout gift_layout2;
    /**
     * One-time hint overlay. showGuideIfFirst shows it, and a tap on it hides it again through
     * onClick.
     */
    @BindView(R.id.rl_guideView)
    RelativeLayout rl_guideView;

    @BindView(R.id.rl_callingparty)
    RelativeLayout rl_fromHead;
    @BindView(R.id.rl_incomingcall)
    RelativeLayout rl_toHead;

    private Context context;

    /**
     * Created near the end of initData over the two gift layouts. Both gift paths, the send_gift
     * message and the GiftListBean event, hand their GiftModel to it.
     */
    private GiftControl giftManager;

    /**
     * Call data from the "callingToUserInfo" extra. The order id, room code, caller number and
     * nick read by most handlers come from here, and the end screen receives the same object.
     */
    private NetWorkUserInfo userInfo;

    private MainFragmentAdapter menuAdapter;


    /**
     * Created lazily by startTimer and cancelled and cleared by stopTimer. Its thread only posts
     * MSG_TICK and never touches views itself.
     */
    private Timer timer;

    /**
     * Elapsed call time in seconds. It starts from the "time" extra, defaulting to 0, grows by one
     * per MSG_TICK, and is saved to CallCache when the screen moves to the floating window.
     */
    private long callDuration;

    /**
     * Set inside the first timer run, so startTimer calls made after the first tick do not
     * schedule another one-second task.
     */
    private boolean timerStarted;

    private PowerManager powerManager = null;

    /**
     * Proximity screen-off lock created in onCreate. It is acquired only while the sensor reports
     * the phone as near, and released when it moves away and again in onDestroy.
     */
    private PowerManager.WakeLock wakeLock = null;

    private SensorManager sensorManager;

    private boolean nearPhone = false;

    /**
     * What codes for the Handler below. Each is handled in one case of handleMessage, and
     * onDestroy drops all pending ones together.
     */
    private final int MSG_TICK = 101;
    private final int MSG_ZEGO_LOGIN = 102;
    private final int MSG_GIFT = 103;
    private final int MSG_PAGE_SWITCH = 104;
    private final int MSG_GUIDE = 105;

    /**
     * Current background image URL. An empty string stands for the built-in network_bg drawable
     * and is set when the server reports the default background.
     */
    private String bgUrl = "";

    /**
     * True once a background change has moved the menu pager to page 1. After that, a manual swipe
     * to page 1 no longer schedules the guide.
     */
    private boolean pageSwitched = false;

    /**
     * Whether whisper (ears talk) is already on for this call. It starts from the "isOpenEarsTalk"
     * extra and LiveLineEvent 2000 and 2001 update it; while true, the EARS_TALK menu action is
     * refused.
     */
    private boolean earsTalkOpen;

    private User currentUser;


    /**
     * Built during construction of the activity, so handleMessage runs on the main thread. That is
     * why the timer thread and the delayed steps may touch views through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TICK:
                    callDuration++;
                    updateCallTime();
                    break;
                case MSG_ZEGO_LOGIN:
                    // Type 1 is the status whose successful reply makes sendCallStatus log into
                    // the Zego room when not already logged in.
                    sendCallStatus(1, "Zego首次登陆");
                    break;
                case MSG_GIFT:
                    GiftListBean bean = (GiftListBean) msg.obj;
                    // Re-posts the gift carried in by the launching intent, so the GiftListBean
                    // subscriber shows it like any live gift once the views are ready.
                    EventBus.getDefault().post(bean);
                    break;
                case MSG_PAGE_SWITCH:
                    pageSwitched = true;
                    // Slows page scrolling to 1500 for the automatic move to page 1. MSG_GUIDE two
                    // seconds later restores the normal speed of 200, the same value set in
                    // initViewPager.
                    ViewPagerSpeedUtils.controlViewPagerSpeed(MCallApplication.getInstance().getContext(), menuViewPager, 1500);
                    sendEmptyMessageDelayed(MSG_GUIDE, 2000);
                    menuViewPager.setCurrentItem(1);
                    break;
                case MSG_GUIDE:
                    showGuideIfFirst();
                    ViewPagerSpeedUtils.controlViewPagerSpeed(MCallApplication.getInstance().getContext(), menuViewPager, 200);
                    break;
            }
        }
    };

    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus is registered before the layout is inflated, so events posted during setup
        // already reach this activity.
        super.onCreate(savedInstanceState);
        context = this;
        AppUtils.mobclickAgent(context, "netcall_to_talking");
        EventBus.getDefault().register(this);
        setContentView(R.layout.network_been_calling_activity);
        ButterKnife.bind(this);
        initData();
        // The volume keys now control the music stream, and that stream is then set to its maximum
        // level.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);

        // 点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Listens for the system-dialog close broadcast so that a Home press can be noticed;
        // onDestroy unregisters it.
        registerHomeKeyReceiver();

        EventBus.getDefault().post(new MatchingNextOneEvent(false));

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Only created here. onSensorChanged acquires it when the phone comes near, which turns
        // the screen off during the call.
        wakeLock = this.powerManager
                .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                        "MyPower");

    }

    private void initData() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        initViewPager();
        // The signed-in user is the callee on this screen. If there is none, the rest of setup is
        // skipped.
        currentUser = User.getInstance();

        Logger.d("被叫信息 --- " + currentUser);

        if (currentUser == null) {
            return;
        }
        rl_fromHead.setBackgroundResource(R.drawable.head_white_case_bg);
        rl_toHead.setBackgroundResource(R.drawable.head_white_case_bg);


        if (!TextUtils.isEmpty(currentUser.getHeadImg())) {
            ImageLoader.getInstance().loadCircleImage(NetWorkBeenCallingActivity.this,
                    img_toHead, currentUser.getHeadImg());
        }
        tv_toName.setText(currentUser.getNickName());
        tv_toName.setTextColor(ContextCompat.getColor(this, R.color.white));

        // Everything that needs the caller's data (names, follow state, connection, background and
        // replayed gift) is set up only when this extra is present and not null.
        if (getIntent().hasExtra("callingToUserInfo")) {
            userInfo = (NetWorkUserInfo) getIntent().getExtras()
                    .getSerializable("callingToUserInfo");
            if (userInfo == null) {
                return;
            }
            ImageLoader.getInstance().loadCircleImage(NetWorkBeenCallingActivity.this,
                    img_fromHead, userInfo.getFromImg());
            tv_formName.setText(userInfo.getFromNick());
            tv_formName.setTextColor(ContextCompat.getColor
                    (this, R.color.white));

            if (userInfo.isToAttentionFrom()) {
                txt_attention.setVisibility(View.GONE);
            } else {
                txt_attention.setVisibility(View.VISIBLE);
            }

            // When a connection is still needed, the Zego login flag is cleared and a
            // MSG_ZEGO_LOGIN message is sent. Its type-1 status reply leads to loginRoom, and the
            // ZEGO_LOGINROOM_SUCCESS event then starts the timer. Otherwise the call is treated as
            // already connected and counting starts at once.
            if (getIntent().getBooleanExtra("isNeedConnected", false)) {
                ZegoLiveManager.getInstance().setLoginZego(false);
                handler.sendEmptyMessage(MSG_ZEGO_LOGIN);
                Logger.d("isNeedConnected ---- 进来了");
            } else {
                startTimer();
            }

            if (getIntent().hasExtra("bgUrl") && !TextUtils.isEmpty(getIntent().
                    getStringExtra("bgUrl"))) {
                bgUrl = getIntent().getStringExtra("bgUrl");
                ImageLoader.getInstance().loadImage(context, img_bg, bgUrl,
                        R.drawable.network_bg);
            }

            // The gift is replayed after 500 ms rather than right away.
            if (getIntent().hasExtra("giftEvent")) {
                Message msg = handler.obtainMessage();
                msg.what = MSG_GIFT;
                msg.obj = getIntent().getSerializableExtra("giftEvent");
                handler.sendMessageDelayed(msg, 500);
            }
        }
        // A non-zero "time" extra resumes the counter from that many seconds and shows it at once,
        // instead of waiting for the first tick.
        callDuration = getIntent().getLongExtra("time", 0);
        txt_callTime.setVisibility(View.VISIBLE);


        if (callDuration != 0) {
            updateCallTime();
        }
        giftManager = new GiftControl(gift_layout1, gift_layout2);
        earsTalkOpen = getIntent().getBooleanExtra("isOpenEarsTalk", false);
    }

    /**
     * Reports call-order status to the server. Type 1 on success triggers the Zego room login,
     * type 2 on success also sends the hang-up command to the caller, and other types, such as 3,
     * only report. It does nothing when the order id is empty and needs userInfo to be set.
     */
    private void sendCallStatus(final int type, String remark) {
        Logger.d("sendCallingRequest");
        if (TextUtils.isEmpty(userInfo.getOrderid())) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", userInfo.getOrderid());
        params.put("Type", String.valueOf(type));
        params.put("Remark", remark);
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "RefreshCallOrder");
        ApiRequestSender.getInstance().refreshCallStatus(params, new
                ResultSubscriber() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        Logger.d("网络通话主叫等待页面 挂断电话 --- " + baseResponse.toString());
                        if (baseResponse.isReturnStatus()) {
                            Logger.d("isNeedConnected ---- 进来了");
                            Logger.d("isNeedConnected ---- " + ZegoLiveManager.getInstance().
                                    isLoginZego() + "---" + type);
                            Logger.d("isNeedConnected ---- " + userInfo.getRoomCode());
                            // The login check keeps a repeated type-1 report from logging into the
                            // room a second time.
                            if (!ZegoLiveManager.getInstance().isLoginZego() && type == 1) {
                                ZegoLiveManager.getInstance().loginRoom(NetWorkBeenCallingActivity.this,
                                        userInfo.getRoomCode(), false, false);
                            }
                            if (type == 2) {
                                fetchUserInfoAndSendCmd();
                            }
                        }
                    }
                });
    }

    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.GONE);
        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setText("收起");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTextColor(ContextCompat.getColor(this, R.color.white));
    }


    /**
     * Every end path (own hang-up, remote hang-up, room deletion, connection failure, server end,
     * incoming phone ring) calls this. callEnded makes only the first call report its type and
     * remark. The status report is sent before leaving the room, and the end screen receives
     * callMinute from the last RefreshNetCallEvent, or 0.
     */
    private void endCall(int type, String remark) {
        if (callEnded) {
            return;
        }
        callEnded = true;
        sendCallStatus(type, remark);

        ZegoLiveManager.getInstance().logoutRoom();
        stopRefreshService();
        Logger.d("时间 ---- " + (int) (callDuration % 3600 / 60) + " ---- " + callDuration % 3600 / 60);

        Intent intent = new Intent(context, NetWorkCallingEndActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callingToUserInfo", userInfo);
        intent.putExtra("calling_time", callMinute);
        startActivity(intent);
        finish();
    }

    /**
     * Two CallingMenuFragment pages are created, with flags true and false. Page 1 is reached
     * either by a swipe or by the automatic switch after a background change.
     */
    private void initViewPager() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(CallingMenuFragment.newInstance(true));
        fragmentList.add(CallingMenuFragment.newInstance(false));
        menuAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        menuViewPager.setAdapter(menuAdapter);
        menuAdapter.notifyData(fragmentList);
        menuViewPager.setOffscreenPageLimit(1);
        ViewPagerSpeedUtils.controlViewPagerSpeed(MCallApplication.getInstance().getContext(), menuViewPager, 200);
        menuViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A manual swipe to page 1 shows the guide after 500 ms. Once an automatic switch
                // has happened, MSG_PAGE_SWITCH schedules the guide itself.
                if (position == 1 && !pageSwitched) {
                    handler.sendEmptyMessageDelayed(MSG_GUIDE, 500);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        menuViewPager.setCurrentItem(0);
    }

    /**
     * The task starts with no delay and repeats every 1000 ms. Reading handler into a local lets a
     * tick arriving after onDestroy has cleared the field be dropped.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (!timerStarted) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timerStarted = true;
                    Handler h = handler;
                    if (h != null)
                        h.sendEmptyMessage(MSG_TICK);
                }
            }, 0, 1000);
        }
    }

    /**
     * The timer is cancelled and cleared before onDestroy empties the Handler, so no new ticks are
     * scheduled.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The key is the user id plus "_netcallLayout", and it defaults to true. The first call flips
     * it to false, so the guide appears once per user on this device.
     */
    private void showGuideIfFirst() {
        if (PreferenceUtils.getBoolean(context, currentUser.getStringUserId() + "_netcallLayout", true)) {
            PreferenceUtils.putBoolean(context, currentUser.getStringUserId() + "_netcallLayout", false);
            rl_guideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the seconds into hours, minutes and seconds. For 3725 s this gives hour 1, minute 125
     * / 60 = 2 and second 125 % 60 = 5, each then formatted by TimeUtils.formatCountTime.
     */
    private void updateCallTime() {

        long hour = callDuration / 3600;
        long minute = callDuration % 3600 / 60;

        long second = (callDuration % 3600) % 60;

        String hourStr = TimeUtils.formatCountTime(hour);
        String minuteStr = TimeUtils.formatCountTime(minute);
        String secondStr = TimeUtils.formatCountTime(second);

        txt_callTime.setText(hourStr + ":" + minuteStr + ":" + secondStr);
    }

    /**
     * Called only after a successful type-2 status report. It looks up the caller's chat account
     * by their number and sends a CALL_HANG_UP command carrying the call info.
     */
    private void fetchUserInfoAndSendCmd() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, userInfo.getFromNum());
        params.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取环信用户信息 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    HXUserBean hxUserBean = (HXUserBean) baseResponse.getData();
                    HXUserBean.OnlyOneDataBean onlyOneData = hxUserBean.getOnlyOneData();
                    MessageSender.getInstance().sendCMDMessage(onlyOneData.getHxAccount(),
                            EMMessage.ChatType.Chat, HXC.MAIN_TYPE.NET_CALL,
                            HXC.NET_CALL_TYPE.CALL_HANG_UP, userInfo, EaseUserUtils.model2Map(userInfo));
                }
            }
        });

    }


    /**
     * The service is started with an explicit class and the order id only if it is not already
     * running, so repeated room-login events do not start it twice.
     */
    private void startRefreshService() {
        if (!CommonUtils.isServiceRunning(context, "com.evriza.mcall2.service.RefreshNetCallStateService")) {
            Intent intent = new Intent(context, RefreshNetCallStateService.class);
            intent.putExtra("orderId", userInfo.getOrderid());
            intent.putExtra("callingToUserInfo", userInfo);
            context.startService(intent);
        }
    }

    private void stopRefreshService() {
        // Stops the service by its action name, limited to this app's package.
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("com.evriza.www.RefreshNetCallService");
        stopService(intent);
    }

    private void toggleAttention() {
        // Here 1 means the callee already follows the caller, and the request sends attention ^ 1:
        // from 0 it sends 1 to follow, from 1 it sends 0. On success the flag becomes attention ==
        // 0, so a first follow sets it to true.
        int attention = userInfo.isToAttentionFrom() ? 1 : 0;
        showLoadingDialog(false);
        // This local shadows the field, so this.userInfo is the call's NetWorkUserInfo. An age that
        // is empty or not a whole number goes out as 0, so the follow is still sent.
        HXUserInfo userInfo = AppUtils.getSingleChatUserInfo(this.userInfo.getFromNum(),
                this.userInfo.getFromImg(),
                this.userInfo.getFromNick(),
                AppUtils.parseAge(this.userInfo.getFromAge()),
                this.userInfo.getFromSex());
        AppUtils.handleAttentionList(this.userInfo.getFromNum(), new ChatRequestObserver
                (this.userInfo.getMeterNo(), userInfo, attention ^ 1) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // A reply that arrives after the screen has started finishing is ignored,
                // including the dialog and UI updates.
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    NetWorkBeenCallingActivity.this.userInfo.setToAttentionFrom(attention == 0);
                    txt_attention.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallingBgInfo info) {
        Logger.d("CallingBgInfo =" + info.getImg());
        // An isdefault value of 1 restores the built-in background and clears bgUrl. Otherwise a
        // non-empty image URL is loaded and, one second later, the menu pager switches to page 1.
        if (info.getIsdefault() == 1) {
            img_bg.setImageResource(R.drawable.network_bg);
            bgUrl = "";
        } else {
            Logger.d("getIsdefault =" + info.getIsdefault());
            if (!TextUtils.isEmpty(info.getImg())) {
                Logger.d("load bg");
                handler.sendEmptyMessageDelayed(MSG_PAGE_SWITCH, 1000);
                bgUrl = info.getImg();
                ImageLoader.getInstance().loadImage(context, img_bg, bgUrl,
                        R.drawable.network_bg);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        Logger.d("onPause");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The proximity listener is registered on every resume and unregistered only in onDestroy.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] its = event.values;
        if (its == null) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A reading of exactly 0.0 counts as near. The lock is acquired only when not already
            // held, so repeated near readings do not stack acquisitions.
            if (its[0] == 0.0) {// 贴近手机
                Logger.d("贴近手机");
                if (wakeLock.isHeld()) {
                    return;
                } else {
                    nearPhone = true;

                    wakeLock.acquire(); // 申请设备电源锁
                }
            } else {// 远离手机
                Logger.d("远离手机");
                nearPhone = false;
                // With reference counting off, a single release drops the lock even when the near
                // and far readings did not pair up.
                wakeLock.setReferenceCounted(false);
                wakeLock.release();
            }
        }

    }

    @OnClick({R.id.txt_right, R.id.txt_from_attention, R.id.img_form_head,
            R.id.img_toHead, R.id.rl_guideView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_guideView:
                rl_guideView.setVisibility(View.GONE);
                break;
            case R.id.txt_right:
                AppUtils.mobclickAgent(context, "netcall_to_talking", "收起");
                nearPhone = false;
                // The floating window is offered only after the Zego room login has succeeded. The
                // activity actually moves there when a FloatingPermissionEvent with permission
                // granted arrives.
                if (ZegoLiveManager.getInstance().isLoginZego()) {
                    // 创建悬浮框
                    FloatWindowUtils.createFloat(this, 300);
                }
                break;
            case R.id.txt_from_attention:
                AppUtils.mobclickAgent(context, "netcall_to_talking", "关注");
                toggleAttention();
                break;
            case R.id.img_form_head:
                AppUtils.toUserInfoActivity(mContext, userInfo.getFromNum(), "");
                break;
            case R.id.img_toHead:
                AppUtils.toUserInfoActivity(mContext, userInfo.getToNum(), "");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The timer is stopped before the Handler is cleared, and then every pending tick, gift,
        // page-switch and guide message is dropped.
        stopTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
        if (sensorManager != null) {
            // Reference counting is turned off before this release, as in onSensorChanged, so it
            // does not depend on how many times the lock was acquired.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            sensorManager.unregisterListener(this);
        }

        if (earsTalkPopup != null) {
            earsTalkPopup.dismiss();
        }
        EventBus.getDefault().unregister(this);

        if (menuAdapter != null) {
            menuAdapter.releaseData();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FloatingPermissionEvent event) {
        Logger.d("FloatingPermissionEvent");
        // Hands the running call to the floating window: the call data, elapsed seconds, callee
        // role (main call false) and background are saved to CallCache before this screen
        // finishes, without ending the call.
        if (event.isFloatingPermission) {
            CallCache.getInstance().setUserInfo(userInfo);
            CallCache.getInstance().setTime(callDuration);
            CallCache.getInstance().setMainCall(false);
            CallCache.getInstance().setBgUrl(bgUrl);
            FloatWindowUtils.showNetCallFloatView();
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            // A hang-up message from the caller ends the call with type 3, which only reports
            // status.
            case "call_hang_up":
                ToastUtils.showToast("对方已挂断");
                ChatMessageManager.getInstance().playEndCallRing(context);
                endCall(3, "网络通话,主叫自己挂断");
                break;
            case "send_gift":
                GiftListBean entity = (GiftListBean) messageEvent.getObject();
                Logger.d("SendGiftEvent");
                // The sender is always recorded as the caller, using their number and nick from
                // userInfo.
                org.dync.giftlibrary.widget.GiftModel model = new org.dync.giftlibrary.widget.GiftModel(String.valueOf(entity.getAutoID()),
                        entity.getGoodsName(),
                        entity.getGiftNum(),
                        entity.getSmallUrl(),
                        userInfo.getFromNum(),
                        userInfo.getFromNick(), "",
                        System.currentTimeMillis());

                giftManager.loadGift(model, false);

                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshNetCallEvent event) {
        Logger.d("type =" + event.type);
        Logger.d("callMinute =" + event.callMinute);
        // A negative value leaves the last known minute count unchanged. The END_NET_CALLING type
        // closes the call with type 2.
        if (event.callMinute >= 0) {
            this.callMinute = event.callMinute;
        }
        if (event.type == RefreshNetCallEvent.END_NET_CALLING) {
            endCall(2, "正常结束话单");
        }
    }


    /**
     * Sticky, so a GiftListBean posted before registration is also delivered. Only gifts with
     * sendGiftType 4 are shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftListBean entity) {
        Logger.d("SendGiftEvent");
        if (entity.sendGiftType == 4) {
            Logger.d("收到了礼物 ---- " + entity.getSendNum());
            // When the sender number is the signed-in user, the callee's own nick is shown;
            // otherwise the caller's nick is used.
            entity.sendUserNick = entity.sendNum.equals(currentUser.getStringUserId()) ?
                    userInfo.getToNick() : userInfo.getFromNick();
            org.dync.giftlibrary.widget.GiftModel model = new org.dync.giftlibrary.widget.GiftModel(String.valueOf(entity.getAutoID()),
                    entity.getGoodsName(),
                    entity.getGiftNum(),
                    entity.getSmallUrl(),
                    entity.sendNum,
                    entity.sendUserNick, "",
                    System.currentTimeMillis());

            giftManager.loadGift(model, false);
        }
    }


    /**
     * Updates the follow flag and button for changes made outside toggleAttention.
     */
    @Subscribe
    public void onEventMainThread(AttentionEvent event) {
        if (event.isAttention) {
            userInfo.setToAttentionFrom(true);
            txt_attention.setVisibility(View.GONE);
        } else {
            userInfo.setToAttentionFrom(false);
            txt_attention.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEventMainThread(ZegoEvent event) {
        Logger.d("ZegoEvent =" + event.event_type);
        switch (event.event_type) {
            // A successful room login is what starts counting for calls launched with
            // isNeedConnected. It also marks Zego as in a call and starts the refresh service.
            case ZegoEvent.ZEGO_LOGINROOM_SUCCESS:
                startTimer();
                ZegoLiveManager.getInstance().setCalling(true);
                startRefreshService();
                break;
            case ZegoEvent.ZEGO_ROOM_DELETE:
                ToastUtils.showToast("对方已挂断");
                ChatMessageManager.getInstance().playEndCallRing(context);
                endCall(3, event.getMessage());
                break;
            // Any login, push, pull or kick-out failure ends the call with type 2, with the
            // event's message as the remark.
            case ZegoEvent.ZEGO_LOGINROOM_FAILED:
            case ZegoEvent.ZEGO_PUSH_STREAM_FAILED:
            case ZegoEvent.ZEGO_PULL_STREAM_FAILED:
            case ZegoEvent.ZEGO_KITOUT_ROOM:
                ToastUtils.showToast("通话连接失败");
                endCall(2, event.getMessage());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 通话中屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the default Back handling, so Back does
            // not close the call screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    LiveEarsTalkPopupWindow earsTalkPopup;

    /**
     * Reuses an existing popup. The dismiss listener clears the reference, so the next call builds
     * a new popup.
     */
    private void showEarsTalkPopup() {

        if (earsTalkPopup == null) {
            earsTalkPopup = new LiveEarsTalkPopupWindow(context);
        }

        earsTalkPopup.showPop(menuViewPager, 102);

        earsTalkPopup.setOnDismissListener(() -> clearEarsTalkPopup());
    }

    /**
     * Call length in minutes from the last RefreshNetCallEvent with a non-negative value, passed
     * to the end screen as "calling_time".
     */
    private int callMinute = 0;

    /**
     * Guard that makes endCall run its work only once.
     */
    private boolean callEnded = false;

    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        final String SYSTEM_REASON = "reason";
        final String SYSTEM_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" means the Home key was pressed.
            // Other reasons, or a null reason, are ignored.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                Logger.d("reason : " + reason);
                if (reason != null) {
                    if (reason.equals(SYSTEM_HOME_KEY)) {
                        // 表示按了home键,程序到了后台
                        Logger.d("按HOME键使应用进入了后台");
                        nearPhone = false;
                    }
                }
            }
        }
    };

    private void registerHomeKeyReceiver() {
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, homeFilter);
    }

    private void clearEarsTalkPopup() {
        earsTalkPopup = null;
    }

    @Subscribe
    public void onEventMainThread(LiveLineEvent event) {
        switch (event.eventType) {
            // 2000 turns the whisper flag on, 2001 turns it off, and other event types leave it
            // unchanged.
            case 2000:
                earsTalkOpen = true;
                break;
            case 2001:
                earsTalkOpen = false;
                break;
        }
    }


    @Subscribe
    public void onEventMainThread(NetWorkMenuClickEvent event) {
        // All menu actions need the call data, so nothing happens before userInfo has been read
        // from the intent.
        if (userInfo == null) {
            return;
        }
        switch (event.clickEvent) {
            case NetWorkMenuClickEvent.CHARGE_EVENT:
                AppUtils.mobclickAgent(context, "netcall_talking", "充值");
                MyBalanceActivity.openRechargeActivity(context, true);
                break;
            case NetWorkMenuClickEvent.SEND_GIFT_EVENT:
                AppUtils.mobclickAgent(context, "netcall_talking", "送礼物");
                GiftSendDialog giftDialog = new GiftSendDialog(this, 18,3,userInfo.getOrderid());
                giftDialog.setToNickName(userInfo.getToNick());
                giftDialog.showDialog(AppUtils.getSingleChatUserInfo(userInfo.getFromNum(), userInfo.getFromImg(),
                        userInfo.getFromNick(), Integer.valueOf(userInfo.getFromAge()), userInfo.getFromSex()), 102);
                break;
            case NetWorkMenuClickEvent.CHANGE_BACKGROUND_EVENT:
                AppUtils.mobclickAgent(context, "netcall_talking", "换背景");
                //更换背景
                new ChangeBgPopup(this).showPopWindow(menuViewPager, userInfo.getFromNum(), userInfo.getOrderid());
                break;
            case NetWorkMenuClickEvent.OPEN_SPEAKER_EVENT:
                AppUtils.mobclickAgent(context, "netcall_to_talking", "免提");
                ToastUtils.showToast("切换至免提模式");
                ZegoLiveManager.getInstance().openSpeakerMode();
                break;
            case NetWorkMenuClickEvent.CLOSE_SPEAKER_EVENT:
                AppUtils.mobclickAgent(context, "netcall_to_talking", "听筒");
                ToastUtils.showToast("切换至听筒模式");
                ZegoLiveManager.getInstance().closeSpeakerMode();
                break;
            case NetWorkMenuClickEvent.HANG_UP_CALLING_EVENT:
                AppUtils.mobclickAgent(context, "netcall_to_talking", "挂断");
                // When the call was started from page "12", a call-finished text message is sent
                // to the meter number's chat id before the call is ended with type 2.
                if ("12".equals(ChatMessageManager.getInstance().getNetCallFromPage())) {
                    HXUserInfo userInfo = AppUtils.getSingleChatUserInfo(this.userInfo.getFromNum(),
                            this.userInfo.getFromImg(),
                            this.userInfo.getFromNick(),
                            Integer.valueOf(this.userInfo.getFromAge()),
                            this.userInfo.getFromSex());
                    MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(this.userInfo.getMeterNo()), EMMessage.ChatType.Chat,
                            "通话完成", HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_CALL_FINISH, userInfo, null, null);
                }
                endCall(2, "被叫自己挂断");
                break;
            case NetWorkMenuClickEvent.OPEN_QUIET_EVENT:
                AppUtils.mobclickAgent(context, "netcall_to_talking", "静音");
                ToastUtils.showToast("切换至静音模式");
                ZegoLiveManager.getInstance().openQueitMode();
                break;
            case NetWorkMenuClickEvent.CLOSE_QUIET_EVENT:
                AppUtils.mobclickAgent(context, "netcall_to_talking", "关闭静音");
                ToastUtils.showToast("关闭静音模式");
                ZegoLiveManager.getInstance().closeQuietMode();
                break;
            case NetWorkMenuClickEvent.EARS_TALK:
                // Whisper cannot be started while the other side already has it on.
                if (earsTalkOpen) {
                    ToastUtils.showToast("对方已开启耳语");
                    return;
                }
                showEarsTalkPopup();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(PhoneStateEvent event) {
        // An incoming phone call ringing ends this network call with type 2.
        if (event.callState == TelephonyManager.CALL_STATE_RINGING) {
            endCall(2, "电话响铃系统挂断");
        }
    }

}
