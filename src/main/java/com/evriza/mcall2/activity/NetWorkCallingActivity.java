/*
 * Runs the screen of an active network voice call. It reads the peer's call info and timing from
 * the launching intent, runs a one-second handler loop that counts call time up for paid calls or
 * down for free minutes, and reports call state to the server every 10 or 30 seconds. Menu taps,
 * server pushes, gifts, background changes, Zego connection events and phone-state events all
 * arrive through EventBus, and most end in either a dialog or endCall. endCall is guarded by
 * callEnded, so the first hang-up reports state, leaves the Zego room, stops the refresh service
 * and opens the end screen, and later hang-ups are ignored. onCreate must bind views and run
 * initData before initView, because initView reads the parsed call info and counters. A proximity
 * sensor holds a screen-off wake lock while the phone is at the ear.
 */
package com.evriza.mcall2.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import com.evriza.mcall2.dialog.CallPhoneDialog;
import com.evriza.mcall2.dialog.CallDurationDialog;
import com.evriza.mcall2.dialog.GiftSendDialog;
import com.evriza.mcall2.dialog.MessageDialog;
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

import org.dync.giftlibrary.widget.GiftFrameLayout;
import org.dync.giftlibrary.widget.GiftControl;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网络电话通话界面 <br>
 * 
 * 1. 获取要通话的用户的信息，并显示。<br>
 */

public class NetWorkCallingActivity extends MCallFragmentActivity  implements SensorEventListener {

    /**
     * Container for this user's avatar; initView gives it and the peer's container the white
     * circle background.
     */
    @BindView(R.id.rl_callingparty)
    RelativeLayout rl_fromHead;

    @BindView(R.id.rl_incomingcall)
    RelativeLayout rl_toHead;

    /**
     * Two-page call menu; page 1 is where the one-time guide is shown.
     */
    @BindView(R.id.mViewPager)
    ViewPager      menuViewPager;

    @BindView(R.id.txt_callTime)
    TextView       txt_callTime;

    @BindView(R.id.img_form_head)
    ImageView      img_fromHead;

    @BindView(R.id.img_toHead)
    ImageView      img_toHead;

    @BindView(R.id.tv_toName)
    TextView       tv_toName;

    @BindView(R.id.tv_form_name)
    TextView       tv_formName;

    @BindView(R.id.txt_to_attention)
    TextView       txt_attention;

    /**
     * Visible for free calls, and for paid calls only when countTime is negative.
     */
    @BindView(R.id.txt_freetime_des)
    TextView       mTxtFreetimeDes;

    /**
     * Overlay shown at most once per account by showGuideView and hidden when tapped.
     */
    @BindView(R.id.rl_guideView)
    RelativeLayout rl_guideView;

    @BindView(R.id.img_bg)
    ImageView      img_bg;                                          //网络电话背景图

    @BindView(R.id.gift_layout1)
    GiftFrameLayout gift_layout1;                                   //礼物显示布局

    @BindView(R.id.gift_layout2)
    GiftFrameLayout gift_layout2;                                   //礼物显示布局

    /**
     * Set to this activity in onCreate; used for services, preferences, image loading and
     * analytics.
     */
    private Context                hostContext;                     //上下文环境

    /**
     * User singleton cached in initView; showGuideView and the gift handler read its id, so they
     * rely on initView having passed its null check.
     */
    private User                   userInfo;                        //账户信息

    /**
     * Parsed in initData from the 'callingToUserInfo' extra. It carries the order id, both sides'
     * numbers and nicknames, free minutes and follow state, and is passed on to the refresh
     * service, the end screen and the float cache.
     */
    private NetWorkUserInfo        mCallingToUserInfo;              //通话对方信息

    /**
     * Created at the end of initView over the two gift layouts; both gift handlers queue
     * animations through it.
     */
    private GiftControl                    giftManager;                       //礼物显示

    /**
     * Seconds shown on the timer. Seeded from the 'time' extra, replaced by free minutes times 60
     * for a free call, then changed by one on each tick: down for free calls, up otherwise.
     */
    private long                   countTime         = 0;           //计时

    /**
     * Free seconds used so far. Seeded from 'free_call_time', raised on each tick only in free
     * mode, and handed to CallCache when the call moves to the floating window.
     */
    private long                   mFreeTime         = 0;           //免费通话秒数

    /**
     * Last non-negative minute count from RefreshNetCallEvent; sent to the end screen as
     * 'calling_time'.
     */
    private int                    callMinute        = 0;           //通话分钟数

    /**
     * Empty means the default background; otherwise it holds the chosen image URL, which is also
     * stored in CallCache for the floating window.
     */
    private String                 bgUrl             = "";          //背景图地址

    private boolean                isFromLocal;

    /**
     * Created lazily by showEarsTalkPop and set back to null when dismissed, so each opening
     * builds a fresh popup.
     */
    LiveEarsTalkPopupWindow        talkPopupWindow;                 //耳语popup

    /**
     * True while the peer has the whisper line open, set from the intent extra or LiveLineEvent
     * 2000/2001; while true, the whisper menu item only shows a toast.
     */
    private boolean                isOpenEarsTalk;                      //耳语

    private SensorManager          mSensorManager;

    private PowerManager           powerManager      = null;

    /**
     * Proximity screen-off lock: acquired when the sensor reads 0, released when it reads anything
     * else and again in onDestroy.
     */
    private PowerManager.WakeLock  wakeLock          = null;

    /**
     * Set while the proximity lock is taken; cleared when the phone moves away, on the Home key,
     * and before the collapse check.
     */
    private boolean                isLockScreen      = false;       //手机是否锁屏

    /**
     * Decided in initView; it flips the tick direction and makes the free-time description
     * visible.
     */
    private boolean                isFreeCall;                      //是否是免费通话

    private CallDurationDialog     callDurationDialog;              //余额不足弹窗

    private MainFragmentAdapter    mFragmentAdapter;

    private MessageDialog          balanceDialog;                   //无语聊时长弹窗

    private MessageDialog          rechargeDialog;                  //无余额弹窗

    /**
     * Lets endCall run only once, because peer hang-up, Zego failure, server end and ringing can
     * each try to end the same call.
     */
    private boolean                callEnded         = false;

    private final int              SHOW_TIME_SHOW    = 1002;

    /**
     * What-codes for mHandler. The timer tick re-posts itself every second; the others are
     * one-shot messages posted from initView, startCalling, initMenuPager and the background
     * handler.
     */
    private final int              MSG_TIME_COUNT    = 101;

    private final int              MSG_REFRESH_STATE = 102;

    private final int              MSG_SHOW_MONEY_TIP= 103;

    private final int              CHANGE_BG         = 104;

    private final int              SHOW_GUIDE        = 105;

    private final int              MSG_SHOW_GIFT     = 106;

    /**
     * Built with no Looper argument, so it handles messages on the thread that creates the
     * activity, the main thread, and every case may touch views.
     */
    private Handler                mHandler          = new Handler() {

                                                         @Override
                                                         public void handleMessage(Message msg) {

                                                             super.handleMessage(msg);
                                                             switch (msg.what) {
                                                             case MSG_TIME_COUNT:

                                                                 // Example: a free call with 3 free minutes starts at
                                                                 // 180 and shows 179, 178 and so on, while mFreeTime
                                                                 // grows by the same count. A paid call opened with
                                                                 // 'time' 42 shows 43, 44 and so on.
                                                                 if (isFreeCall) {
                                                                     countTime--;
                                                                     mFreeTime++;
                                                                 } else {
                                                                     countTime++;
                                                                 }
                                                                 refreshCallTime();
                                                                 // The tick re-posts itself, so the timer keeps
                                                                 // running until onDestroy removes all messages.
                                                                 mHandler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);

                                                                 break;
                                                             case MSG_REFRESH_STATE:

                                                                 // One-shot report, posted by startCalling only when
                                                                 // the activity was opened with 'isFromWaitting'.
                                                                 refreshCallState(1, "被叫首次刷新通话状态");
                                                                 break;
                                                             case MSG_SHOW_MONEY_TIP:
                                                                 showNoMoneyDialog("", HXC.NET_CALL_TYPE.CALL_THREE_MINUTS);
                                                                 break;
                                                             case CHANGE_BG:
                                                                 // Marks that a background was picked so the page
                                                                 // listener does not queue a second guide; the flag
                                                                 // is never cleared.
                                                                 isChangedBg = true;
                                                                 // Slows paging to 1500 ms for the automatic move to
                                                                 // page 1; SHOW_GUIDE restores the normal 200 ms two
                                                                 // seconds later.
                                                                 ViewPagerSpeedUtils.controlViewPagerSpeed(MCallApplication.getInstance().getContext(), menuViewPager, 1500);
                                                                 mHandler.sendEmptyMessageDelayed(SHOW_GUIDE, 2000);
                                                                 menuViewPager.setCurrentItem(1);
                                                                 break;
                                                             case SHOW_GUIDE:
                                                                 showGuideView();
                                                                 ViewPagerSpeedUtils.controlViewPagerSpeed(MCallApplication.getInstance().getContext(), menuViewPager, 200);
                                                                 break;
                                                             case MSG_SHOW_GIFT:
                                                                 // Gift passed in the launching intent; reposting it
                                                                 // on EventBus routes it through the GiftListBean
                                                                 // handler, which animates it only when sendGiftType
                                                                 // is 4.
                                                                 GiftListBean event = (GiftListBean) msg.obj;
                                                                 EventBus.getDefault().post(event);
                                                                 break;
                                                             }
                                                         }

                                                     };

    /**
     * 获取传递过来的参数 - 解析数据
     */
    private void initData() {

        // The extras bundle must exist; the other values fall back to 0 or false when missing.
        mCallingToUserInfo = (NetWorkUserInfo) getIntent().getExtras().getSerializable("callingToUserInfo");
        countTime = getIntent().getLongExtra("time", 0);
        mFreeTime = getIntent().getLongExtra("free_call_time", 0);
        Logger.d("init countTime =" + countTime);
        isFromLocal = getIntent().getBooleanExtra("isFromLocal", false);
        // bgUrl keeps its empty default unless the extra holds a non-empty string.
        if (getIntent().hasExtra("bgUrl") && !TextUtils.isEmpty(getIntent().getStringExtra("bgUrl"))) {
            bgUrl = getIntent().getStringExtra("bgUrl");
        }
        isOpenEarsTalk = getIntent().getBooleanExtra("isOpenEarsTalk", false);

    }

    /**
     * 刷新通话状态调用服务 -- 进入界面个拨打电话界面定时调用接口
     * 
     * @param type: 1. 设置状态 2. 挂断电话
     * @param remark: 描述
     */
    private void refreshCallState(int type, final String remark) {

        // Nothing is sent without call info and a non-empty order id. Callers use type 1 for
        // periodic reports, type 2 when this side ends the call and type 3 when the peer already
        // ended it.
        Map<String, String> mMap = new HashMap<>();
        if (mCallingToUserInfo != null && !TextUtils.isEmpty(mCallingToUserInfo.getOrderid())) {
            mMap.put("OrderID", mCallingToUserInfo.getOrderid());
            mMap.put("Type", String.valueOf(type));
            mMap.put("Remark", remark);
            mMap.put(Constants.userId, User.getInstance().getStringUserId());
            mMap.put(Constants.controlName, "RefreshCallOrder");
            ApiRequestSender.getInstance().refreshCallStatus(mMap, new ResultSubscriber() {

                @Override
                public void onNext(BaseResponse response) {

                    super.onNext(response);
                    Logger.d("网络通话主叫接听页面 挂断电话 --- " + response.toString());
                    // Only a successful type 2 report goes on to notify the peer; type 1 and type
                    // 3 reports stop here.
                    if (response.isReturnStatus() && type == 2) {
                        sendUserInfoMessage();
                    }
                }
            });

        }

    }

    /**
     * 余额不足弹窗消失 -- 跳转充值界面
     * 
     * @param dialog
     */
    private void onNoMoneyDialogDismiss(DialogInterface dialog) {

        // Only the confirm button leads to recharge. It also reopens the isActive gate so the next
        // low-balance tip can appear after the user returns; cancelling leaves the gate closed.
        if (callDurationDialog.isConfirm()) {

            AppUtils.mobclickAgent(mContext, "netcall_talking", "余额不足3分钟弹窗充值");
            MyBalanceActivity.openRechargeActivity(mContext, true);
            NetWorkCallWaittingActivity.isActive = true;
        }
    }

    /**
     * 余额不足3分钟弹窗
     * 
     * @param message : 信息
     * @param type: {2009:充值弹窗}语聊时长弹窗{2010:VIP弹窗}{2014:赠送时长弹窗}
     */
    private void showNoMoneyDialog(String message, int type) {

        Logger.d(" message = " + message + "   type = " + type);
        Logger.d("showNoMoneyDialog =" + NetWorkCallWaittingActivity.isActive);
        // NetWorkCallWaittingActivity.isActive is a shared static gate, and every tip is dropped
        // while it is false. The three-minute branch closes it before showing a dialog, and only
        // the recharge paths reopen it, so a tip dismissed without recharging suppresses later
        // tips while the gate stays false.
        if (!NetWorkCallWaittingActivity.isActive) {
            return;
        }
        if (type == HXC.NET_CALL_TYPE.CALL_THREE_MINUTS) {  //  ----余额不足充值---
            // No recharge prompt appears while the balance screen is already on the activity
            // stack.
            if (ActivityStackManager.getInstance().isExistActivity(MyBalanceActivity.class.getSimpleName())) {
                return;
            }

            if (callDurationDialog != null && callDurationDialog.isShowing()) {
                return;
            }
            // The gate is closed before either dialog is built, so a second tip arriving while
            // this one is open is dropped at the gate.
            NetWorkCallWaittingActivity.isActive = false;

            // An empty message uses the fixed CallDurationDialog. Otherwise the server text goes
            // into a MessageDialog with recharge and decline buttons.
            if (TextUtils.isEmpty(message)) {
                if (callDurationDialog == null) {
                    // Built once and reused; the dismiss listener passes its confirm state to
                    // onNoMoneyDialogDismiss.
                    callDurationDialog = new CallDurationDialog(this, -1);
                    callDurationDialog.setOnDismissListener(dialog -> onNoMoneyDialogDismiss(dialog));
                }

                if (callDurationDialog.isShowing()) {
                    return;
                }

                callDurationDialog.show();
            } else {
                if (rechargeDialog == null) {
                    rechargeDialog = new MessageDialog(mContext);
                } else {
                    if (rechargeDialog.isShowing()) {
                        return;
                    }
                }
                AppUtils.mobclickAgent(mContext, "netcall_talking", "余额不足3分钟弹窗继续拨打");
                rechargeDialog.setTitle("当前帐户声币余额不足");
                rechargeDialog.setMessage(message);
                rechargeDialog.setYesOnclickListener("马上充值", () -> recharge());
                rechargeDialog.setNoOnclickListener("不用了", () -> dismissRecharge());

                if (rechargeDialog.isShowing()) {
                    return;
                }
                rechargeDialog.show();
            }
        } else if (type == HXC.NET_CALL_TYPE.CALL_THREE_VIP_MINUTS) { //开通VIP

            // The VIP and buy-free prompts share balanceDialog. Its title, message and both
            // buttons are rewritten on each call, so the last type shown decides what the buttons
            // do.
            if (balanceDialog != null && balanceDialog.isShowing()) {
                return;
            }

            if (balanceDialog == null) {
                balanceDialog = new MessageDialog(mContext);
            }
            balanceDialog.setTitle("当前剩余语聊时长不足");
            balanceDialog.setMessage(message);
            balanceDialog.setYesOnclickListener("马上开通VIP", () -> openVip());
            balanceDialog.setNoOnclickListener("不用了", () -> dismissBalance());

            if (balanceDialog.isShowing()) {
                return;
            }
            balanceDialog.show();
        } else if (type == HXC.NET_CALL_TYPE.CALL_BUY_FREE) { //购买时长
            if (balanceDialog != null && balanceDialog.isShowing()) {
                return;
            }

            if (balanceDialog == null) {
                balanceDialog = new MessageDialog(mContext);
            }
            balanceDialog.setTitle("当前剩余语聊时长不足");
            balanceDialog.setMessage(message);
            balanceDialog.setYesOnclickListener("立即购买", () -> buyFreeTime());
            balanceDialog.setNoOnclickListener("不用了", () -> dismissBalanceDialog());

            if (balanceDialog.isShowing()) {
                return;
            }
            balanceDialog.show();
        } else {
            // Unknown types show nothing and skip the analytics event below.
            return;
        }

        AppUtils.mobclickAgent(mContext, "netcall_talking", "余额不足3分钟弹窗继续拨打");
    }

    /**
     * 初始化信息
     */
    private void initView() {

        // The title bar and menu pager are set up before the user check, so they exist even when
        // it returns early.
        initTitleBar();

        initMenuPager();

        userInfo = User.getInstance();
        if (userInfo == null) {
            return;
        }
        immersionBar.statusBarDarkFont(true).init();
        rl_fromHead.setBackgroundResource(R.drawable.head_white_case_bg);
        rl_toHead.setBackgroundResource(R.drawable.head_white_case_bg);
        ImageLoader.getInstance().loadCircleImage(this, img_fromHead, userInfo.getHeadImg());
        tv_formName.setText(userInfo.getNickName());
        tv_formName.setTextColor(ContextCompat.getColor(this, R.color.white));
        if (mCallingToUserInfo != null) {
            Logger.d("头像 ---- " + mCallingToUserInfo.getToImg());
            ImageLoader.getInstance().loadCircleImage(this, img_toHead, mCallingToUserInfo.getToImg());
            tv_toName.setText(mCallingToUserInfo.getToNick());
            tv_toName.setTextColor(ContextCompat.getColor(this, R.color.white));
            if (mCallingToUserInfo.isFromAttentionTo()) {
                txt_attention.setVisibility(View.GONE);
            } else {
                txt_attention.setVisibility(View.VISIBLE);
            }

            // startCalling posts the first tick with sendEmptyMessage, which runs only after
            // onCreate returns, so the isFreeCall and countTime values set below are already in
            // place for it.
            startCalling();
            // A free call needs both positive free minutes and isUserFree(); if either fails, the
            // normal count-up timer is used.
            isFreeCall = !(mCallingToUserInfo.getFreetime() <= 0) && mCallingToUserInfo.isUserFree();
        }

        if (isFreeCall) {     //设置计时器开始时间 - 当前通话时长
            // getFreetime() is multiplied by 60, so 5 free minutes start the countdown at 300
            // seconds, replacing the 'time' extra.
            countTime = mCallingToUserInfo.getFreetime() * 60;
        }

        Logger.d("当前通话时长 --- " + countTime);
        Logger.d("当前通话时长 --- " + isFreeCall);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bgUrl"))) {
            ImageLoader.getInstance().loadImage(hostContext, img_bg, bgUrl, R.drawable.network_bg);
        }

        if (getIntent().hasExtra("giftEvent")) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_SHOW_GIFT;
            msg.obj = getIntent().getSerializableExtra("giftEvent");
            // The 500 ms delay lets initView finish, so giftManager exists before the gift reaches
            // its handler.
            mHandler.sendMessageDelayed(msg, 500);
        }

        // A low-balance tip requested by the launching screen appears half a second after the view
        // is built.
        if (getIntent().getBooleanExtra("noMoneyThreeMinutes", false)) {
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_MONEY_TIP, 500);
        }

        txt_callTime.setVisibility(View.VISIBLE);
        // Draws the starting value at once instead of leaving the text blank until the first tick;
        // with 0, the first tick fills it in.
        if (countTime != 0) {
            refreshCallTime();
        }
        giftManager = new GiftControl(gift_layout1, gift_layout2);
    }

    /**
     * 挂断电话操作 - 跳转结束通话页面
     */
    private void endCall(int type, String remark) {
        // Every hang-up path calls this. The first caller wins and later calls return, so the
        // order is reported, the room left and the end screen opened only once.
        if (callEnded) {
            return;
        }
        callEnded = true;

        // The type comes from the caller: 2 when this side ends the call, 3 when the peer already
        // did.
        refreshCallState(type, remark);         //刷新网络通话状态

        ZegoLiveManager.getInstance().logoutRoom(); //退出房间

        stopRefreshService();   //停止网络电话刷新服务

        Intent mIntent = new Intent(hostContext, NetWorkCallingEndActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("callingToUserInfo", mCallingToUserInfo);
        // callMinute is the last value from RefreshNetCallEvent, or 0 if none arrived.
        mIntent.putExtra("calling_time", callMinute);
        startActivity(mIntent);
        finish();
    }

    /**
     * 初始化头部
     */
    private void initTitleBar() {

        // txtTitle and txtRight come from the base activity; the right text becomes the '收起'
        // button handled in onClick.
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.GONE);

        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setText("收起");
        txtRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtRight.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化菜单ViewPager
     */
    private void initMenuPager() {

        // Two menu pages built from CallingMenuFragment.newInstance(true) and (false); with an
        // offscreen limit of 1, both stay alive.
        List<BaseFragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(CallingMenuFragment.newInstance(true));
        mFragmentList.add(CallingMenuFragment.newInstance(false));
        mFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        menuViewPager.setAdapter(mFragmentAdapter);
        mFragmentAdapter.notifyData(mFragmentList);
        menuViewPager.setOffscreenPageLimit(1);
        // 200 ms is the normal swipe speed; CHANGE_BG raises it to 1500 ms for a while.
        ViewPagerSpeedUtils.controlViewPagerSpeed(MCallApplication.getInstance().getContext(), menuViewPager, 200);
        menuViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Reaching page 1 by hand queues the one-time guide after 500 ms; after a
                // background change, CHANGE_BG has already queued it.
                if (position == 1) {
                    if (!isChangedBg) {
                        mHandler.sendEmptyMessageDelayed(SHOW_GUIDE, 500);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        menuViewPager.setCurrentItem(0);
    }

    /**
     * 开始通话
     */
    private void startCalling() {

        startTimer();
        ZegoLiveManager.getInstance().setCalling(true);
        // Only calls entered from the waiting screen send an immediate state report.
        if (getIntent().getBooleanExtra("isFromWaitting", false)) {
            mHandler.sendEmptyMessage(MSG_REFRESH_STATE);
        }

        startRefreshService(); //刷新网络通话通话状态
    }

    /**
     * 开启计时器
     */
    private void startTimer() {

        // Dropping a pending tick keeps exactly one one-second chain, so the timer never advances
        // twice per second.
        if (mHandler.hasMessages(MSG_TIME_COUNT)) {
            mHandler.removeMessages(MSG_TIME_COUNT);
        }
        mHandler.sendEmptyMessage(MSG_TIME_COUNT);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.img_form_head, R.id.img_toHead, R.id.txt_to_attention, R.id.txt_right, R.id.rl_guideView})
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.txt_right:
            
            AppUtils.mobclickAgent(hostContext, "netcall_talking", "收起");
            // isLockScreen is cleared just before the check, so the condition depends only on
            // being logged in to the Zego room. The floating window is requested and the refresh
            // service kept running; when a FloatingPermissionEvent grants permission, its handler
            // caches the call and finishes this screen.
            isLockScreen = false;
            if (ZegoLiveManager.getInstance().isLoginZego() && !isLockScreen) {
                FloatWindowUtils.createFloat(this, 300);
                startRefreshService();

            }
            
            break;
        case R.id.img_form_head:
            //查看用户信息
            AppUtils.toUserInfoActivity(mContext, mCallingToUserInfo.getFromNum(),"");
            
            break;
        case R.id.img_toHead:
            //查看用户信息
            AppUtils.toUserInfoActivity(mContext, mCallingToUserInfo.getToNum(),"");
            break;
        case R.id.txt_to_attention:
            //关注
            if (mCallingToUserInfo == null) {
                return;
            }
            AppUtils.mobclickAgent(hostContext, "netcall_talking", "关注");
            toggleAttention();
            break;
        case R.id.rl_guideView:
            rl_guideView.setVisibility(View.GONE);
            break;

        }
    }

    /**
     * 显示引导页
     */
    private void showGuideView() {

        // The key is per user id and defaults to true; flipping it to false means each account
        // sees the guide once.
        if (PreferenceUtils.getBoolean(hostContext, userInfo.getUserId() + "_netcallLayout", true)) {
            PreferenceUtils.putBoolean(hostContext, userInfo.getUserId() + "_netcallLayout", false);
            rl_guideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新当前通话时间
     */
    private void refreshCallTime() {

        // In both modes the displayed value ends up as countTime. For a free call, time starts at
        // countTime, becomes 0 in the else branch, then is reset to countTime. For a paid call,
        // time starts at 0 and becomes countTime, or minus countTime with the description shown if
        // countTime is negative.
        long time = 0;
        if (mCallingToUserInfo != null) {
            Logger.d(mCallingToUserInfo.toString());
            if (isFreeCall) {
                time = countTime;
            }

        }
        if (time - countTime > 0) {
            mTxtFreetimeDes.setVisibility(View.VISIBLE);
            time = (int) (time - countTime);
        } else {
            mTxtFreetimeDes.setVisibility(View.GONE);
            time = (int) (countTime - time);
        }

        if (isFreeCall) {
            mTxtFreetimeDes.setVisibility(View.VISIBLE);
            time = countTime;
        }

        Logger.d(" -- refreshTime -- " + time);

        // Example: 3725 seconds gives hour 1, remainder 125, minute 2 and second 5, each formatted
        // by TimeUtils.formatCountTime.
        long hour = time / 3600;
        time = time % 3600;
        long minute = time / 60;
        long second = time % 60;
        String hourStr = TimeUtils.formatCountTime(hour);
        String minuteStr = TimeUtils.formatCountTime(minute);
        String secondStr = TimeUtils.formatCountTime(second);
        txt_callTime.setText(hourStr + ":" + minuteStr + ":" + secondStr);
        // second is the seconds within the current minute. With no refresh service running, state
        // is reported at 0, 10, 20, 30, 40 and 50; with it running, only at 0 and 30.
        if (second % 10 == 0) {
            if (!CommonUtils.isServiceRunning(hostContext, RefreshNetCallStateService.class.getName())) {
                Logger.d(" -- 网络电话 刷新通话状态 1 -- ");
                refreshCallState(1, "刷新通话状态");
                return;
            }
            if (second % 30 == 0) {
                Logger.d(" -- 网络电话 刷新通话状态 2 -- ");
                refreshCallState(1, "刷新通话状态");
            }
        }
    }

    /**
     * 发送用户信息消息
     */
    private void sendUserInfoMessage() {

        // Runs after a successful type 2 report. It looks up the peer's chat account via
        // GetUserInfo, then sends a NET_CALL / CALL_HANG_UP command message carrying the call info
        // to that account. Nothing is sent if the lookup does not succeed.
        Map<String, String> mMap = new HashMap<>();
        mMap.put(Constants.userId, User.getInstance().getStringUserId());
        mMap.put(Constants.toUserId, mCallingToUserInfo.getToNum());
        mMap.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(mMap, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse response) {

                super.onNext(response);
                Logger.d("获取环信用户信息 --- " + response.toString());

                if (response.isReturnStatus()) {

                    HXUserBean userBean = (HXUserBean) response.getData();
                    HXUserBean.OnlyOneDataBean dataBean = userBean.getOnlyOneData();
                    MessageSender.getInstance().sendCMDMessage(dataBean.getHxAccount(), EMMessage.ChatType.Chat, HXC.MAIN_TYPE.NET_CALL, HXC.NET_CALL_TYPE.CALL_HANG_UP, mCallingToUserInfo,
                            EaseUserUtils.model2Map(mCallingToUserInfo));
                }

            }
        });
    }

    /**
     * Starts RefreshNetCallStateService with the order id and call info unless a service by that
     * class name is already running, so repeated calls start nothing new.
     */
    private void startRefreshService() {

        if (!CommonUtils.isServiceRunning(hostContext, "com.evriza.mcall2.service.RefreshNetCallStateService")) {
            Intent mIntent = new Intent(hostContext, RefreshNetCallStateService.class);
            mIntent.putExtra("orderId", mCallingToUserInfo.getOrderid());
            mIntent.putExtra("callingToUserInfo", mCallingToUserInfo);
            hostContext.startService(mIntent);
        }
    }

    /**
     * Stops the refresh service through an action-based intent restricted to this app's package.
     */
    private void stopRefreshService() {

        Intent mIntent = new Intent();
        mIntent.setPackage(getPackageName());
        mIntent.setAction("com.evriza.www.RefreshNetCallService");
        stopService(mIntent);

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Read by the page listener and set by CHANGE_BG.
     */
    private boolean isChangedBg         = false;    //是否更换背景

    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Logger.d("onCreate");
        hostContext = this;
        AppUtils.mobclickAgent(hostContext, "netcall_talking");
        setContentView(R.layout.network_calling_activity);
        // A sticky ZegoEvent already posted is delivered to its handler during this registration.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initData();
        initView();

        // Volume keys control the music stream, and the screen stays on for the length of the
        // call.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        registerHomeReceiver();
        EventBus.getDefault().post(new MatchingNextOneEvent(false));

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // While this proximity lock is held, the platform turns the screen off when the sensor is
        // covered; onSensorChanged acquires and releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);

    }

    /**
     * 销毁通话界面
     */
    @Override
    protected void onDestroy() {

        Logger.d("onDestroy");
        EventBus.getDefault().unregister(this);
        countTime = 0;
        if (mHandler != null) {
            // Removing all callbacks and messages stops the tick loop and any delayed gift, tip,
            // background or guide message, so none of them runs on a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (HomeBroadcastReceiver != null) {
            unregisterReceiver(HomeBroadcastReceiver);
        }

        if (mSensorManager != null) {
            // With reference counting off, one release drops the lock however many acquires
            // happened, and releasing a lock that is not held does not throw.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            mSensorManager.unregisterListener(this);
        }

        /* 清空耳语pop */
        if (talkPopupWindow != null) {
            talkPopupWindow.dismiss();
        }

        if (callDurationDialog != null) {
            if (callDurationDialog.isShowing()) {
                callDurationDialog.dismiss();
            }
        }
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.dismiss();
        }
        if (balanceDialog != null && balanceDialog.isShowing()) {
            balanceDialog.dismiss();
        }
        if (mFragmentAdapter != null) {
            mFragmentAdapter.releaseData();
        }
        super.onDestroy();
    }

    /**
     * 切换背景
     * 
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallingBgInfo event) {

        // isdefault 1 restores the bundled background and clears bgUrl. Otherwise a non-empty
        // image is loaded, and CHANGE_BG, a second later, moves the menu to page 1 and queues the
        // guide. An event with neither is ignored.
        if (event.getIsdefault() == 1) {
            img_bg.setImageResource(R.drawable.network_bg);
            bgUrl = "";
        } else if (!TextUtils.isEmpty(event.getImg())) {
            Logger.d("event.getImg() =" + event.getImg());
            mHandler.sendEmptyMessageDelayed(CHANGE_BG, 1000);
            bgUrl = event.getImg();
            ImageLoader.getInstance().loadImage(hostContext, img_bg, bgUrl, R.drawable.network_bg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftListBean event) {

        // Only sendGiftType 4 is animated here; other gift types are ignored by this screen.
        if (event.sendGiftType == 4) {
            Logger.d("收到了礼物 ---- " + event.getSendNum());
            //动画
            event.sendUserNick = event.sendNum.equals(userInfo.getUserId()) ? mCallingToUserInfo.getFromNick() : mCallingToUserInfo.getToNick();
            org.dync.giftlibrary.widget.GiftModel giftItem = new org.dync.giftlibrary.widget.GiftModel(
                    String.valueOf(event.getAutoID()),
                    event.getGoodsName(),
                    event.getGiftNum(),
                    event.getSmallUrl(),
                    event.sendNum, event.sendUserNick, "", System.currentTimeMillis());
            giftManager.loadGift(giftItem, false);
        }
    }

    /**
     * 关注或取消关注
     * 
     * @param event
     */
    @Subscribe
    public void onEventMainThread(AttentionEvent event) {

        // No thread mode is given, so this runs on the posting thread. It updates the cached
        // follow flag and shows the follow button only when not following.
        if (event.isAttention) {
            mCallingToUserInfo.setFromAttentionTo(true);
            txt_attention.setVisibility(View.GONE);
        } else {
            mCallingToUserInfo.setFromAttentionTo(false);
            txt_attention.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开启悬浮窗权限事件
     * 
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FloatingPermissionEvent event) {

        Logger.d("FloatingPermissionEvent");
        // Only a granted permission moves the call. The peer info, timer, free seconds (free calls
        // only), setMainCall(true) and background go into CallCache before the floating view is
        // shown and this screen finishes. endCall is not used, so the room is not left and the
        // refresh service is not stopped.
        if (event.isFloatingPermission) {
            CallCache.getInstance().setUserInfo(mCallingToUserInfo);
            if (isFreeCall) {
                CallCache.getInstance().setFreeCallTime(mFreeTime);
            }
            CallCache.getInstance().setTime(countTime);
            CallCache.getInstance().setMainCall(true);
            CallCache.getInstance().setBgUrl(bgUrl);
            FloatWindowUtils.showNetCallFloatView();
            finish();
        }
    }

    /**
     * 耳语专线开启广播
     * 
     * @param event
     */
    @Subscribe
    public void onEventMainThread(LiveLineEvent event) {

        // 2000 and 2001 are the only codes acted on; others leave the flag unchanged.
        switch (event.eventType) {
        case 2000:
            isOpenEarsTalk = true;
            break;
        case 2001:
            isOpenEarsTalk = false;
            break;
        default:
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {

        // For the two tip messages, the code field carries the dialog text and type selects the
        // dialog kind.
        switch (event.getMessage()) {
        case "three_min_tip":            //余额不足3分钟弹窗

            showNoMoneyDialog(event.getCode(), event.getType());
            break;
        // The peer already hung up, so this reports type 3, which does not push a hang-up command
        // back.
        case "call_hang_up":              // 对方已挂断
            ToastUtils.showToast("对方已挂断");
            ChatMessageManager.getInstance().playEndCallRing(this);
            endCall(3, "网络通话,被叫自己挂断");
            break;
        case "no_money_hang_up":                //余额不足，电话已挂断
            ToastUtils.showToast("余额不足，电话已挂断");
            // Type 2, so after a successful report the peer also receives the hang-up command.
            endCall(2, "余额不足，电话已挂断");

            break;
        case "buy_free_back":        //购买免费时长返回

            showNoMoneyDialog(event.getCode(), event.getType());
            break;
        case "send_gift":

            // The gift is shown with the peer's number and nickname in the sender fields.
            GiftListBean giftItem = (GiftListBean) event.getObject();
            org.dync.giftlibrary.widget.GiftModel item = new org.dync.giftlibrary.widget.GiftModel(
                    String.valueOf(giftItem.getAutoID()),
                    giftItem.getGoodsName(),
                    giftItem.getGiftNum(),
                    giftItem.getSmallUrl(),
                    mCallingToUserInfo.getToNum(),
                    mCallingToUserInfo.getToNick(),
                    "", System.currentTimeMillis());
            giftManager.loadGift(item, false);
            break;
        }
    }

    /**
     * 接收网络通话界面点击事件
     * 
     * @param event
     */
    @Subscribe
    public void onEventMainThread(NetWorkMenuClickEvent event) {

        // Every menu action needs the call info, so all of them are ignored without it.
        if (mCallingToUserInfo == null) {
            return;
        }
        switch (event.clickEvent) {
        case NetWorkMenuClickEvent.CHARGE_EVENT:           //充值

            AppUtils.mobclickAgent(hostContext, "netcall_talking", "充值");
            MyBalanceActivity.openRechargeActivity(hostContext, true);
            break;
        case NetWorkMenuClickEvent.SEND_GIFT_EVENT:               //送礼物

            AppUtils.mobclickAgent(hostContext, "netcall_talking", "送礼物");
            GiftSendDialog giftSend = new GiftSendDialog(this, 18, 3, mCallingToUserInfo.getOrderid());
            giftSend.setToNickName(mCallingToUserInfo.getToNick());
            giftSend.showDialog(AppUtils.getSingleChatUserInfo(mCallingToUserInfo.getToNum(), mCallingToUserInfo.getToImg(),
                    mCallingToUserInfo.getToNick(), Integer.valueOf(mCallingToUserInfo.getToAge()), mCallingToUserInfo.getToSex()), 102);
            break;
        case NetWorkMenuClickEvent.CHANGE_BACKGROUND_EVENT:                 //换背景

            AppUtils.mobclickAgent(hostContext, "netcall_talking", "换背景");
            new ChangeBgPopup(this).showPopWindow(menuViewPager, mCallingToUserInfo.getToNum(), mCallingToUserInfo.getOrderid());
            break;
        case NetWorkMenuClickEvent.OPEN_SPEAKER_EVENT:             //免提

            AppUtils.mobclickAgent(hostContext, "netcall_talking", "免提");
            ToastUtils.showToast("切换至免提模式");
            ZegoLiveManager.getInstance().openSpeakerMode();

            break;
        case NetWorkMenuClickEvent.CLOSE_SPEAKER_EVENT:           //听筒

            AppUtils.mobclickAgent(hostContext, "netcall_talking", "听筒");
            ToastUtils.showToast("切换至听筒模式");
            ZegoLiveManager.getInstance().closeSpeakerMode();
            break;
        case NetWorkMenuClickEvent.HANG_UP_CALLING_EVENT:            //挂断

            AppUtils.mobclickAgent(hostContext, "netcall_talking", "挂断");
            // endCall calls finish(), but the rest of this case still runs. When CallPhoneDialog's
            // tag equals '聊天页面', a '通话完成' text is also sent into the single chat.
            endCall(2, "主叫自己挂断");
            if ("聊天页面".equals(CallPhoneDialog.getTag())) {
                HXUserInfo userInfo = AppUtils.getSingleChatUserInfo(mCallingToUserInfo.getToNum(), mCallingToUserInfo.getToImg(),
                        mCallingToUserInfo.getToNick(), Integer.valueOf(mCallingToUserInfo.getToAge()), mCallingToUserInfo.getToSex());
                MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(mCallingToUserInfo.getToMeterNo()), EMMessage.ChatType.Chat,
                        "通话完成", HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_CALL_FINISH, userInfo, null, null);
            }

            break;
        case NetWorkMenuClickEvent.OPEN_QUIET_EVENT:            //静音

            AppUtils.mobclickAgent(hostContext, "netcall_talking", "静音");
            ToastUtils.showToast("切换至静音模式");
            ZegoLiveManager.getInstance().openQueitMode();

            break;
        case NetWorkMenuClickEvent.CLOSE_QUIET_EVENT:      //静音关闭

            AppUtils.mobclickAgent(hostContext, "netcall_talking", "关闭静音");
            ToastUtils.showToast("关闭静音模式");
            ZegoLiveManager.getInstance().closeQuietMode();

            break;
        case NetWorkMenuClickEvent.EARS_TALK:               //耳语
            // While the peer has whisper open, this side cannot open it, and the toast explains
            // why.
            if (isOpenEarsTalk) {
                ToastUtils.showToast("对方已开启耳语");
                return;
            }
            showEarsTalkPop();
            break;
        }
    }

    @Subscribe
    public void onEventMainThread(PhoneStateEvent event) {

        switch (event.callState) {
        // A ringing cellular call ends the network call as a local hang-up (type 2); other phone
        // states are ignored.
        case TelephonyManager.CALL_STATE_RINGING:

            endCall(2, "电话响铃系统挂断");
            break;

        }
    }

    /**
     * 刷新网络通话计时
     * 
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshNetCallEvent event) {

        Logger.d("type =" + event.type);

        // Negative minute counts are ignored, so the last known value is kept for the end screen.
        if (event.callMinute >= 0) {
            callMinute = event.callMinute;
        }
        Logger.d("RefreshNetCallEvent callMinute =" + callMinute);
        // END_NET_CALLING ends the call as a normal order end; other types only update the minute
        // count.
        if (event.type == RefreshNetCallEvent.END_NET_CALLING) {
            endCall(2, "正常结束话单");
        }
    }

    /**
     * 通话连接状态
     * 
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZegoEvent event) {

        // Stream push or pull failure and being kicked out of the room end the call as type 2,
        // with the event's message as the remark. Room deletion means the peer left and ends it as
        // type 3. Other event types are only logged.
        Logger.d("ZegoEvent =" + event.event_type);
        switch (event.event_type) {

        case ZegoEvent.ZEGO_PULL_STREAM_FAILED:
        case ZegoEvent.ZEGO_PUSH_STREAM_FAILED:
        case ZegoEvent.ZEGO_KITOUT_ROOM:
            ToastUtils.showToast("通话连接失败");
            endCall(2, event.getMessage());
            break;

        case ZegoEvent.ZEGO_ROOM_DELETE: // 对方已挂断
            ToastUtils.showToast("对方已挂断");
            ChatMessageManager.getInstance().playEndCallRing(this);
            endCall(3, event.getMessage());
            break;

        }

    }

    /**
     * Home键广播
     */
    private BroadcastReceiver HomeBroadcastReceiver = new BroadcastReceiver() {

        final String homeKeyReason = "homekey";

        final String reasonKey     = "reason";

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the Home-key reason is acted on, and it clears isLockScreen. A null or
            // different reason is logged and ignored.
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(reasonKey);
                Logger.d("reason : " + reason);

                if (reason != null) {
                    if (reason.equals(homeKeyReason)) {
                        /* 原因是按HOME键 */
                        Logger.d("按HOME键使应用进入了后台");
                        isLockScreen = false;
                    }
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning false without calling super skips the activity's default back handling, so the
        // call screen stays open. Leaving happens through hang-up, the collapse button or the end
        // events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册home键消息
     */
    private void registerHomeReceiver() {

        // Registered in onCreate and unregistered in onDestroy.
        IntentFilter homeFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(HomeBroadcastReceiver, homeFilter);
    }

    /**
     * 初始化耳语popup
     */
    private void showEarsTalkPop() {

        // The listener is set on every show; dismissal nulls the field, so the next tap builds a
        // new popup.
        if (talkPopupWindow == null) {
            talkPopupWindow = new LiveEarsTalkPopupWindow(hostContext);
        }
        talkPopupWindow.showPop(menuViewPager, 102);
        talkPopupWindow.setOnDismissListener(() -> clearEarsTalkPop());
    }

    /**
     * 关注对方
     */
    private void toggleAttention() {

        // The current follow state is captured before the request, and the observer is told to
        // apply its opposite. On success the flag is flipped and the follow button hidden; on
        // error only the loading dialog is hidden. isFinishing() keeps a late response from
        // touching a closing screen.
        final boolean isAttention = mCallingToUserInfo.isFromAttentionTo();
        showLoadingDialog(false);
        final HXUserInfo singleChatUserInfo = AppUtils.getSingleChatUserInfo(mCallingToUserInfo.getToNum(), mCallingToUserInfo.getToImg(),
                mCallingToUserInfo.getToNick(), AppUtils.parseAge(mCallingToUserInfo.getToAge()), mCallingToUserInfo.getToSex());
        AppUtils.handleAttentionList(mCallingToUserInfo.getToNum(), new ChatRequestObserver(mCallingToUserInfo.getToMeterNo(),
                    singleChatUserInfo, !isAttention) {

                @Override
                public void onError(Throwable e) {

                    super.onError(e);
                    hideLoadingDialog();
                }

                @Override
                public void onNext(BaseResponse baseResponse) {

                    super.onNext(baseResponse);
                    if (isFinishing()) {
                        return;
                    }
                    if (baseResponse.isReturnStatus()) {
                        mCallingToUserInfo.setFromAttentionTo(!isAttention);
                        txt_attention.setVisibility(View.GONE);
                    }
                    hideLoadingDialog();
                }
            });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        float[] its = event.values;
        // A reading of exactly 0 is treated as near; any other value as far.
        if (its != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY) {

            if (its[0] == 0.0) {// 贴近手机
                Logger.d("贴近手机");
                // Already held, so it returns instead of acquiring a second time.
                if (wakeLock.isHeld()) {
                    return;
                } else {
                    isLockScreen = true;
                    wakeLock.acquire();
                }
            } else {// 远离手机
                Logger.d("远离手机");

                isLockScreen = false;
                Logger.d("远离手机 after");
                // Reference counting off lets this release run even when the lock was never
                // acquired, as on the first far reading.
                wakeLock.setReferenceCounted(false);
                wakeLock.release();
                Logger.d("远离手机 finally");
            }
        }

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
        Logger.d("onPause");
        Logger.d("isLockScreen =" + isLockScreen);
        Logger.d("isLoginZego=" + ZegoLiveManager.getInstance().isLoginZego());
    }

    @Override
    protected void onStop() {

        super.onStop();
        Logger.d("onStop");
    }

    @Override
    public void onLowMemory() {

        Logger.d("onLowMemory");
        super.onLowMemory();
    }

    /**
     * 清空耳语popup
     */
    private void clearEarsTalkPop() {

        talkPopupWindow = null;
    }

    /**
     * 关闭充值
     */
    private void dismissRecharge() {

        // Dismissing here leaves the isActive gate closed.
        rechargeDialog.dismiss();
    }

    /**
     * 去充值页面
     */
    private void recharge() {

        MyBalanceActivity.openRechargeActivity(mContext, true);
        // Reopens the low-balance gate before leaving for the balance screen.
        NetWorkCallWaittingActivity.isActive = true;
        rechargeDialog.dismiss();
    }

    /**
     * 开通VIP
     */
    private void openVip() {

        // Unlike the recharge paths, opening VIP does not reopen the isActive gate.
        VipOpenActivity.openVipActivity(mContext, true);
        balanceDialog.dismiss();
    }

    /**
     * 关闭balanceDialog
     */

    private void dismissBalance() {

        balanceDialog.dismiss();
    }

    /**
     * 购买免费时长
     */
    private void buyFreeTime() {

        FreeTimeActivity.openFreeTimeActivity(mContext);
        balanceDialog.dismiss();
    }

    /**
     * 买免费时长弹窗dismiss
     */
    private void dismissBalanceDialog() {

        balanceDialog.dismiss();
    }

}
