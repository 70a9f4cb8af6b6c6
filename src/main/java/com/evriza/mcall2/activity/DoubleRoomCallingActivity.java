/*
 * Runs the screen of an ongoing two-person voice room call. initIntentData reads the call from the
 * intent and starts a one-second Handler tick. The tick updates callDuration and the time display,
 * and every 10 or 30 seconds it refreshes the server-side order status. endCall reports the end,
 * logs out of the room, stops the refresh service and opens the end screen. Buttons switch the
 * mic, playback and speaker through ZegoLiveManager, while EventBus events drive dialogs, mic
 * indicators and hang-ups. Incoming gifts join giftQueue and play one at a time under isAnimating,
 * either as SVGA or as a chain of entry, count, spring, firework and fly stages.
 */
package com.evriza.mcall2.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.chat.ChatMessageManager;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.AlbumSelectDialog;
import com.evriza.mcall2.dialog.CallDurationDialog;
import com.evriza.mcall2.dialog.DoubleMoreDialog;
import com.evriza.mcall2.dialog.GiftSendDialog;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ChatRoomGiftEvent;
import com.evriza.mcall2.entity.event.FloatingPermissionEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.NetWorkMenuClickEvent;
import com.evriza.mcall2.entity.event.RefreshNetCallEvent;
import com.evriza.mcall2.entity.event.SendChatRoomMessages;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.entity.roomData.DoubleRoomData;
import com.evriza.mcall2.fragment.ChatDoubleRoomSendGiftFragment;
import com.evriza.mcall2.fragment.DoubleRoomChatFragment;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.floatWindow.state.CallCache;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.service.RefreshNetCallStateService;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CallState;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.WindowResizeHelper;
import com.evriza.mcall2.view.CountTimeTextView;
import com.evriza.mcall2.view.DoubleRoomHeadView;
import com.evriza.mcall2.view.LiveSvgaGiftView;
import com.evriza.mcall2.view.NumberAnimTextView;
import com.evriza.mcall2.view.SoftKeyboardHelper;
import com.evriza.mcall2.view.VoiceShowCommentMenu;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.ChatRoomMsgRemind;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.plattysoft.leonids.ParticleSystem;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:双人房-通话中页面
 */

public class DoubleRoomCallingActivity extends MCallFragmentActivity {

    /**
     * Holds this activity and is assigned first in onCreate. It is the context for dialogs,
     * intents, analytics events and the service-running checks.
     */
    private Context context;

    /**
     * Root layout. SoftKeyboardHelper watches it to report keyboard open and close to
     * softKeyboardListener.
     */
    @BindView(R.id.rl_main)
    RelativeLayout rlMall;

    /**
     * 头部导航栏
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.txt_title)
    TextView tvTitle;

    //关闭
    @BindView(R.id.img_left)
    ImageView ivClose;

    /**
     * Right-hand title button. Its click (img_right) minimizes the call into a floating window.
     */
    @BindView(R.id.img_right)
    ImageView ivMore;

    /**
     * Fed on every timer tick by refreshCallTime. In paid mode it counts up from callDuration; in
     * free mode it is given the remaining seconds directly.
     */
    @BindView(R.id.countTimeView)
    CountTimeTextView countTimeTextView;

    /**
     * Shows both parties with mic indicators and sound waves. In this file's calls the From side
     * is the caller (fromNum) and the To side the callee, so mic and wave updates swap sides on
     * isMainCall.
     */
    @BindView(R.id.doubleRoomHeadView)
    DoubleRoomHeadView headView;

    /**
     * 麦克风按键
     */
    @BindView(R.id.iv_microphone)
    ImageView ivMicroPhone;

    /**
     * 免提按键
     */
    @BindView(R.id.iv_mic_call)
    ImageView ivMicCall;

    /**
     * 静音按键
     */
    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    /**
     * Chat input bar. It replaces llBottomMenu while the user types and is swapped back by
     * hideInputMenu.
     */
    @BindView(R.id.comment_menu)
    VoiceShowCommentMenu inputMenu;

    /**
     * Created in showChatFragment. The new-message tip click calls into it to jump to the unread
     * messages.
     */
    private DoubleRoomChatFragment chatFragment;
    //发送礼物
    private ChatDoubleRoomSendGiftFragment giftFragment;

    /**
     * Chat profile of the other party. showChatFragment builds it from the to-fields when this
     * user is the caller and from the from-fields otherwise.
     */
    private HXUserInfo hxUserInfo;

    /**
     * True when the current account equals callingUserInfo's fromNum, meaning this user placed the
     * call. It picks the peer's id for messages, the head-view side for mic and wave updates, and
     * the analytics labels.
     */
    private boolean isMainCall;
    /**
     * 是否需要重连Zego
     */
    private boolean isNeedConnected;
    /**
     * One-thread scheduler that posts MSG_WAVE_UPDATE every 100 ms. Null means it is not running,
     * and startTimerTask relies on that so it never starts a second one.
     */
    private ScheduledThreadPoolExecutor timerExecutor;

    /**
     * Created lazily for code 2009 when the tip text is empty. Its dismiss listener opens recharge
     * only when the user confirmed.
     */
    private CallDurationDialog confirmDialog;
    /**
     * Balance dialog for code 2009 when there is server text. It is created once and reused, and
     * its buttons are rebound on each show.
     */
    private MessageDialog balanceDialog;
    /**
     * Shared by codes 2010 and 2014. Each show rebinds the title, message and buttons, so the yes
     * button matches the latest code.
     */
    private MessageDialog vipDialog;
    /**
     * 聊天软键盘监听
     */
    private SoftKeyboardHelper keyboardHelper;
    /**
     * 背景图
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    /**
     * 网络电话请求用户信息
     */
    private NetWorkUserInfo callingUserInfo;

    //计时，每秒一次
    private final int MSG_TIMER_TICK = 101;
    //刷新通话状态
    private final int MSG_REFRESH_STATE = 102;
    //提示余额不足
    private final int MSG_NO_MONEY_TIP = 103;

    //更新声音波动
    private final int MSG_WAVE_UPDATE = 1005;

    //礼物飞到头像
    private final int MSG_GIFT_FLY = 1008;

    //礼物动画最小比例尺寸
    private final float SCALE_MIN = 0.0f;
    //礼物动画最大比例尺寸
    private final float SCALE_MAX = 4.0f;
    /**
     * Spring target scale for the count text. animateGiftNumber then shrinks it from this value
     * back to 1.
     */
    private final float SCALE_BOUNCE = 1.3f;
    private final float SCALE_RESTING = 0.95f;

    /**
     * Length in ms of the entry stage, where the gift scales up and fades in.
     */
    private final int GIFT_ANIM_DURATION = 3000;
    /**
     * Length in ms of the stage that shrinks the gift while moving it to the recipient's avatar.
     */
    private final int GIFT_FLY_DURATION = 2000;
    /**
     * Threshold for fireworks, compared with gift count times unit price. Three gifts at 4 give
     * 12, which plays fireworks before the fly stage. One gift at 5 gives 5, which flies straight
     * away.
     */
    private final int FIREWORK_MIN_PRICE = 10;

    /**
     * Holds the gift image and count. The standard chain scales, fades and translates it, and
     * moveGiftContainer resets its translation after each gift.
     */
    @BindView(R.id.gift_animation_container)
    LinearLayout giftAnimationContainer;
    @BindView(R.id.gift_animation_img)
    ImageView giftAnimationImg;
    /**
     * Counts from 0 up to the gift count with an "X  " prefix. It then receives the spring and
     * shrink-back animations.
     */
    @BindView(R.id.gift_animation_num)
    NumberAnimTextView giftAnimationNum;

    @BindView(R.id.bigValueAnimationView)
    RelativeLayout valueAnimationView;

    /**
     * Call control bar. It is hidden while inputMenu is shown and restored by hideInputMenu.
     */
    @BindView(R.id.ll_bottomMenu)
    LinearLayout llBottomMenu;
    /**
     * 是否在播放礼物动画
     */
    private boolean isAnimating;
    /**
     * Non-null only after initSensors. onDestroy uses this to decide whether the wake lock and
     * sensor listener need releasing.
     */
    private SensorManager sensorManager;
    /**
     * Plays gifts that carry an SVGA URL. For those gifts the queue advances only on the
     * "normal_finish"/"finish" message events, and "error" replays the gift through the standard
     * chain.
     */
    @BindView(R.id.svgaView)
    LiveSvgaGiftView mSVGAView;
    private String fromPage = "";
    private final int defaultCode = 100;
    private PowerManager powerManager = null;
    /**
     * PROXIMITY_SCREEN_OFF_WAKE_LOCK created in initSensors. It is held only while the proximity
     * sensor reports near.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Mirrors the near/far state set by proximityListener.
     */
    private boolean isProximityNear = false;
    /**
     * 免费用户时，总的免费时长
     */
    private long freeCallTime;
    /**
     * 通话分钟数
     */
    private int callMinute = 0;
    /**
     * 通话时长
     */
    private long callDuration;
    /**
     * 是否为免费用户
     */
    private boolean isFreeMode;
    /**
     * 礼物显示队列
     */
    private List<GiftListBean> giftQueue = new ArrayList<>();

    /**
     * Seven anchor views for fireworks. collectFireWorks adds them to fireWorkViews in order, so
     * the indices 0 to 6 drawn by randomSample map to fireWork1 to fireWork7.
     */
    @BindView(R.id.fireWork1)
    View fireWork1;
    @BindView(R.id.fireWork2)
    View fireWork2;
    @BindView(R.id.fireWork3)
    View fireWork3;
    @BindView(R.id.fireWork4)
    View fireWork4;
    @BindView(R.id.fireWork5)
    View fireWork5;
    @BindView(R.id.fireWork6)
    View fireWork6;
    @BindView(R.id.fireWork7)
    View fireWork7;

    /**
     * 新消息
     */
    @BindView(R.id.ll_new_msg_tips)
    LinearLayout llNewMsgTips;
    /**
     * Shows the unread count from ChatRoomMsgRemind events, capped at "99+".
     */
    @BindView(R.id.tv_new_msg_count)
    TextView tvNewMsgCount;

    /**
     * 礼花显示位置
     */
    private List<View> fireWorkViews = new ArrayList<>();

    /**
     * Must run after ButterKnife.bind, or the list would hold nulls. showFireworks indexes this
     * list by position.
     */
    private void collectFireWorks() {
        fireWorkViews.add(fireWork1);
        fireWorkViews.add(fireWork2);
        fireWorkViews.add(fireWork3);
        fireWorkViews.add(fireWork4);
        fireWorkViews.add(fireWork5);
        fireWorkViews.add(fireWork6);
        fireWorkViews.add(fireWork7);
    }

    /**
     * "No" action of the 2014 free-time dialog.
     */
    private void dismissFreeTimeDialog() {
        vipDialog.dismiss();
    }

    /**
     * "Yes" action of the 2014 dialog. It opens the free-time purchase page, then closes the
     * dialog.
     */
    private void openFreeTimeAndDismiss() {
        FreeTimeActivity.openFreeTimeActivity(context);
        vipDialog.dismiss();
    }

    /**
     * "No" action of the 2010 VIP-time dialog.
     */
    private void dismissVipDialog() {
        vipDialog.dismiss();
    }

    /**
     * "Yes" action of the 2010 dialog. It opens the VIP page, then closes the dialog.
     */
    private void openVipAndDismiss() {
        VipOpenActivity.openVipActivity(context, true);
        vipDialog.dismiss();
    }

    /**
     * "No" action of the 2009 balance dialog. DoubleRoomAnswerCallActivity.isAlive stays false, so
     * showBalanceTip keeps returning early and shows no further tip.
     */
    private void dismissBalanceDialog() {
        balanceDialog.dismiss();
    }

    /**
     * "Yes" action of the 2009 balance dialog. showBalanceTip clears
     * DoubleRoomAnswerCallActivity.isAlive when it shows this tip and returns early while the flag
     * is false. Setting it back here allows the next tip after recharging.
     */
    private void rechargeAndDismiss() {
        MyBalanceActivity.openRechargeActivity(context, true);
        //重新恢复余额不足对话框提示
        DoubleRoomAnswerCallActivity.isAlive = true;
        balanceDialog.dismiss();
    }

    /**
     * 按礼物总价显示礼花动画
     */
    private void showFireworks(double giftTotalValue) {
        // The first matching branch wins, so shared bounds fall to the lower tier. 50 gives 1
        // burst for 1000 ms, 75 gives 2 for 2000 ms, 1000 gives 4 for 4000 ms, and 1500 gives 5
        // for 5000 ms. Callers pass only values of at least FIREWORK_MIN_PRICE.
        int showTime = 1000;
        //显示随机礼花个数
        int count = 0;
        if (giftTotalValue >= 10 && giftTotalValue <= 50) {
            count = 1;
            showTime = 1000;
        } else if (giftTotalValue >= 50 && giftTotalValue <= 100) {
            count = 2;
            showTime = 2000;
        } else if (giftTotalValue >= 100 && giftTotalValue <= 500) {
            count = 3;
            showTime = 3000;
        } else if (giftTotalValue >= 500 && giftTotalValue <= 1000) {
            count = 4;
            showTime = 4000;
        } else {
            count = 5;
            showTime = 5000;
        }
        //随机显示位置
        int[] values = randomSample(0, 6, count);
        // randomSample returns count distinct indices in 0..6, so each burst uses a different
        // anchor. Count is at most 5 of 7 slots, so it never returns null here. After the loop,
        // MSG_GIFT_FLY is posted showTime plus 300 ms later (3300 ms for a total of 120), so the
        // fly starts after the bursts.
        for (int i = 0; i < count; i++) {
            //随机显示不同数量的烟花
            int num = new Random().nextInt(201) + 100;
            // num, from nextInt(201) + 100, is a particle count between 100 and 300 inclusive, so
            // the bursts differ in density.
            ParticleSystem particleSystem = new ParticleSystem(this, 300, 1000, true);
            particleSystem.setScaleRange(0.2f, 0.4f);
            particleSystem.setSpeedRange(0.1f, 0.25f);
            particleSystem.setRotationSpeedRange(90, 180);
            particleSystem.setAcceleration(0.0001f, 90);
            particleSystem.setFadeOut(500, new AccelerateInterpolator());
            // Emits num particles from the chosen anchor. showTime / 1000 turns the tier's
            // milliseconds into whole seconds, so 3000 becomes 3.
            particleSystem.oneShot(fireWorkViews.get(values[i]), num, showTime / 1000);
        }
        //烟花动画结束后，再飞出礼物
        handler.sendEmptyMessageDelayed(MSG_GIFT_FLY, showTime + 300);
    }

    /**
     * Final step of the standard chain. The container is already invisible; this moves its
     * translation from the fly target back to 0 in 10 ms, so the next gift starts centered. Its
     * end is where a finished standard-chain gift leaves the queue and the next one starts.
     */
    private void moveGiftContainer(float transformX, float toX, float transformY, float toY) {
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(giftAnimationContainer, "translationX", transformX, toX);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(giftAnimationContainer, "translationY", transformY, toY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animation1).with(animation2);
        animatorSet.setDuration(10);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                giftQueue.isEmpty();
                // Removes the gift that just played. It has stayed at the head of the queue since
                // playGiftEntryAnimation read it. Clearing isAnimating before playNextGift lets
                // the next gift start.
                giftQueue.remove(0);
                isAnimating = false;
                playNextGift();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The interval per counting step shrinks as the count grows, and the total is interval times
     * count. 5 gives 300 ms, 66 gives 2112 ms, and 520 gives 10400 ms. A count below 5 keeps
     * interval 0, so the counter jumps straight to its end.
     */
    private void showGiftNumber(int giftNum) {
        int perSingleAnimIntervalTime = 0;
        if (giftNum >= 5 && giftNum < 10) {
            perSingleAnimIntervalTime = 60;
        } else if (giftNum >= 10 && giftNum < 66) {
            perSingleAnimIntervalTime = 50;
        } else if (giftNum >= 66 && giftNum < 250) {
            perSingleAnimIntervalTime = 32;
        } else if (giftNum >= 250 && giftNum < 520) {
            perSingleAnimIntervalTime = 25;
        } else if (giftNum >= 520) {
            perSingleAnimIntervalTime = 20;
        }
        long duration = perSingleAnimIntervalTime * giftNum;
        giftAnimationNum.setPrefixString("X  ");
        giftAnimationNum.setDuration(duration);
        giftAnimationNum.setAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the count-up ends, stage 3 (the spring) starts. The chain then continues
                // through onSpringEnd and animateGiftNumber.
                playSpringAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Starting from "0" makes the counter run up to giftNum over the duration set above.
        giftAnimationNum.setNumberString("0", String.valueOf(giftNum));
    }

    /**
     * 结束通话
     */
    private void endCall(int type, String result) {
        // Reports the end to the server first; that step is skipped when there is no order id. It
        // then leaves the room and stops the refresh service, and only after that opens the end
        // screen and finishes this one.
        refreshCallStatus(type, result);
        ZegoLiveManager.getInstance().logoutRoom();
        // Stores the call info in the DoubleRoomData singleton before the end screen starts.
        // endCall passes nothing to it through the intent.
        DoubleRoomData.getInstance().setNetWorkUserInfo(callingUserInfo);
        stopRefreshService();
        // Minutes within the current hour, used only for logging. For 3725 s: 3725 % 3600 = 125,
        // and 125 / 60 = 2.
        int minute = (int) (callDuration % 3600 / 60);
        Logger.d("时间 ---- " + minute + " ---- " + callDuration % 3600 / 60);
        Intent intent = new Intent(context, DoubleRoomEndActivity.class);
        // finish() runs right after the start, so this call screen does not stay under the end
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 余额不足弹框关闭后，确认则跳转充值
     *
     * @param dialog dialog
     */
    private void onConfirmDialogDismissed(DialogInterface dialog) {
        // Runs on every dismissal, but recharge opens only when the user pressed confirm. isAlive
        // is then set back to true, so later balance tips can appear again.
        if (confirmDialog.isConfirm()) {
            AppUtils.mobclickAgent(context, "netcall_talking", "余额不足3分钟弹窗充值");
            MyBalanceActivity.openRechargeActivity(context, true);
            DoubleRoomAnswerCallActivity.isAlive = true;
        }
    }

    private void onSpringEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // Only the X-axis spring has an end listener, so stage 4 starts when scaleX settles. The Y
        // spring uses the same force and finishes on its own.
        animateGiftNumber();
    }

    private static void openVipFromTip(MessageDialog messageDialog) {
        // The method is static and has no activity reference, so the VIP page is opened with
        // ContextUtil.getContext().
        VipOpenActivity.openVipActivity(ContextUtil.getContext(), true);
        messageDialog.dismiss();
    }

    /**
     * 显示聊天提示Dialog
     *
     * @param tipMsg message
     * @param type   0-消息超过限制 1-拍照，2-图片
     */
    private void showVipTipDialog(String tipMsg, int type) {
        // Cancel closes the dialog and confirm opens the VIP page. type only chooses the analytics
        // label; any type other than 0, 1 or 2 shows the dialog without an event.
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.setMessage(tipMsg);
        messageDialog.setNoOnclickListener("取消", () -> dismissDialog(messageDialog));
        messageDialog.setYesOnclickListener("开通VIP", () -> openVipFromTip(messageDialog));
        messageDialog.show();
        switch (type) {
            case 0:
                EaseCommonUtils.mobclickAgent(ContextUtil.getContext(), "single_chat", "消息超过限制跳转VIP");
                break;
            case 1:
                EaseCommonUtils.mobclickAgent(ContextUtil.getContext(), "single_chat", "拍照特权跳转VIP");
                break;
            case 2:
                EaseCommonUtils.mobclickAgent(ContextUtil.getContext(), "single_chat", "图片特权跳转VIP");
                break;
            default:
                break;
        }
    }

    /**
     * First asks the server for the peer's chat account through the "GetUserInfo" control name. It
     * then sends a command message to that account: action 2011 when the mic is now closed, 2012
     * when opened. If the response reports failure nothing is sent, although the local mic state
     * has already changed.
     */
    private void sendMicStateMessage(boolean isCloseMic) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        // The peer is the callee when this user placed the call, and the caller otherwise.
        String toUserId = isMainCall ? callingUserInfo.getToNum() : callingUserInfo.getFromNum();
        params.put(Constants.toUserId, toUserId);
        params.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("获取环信用户信息 --- " + response.toString());
                if (response.isReturnStatus()) {
                    HXUserBean hxUserBean = ((HXUserBean) response.getData());
                    HXUserBean.OnlyOneDataBean dataBean = hxUserBean.getOnlyOneData();
                    // Writes the fetched peer name and image into callingUserInfo's to-fields. The
                    // object is then sent both as the message payload and as a map.
                    callingUserInfo.setToNick(dataBean.getNickName());
                    callingUserInfo.setToImg(dataBean.getDataUrl());
                    if (isCloseMic) {
                        //关闭麦克风,发消息
                        MessageSender.getInstance().sendCMDMessage(dataBean.getHxAccount(), EMMessage.ChatType.Chat,
                                100, 2011, callingUserInfo, EaseUserUtils.model2Map(callingUserInfo));
                    } else {
                        MessageSender.getInstance().sendCMDMessage(dataBean.getHxAccount(), EMMessage.ChatType.Chat,
                                100, 2012, callingUserInfo, EaseUserUtils.model2Map(callingUserInfo));
                    }
                }
            }
        });

    }

    /***
     * 根据传入的参数生成对应范围的不重复随机数数组
     * @param minFigure 最小值
     * @param maxFigure 最大值
     * @param figureNum 生成随机数数量
     * @return uniqueRandomSequence 不重复随机数数组
     * **/
    private int[] randomSample(int minFigure, int maxFigure, int figureNum) {
        // Draws figureNum distinct values from minFigure..maxFigure by a partial shuffle. Each
        // step picks a random slot among the remaining ones, takes its value, and moves the last
        // remaining value into that slot. Returns null when the range is reversed or more values
        // are asked for than it holds. Example with 0..6: pool is 0..6 and remaining is 7. If index 3
        // is drawn, the result starts with 3, slot 3 becomes 6, and only slots 0..5 remain.
        int count = 0;
        int scope = maxFigure - minFigure + 1;
        // Returns null for a reversed range or when figureNum exceeds the range size; for (0, 6,
        // 8), scope is 7 < 8. A figureNum of 0 returns an empty array.
        if (maxFigure < minFigure || figureNum > scope) {
            return null;
        }

        int[] pool = new int[scope];
        for (int i = minFigure; i < minFigure + scope; i++) {
            pool[i - minFigure] = i;
        }

        int[] uniqueRandomSequence = new int[figureNum];
        Random rd = new Random();
        int remaining = scope;
        int lastIndex = 0;
        int rdNum = 0;
        while (count < uniqueRandomSequence.length) {
            rdNum = rd.nextInt();
            lastIndex = remaining - 1;
            // rdNum % remaining lies between -(remaining-1) and remaining-1, so its absolute value is always a
            // valid slot from 0 to remaining-1.
            int index = Math.abs(rdNum % remaining);
            uniqueRandomSequence[count] = pool[index];
            pool[index] = pool[lastIndex];
            remaining--;
            count++;
        }

        return uniqueRandomSequence;
    }

    private void restoreAudioState() {
        //麦克风和声音默认开启
        ivMicroPhone.setSelected(true);
        // Selected means on for both buttons. The engine's quiet modes are cleared to match, so
        // the buttons and the audio state agree at the start of the call.
        ivVoice.setSelected(true);
        ZegoLiveManager.getInstance().closeQuietMode();
        ZegoLiveManager.getInstance().closLiveQuietMode();
    }

    private void onMoreItemClicked(int itemId) {
        // Item ids come from DoubleMoreDialog's dismiss callback. 1 opens the bill page, 2 opens
        // the album, and any other id does nothing.
        switch (itemId) {
            case 1:
                //跳转天使账单
                Intent intent = new Intent(context, AngelBillActivity.class);
                startActivity(intent);
                break;
            case 2:
                // Picture sending is open to VIP type 1 and to users whose charm or wealth level
                // is 11 or more. Everyone else gets the VIP tip with type 2.
                if (User.getInstance().getVipType() == 1 || User.getInstance().getUserCharmLevel() >= 11
                        || User.getInstance().getUserWealthLevel() >= 11) {
                    //打开选图弹窗
                    openAlbumDialog();
                    EaseCommonUtils.mobclickAgent(context, "single_chat", "点击拍照按钮_打开相机");
                } else {
                    showVipTipDialog("图片/视频发送功能，需开通VIP或财富/魅力等级达到11级后可使用!", 2);
                    EaseCommonUtils.mobclickAgent(context, "single_chat", "点击拍照按钮_弹出弹窗");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新通话订单状态
     */
    private void refreshCallStatus(int type, String messages) {
        Logger.d("sendCallingRequest");
        // Without an order id the method returns before calling the server. Nothing is reported
        // and no reconnect attempt happens.
        if (TextUtils.isEmpty(callingUserInfo.getOrderid())) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Type and Remark come from the caller of this method. In this file, type 1 marks periodic
        // refreshes, 2 marks hang-ups and failures, and 3 marks the peer or room ending the call.
        params.put("OrderID", callingUserInfo.getOrderid());
        params.put("Type", String.valueOf(type));
        params.put("Remark", messages);
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "RefreshCallOrder");
        ApiRequestSender.getInstance().refreshCallStatus(params, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("网络通话主叫等待页面 挂断电话 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    Logger.d("isNeedConnected ---- " + "进来了");
                    Logger.d("isNeedConnected ---- " + ZegoLiveManager.getInstance().isLoginZego() + "---" + type);
                    Logger.d("isNeedConnected ---- " + callingUserInfo.getRoomCode());
                    // Reconnect path: initIntentData marks the room as not logged in when
                    // isNeedConnected is set. The first successful type-1 refresh then logs back
                    // into the room. Hang-up types never reconnect.
                    if (!ZegoLiveManager.getInstance().isLoginZego() && type == 1) {
                        //当zego未登录时重连，不是挂断按钮
                        ZegoLiveManager.getInstance().loginRoom(DoubleRoomCallingActivity.this, callingUserInfo.getRoomCode(),
                                false, true);
                    }
                }
            }
        });
    }

    /***
     * 关闭消息提示框
     * @param dialog 提示框
     */
    private static void dismissDialog(MessageDialog dialog) {
        dialog.dismiss();
    }

    private void showBalanceTip(String tip, final int errorCode) {
        Logger.d(" message = " + tip + "   type = " + errorCode);
        Logger.d("showNoMoneyDialog =" + DoubleRoomAnswerCallActivity.isAlive);
        // DoubleRoomAnswerCallActivity.isAlive gates all three codes, but only code 2009 sets it
        // to false. A balance tip therefore shows once until a recharge path sets the flag back to
        // true.
        if (!DoubleRoomAnswerCallActivity.isAlive) {
            return;
        }
        if (errorCode == 2009) {
            // Skips the tip when the recharge page is already in the activity stack or the
            // duration dialog is already showing.
            if (ActivityStackManager.getInstance().isExistActivity(MyBalanceActivity.class.getSimpleName())) {
                return;
            }
            if (confirmDialog != null && confirmDialog.isShowing()) {
                return;
            }
            AppUtils.mobclickAgent(context, "netcall_talking", "余额不足3分钟弹窗");
            DoubleRoomAnswerCallActivity.isAlive = false;
            // An empty tip, as MSG_NO_MONEY_TIP sends, shows the CallDurationDialog. A non-empty
            // tip shows the MessageDialog with the server's text.
            if (TextUtils.isEmpty(tip)) {
                // Created only once, so the dismiss listener is attached only once.
                if (confirmDialog == null) {
                    confirmDialog = new CallDurationDialog(DoubleRoomCallingActivity.this, -1);
                    confirmDialog.setOnDismissListener((dialog) -> onConfirmDialogDismissed(dialog));
                }
                if (confirmDialog.isShowing()) {
                    return;
                }
                confirmDialog.show();
                AppUtils.mobclickAgent(context, "netcall_talking", "余额不足3分钟弹窗继续拨打");
            } else {
                if (balanceDialog == null) {
                    balanceDialog = new MessageDialog(context);
                } else {
                    if (balanceDialog.isShowing()) {
                        return;
                    }
                }
                AppUtils.mobclickAgent(context, "netcall_talking", "余额不足3分钟弹窗继续拨打");
                //增加余额不足提示框
                balanceDialog.setTitle("当前帐户声币余额不足");
                balanceDialog.setMessage(tip);
                // The buttons are set again on every show; only isShowing guards against showing
                // the dialog twice.
                balanceDialog.setYesOnclickListener("马上充值", () -> rechargeAndDismiss());
                balanceDialog.setNoOnclickListener("不用了", () -> dismissBalanceDialog());
                if (balanceDialog.isShowing()) {
                    return;
                }
                balanceDialog.show();
                AppUtils.mobclickAgent(context, "netcall_talking", "余额不足3分钟弹窗继续拨打");

            }

        } else if (errorCode == 2010) {
            //VIP时长不足
            if (vipDialog != null && vipDialog.isShowing()) {
                return;
            }
            // Code 2010, the VIP-time dialog. The shared vipDialog gets the VIP page as its yes
            // action.
            if (vipDialog == null) {
                vipDialog = new MessageDialog(context);
            }
            vipDialog.setTitle("当前剩余语聊时长不足");
            vipDialog.setMessage(tip);
            vipDialog.setYesOnclickListener("马上开通VIP", () -> openVipAndDismiss());
            vipDialog.setNoOnclickListener("不用了", () -> dismissVipDialog());
            if (vipDialog.isShowing()) {
                return;
            }
            vipDialog.show();
            AppUtils.mobclickAgent(context, "netcall_talking", "余额不足3分钟弹窗继续拨打");

        } else if (errorCode == 2014) {
            //免费用户免费时长不足
            if (vipDialog != null && vipDialog.isShowing()) {
                return;
            }
            // Code 2014, the free-time dialog. The same vipDialog is rebound so that yes opens the
            // free-time purchase page.
            if (vipDialog == null) {
                vipDialog = new MessageDialog(context);
            }
            vipDialog.setTitle("当前剩余语聊时长不足");
            vipDialog.setMessage(tip);
            vipDialog.setYesOnclickListener("马上购买", () -> openFreeTimeAndDismiss());
            vipDialog.setNoOnclickListener("不用了", () -> dismissFreeTimeDialog());
            if (vipDialog.isShowing()) {
                return;
            }
            vipDialog.show();
            AppUtils.mobclickAgent(context, "netcall_talking", "余额不足3分钟弹窗继续拨打");
        }
    }


    private void initInputMenu() {
        // After init, the listener handles sends. Text that is blank after trimming only shows a
        // toast. Otherwise the message goes out only if AppUtils.noPhoneToBindPhoneActivity
        // returns true.
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showToast("发送内容不能为空！");
                } else {
                    //检测是否绑定手机
                    if (AppUtils.noPhoneToBindPhoneActivity((Activity) context)) {
                        // The message is not sent from here; it is posted as a
                        // SendChatRoomMessages event, and then the keyboard and input bar are
                        // hidden.
                        Logger.d("发送消息 --- 进来了 ---- " + content);
                        EventBus.getDefault().post(new SendChatRoomMessages(content));
                        CommonUtils.hideKeyboard(DoubleRoomCallingActivity.this);
                        hideInputMenu();
                    } else {
                        AppUtils.mobclickAgent(context, "user_info", "绑定手机");
                    }
                }
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
        });
        EditText editText = inputMenu.getChatPrimaryMenu().getEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.d("beforeTextChanged = " + s);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.d("onTextChanged = " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.d("afterTextChanged = " + s);

                if (TextUtils.isEmpty(s)) {
                }
            }
        });
        // The keyboard helper is tied to the root layout. onDestroy removes softKeyboardListener
        // from it.
        keyboardHelper = new SoftKeyboardHelper(rlMall);
        keyboardHelper.addSoftKeyboardStateListener(softKeyboardListener);
    }

    private void showInputMenu() {
        Logger.d("-----");
        // Voice input is hidden and keyboard mode is forced. hideInputMenu only acts outside voice
        // mode, so this lets it swap the bars back.
        inputMenu.setVisibility(View.VISIBLE);
        inputMenu.getChatPrimaryMenu().getEditText().setHint("有话好好说...");
        inputMenu.getChatPrimaryMenu().getButtonSetModeVoice().setVisibility(View.GONE);
        inputMenu.getChatPrimaryMenu().getEditText().setPadding(ScreenUtils.dip2px(context, 15), 0, 0, 0);
        inputMenu.getChatPrimaryMenu().getFaceLayout().setVisibility(View.VISIBLE);
        inputMenu.setInputState();
        if (inputMenu.getChatPrimaryMenu().isModeVoice()) {
            inputMenu.getChatPrimaryMenu().setModeKeyboard();
        }

        // Swaps the bottom bar for the input bar. The text field is focused before showKeyboard,
        // since the soft keyboard opens for the focused view.
        llBottomMenu.setVisibility(View.GONE);
        inputMenu.setVisibility(View.VISIBLE);
        inputMenu.getChatPrimaryMenu().getEditText().setFocusable(true);
        inputMenu.getChatPrimaryMenu().getEditText().setFocusableInTouchMode(true);
        inputMenu.getChatPrimaryMenu().getEditText().requestFocus();
        CommonUtils.showKeyboard(DoubleRoomCallingActivity.this, inputMenu.getChatPrimaryMenu().getEditText());
    }

    private void hideInputMenu() {
        Logger.d(" ---- ");
        // In voice mode the input bar stays up. showInputMenu forces keyboard mode, so this check
        // normally passes and the bars swap.
        if (!inputMenu.getChatPrimaryMenu().isModeVoice()) {
            inputMenu.setVisibility(View.GONE);
            llBottomMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On keyboard close, the input bar stays when inputMenu.isSelectEmoji() is true;
     * dispatchTouchEvent sets that when a press lands on the input bar or bottom bar. Any other
     * close hides the bar. On open, the extend menu is hidden so only the text field and keyboard
     * show.
     */
    SoftKeyboardHelper.KeyboardStateListener softKeyboardListener = new SoftKeyboardHelper.KeyboardStateListener() {
        @Override
        public void onSoftKeyboardClosed() {
            Logger.d("onSoftKeyboardClosed");
            if (inputMenu.isSelectEmoji()) {
            } else {
                hideInputMenu();
            }
        }

        @Override
        public void onSoftKeyboardOpened(int keyBoardHeight) {
            Logger.d("onSoftKeyboardOpened");
            //如果在输入情况下要隐藏额外按钮栏
            inputMenu.getChatExtendMenuContainer().setVisibility(View.GONE);
        }
    };

    private void initIntentData() {
        // Reads the call info serialized by the previous screen. When it is missing, isMainCall
        // and isFreeMode stay false; later steps such as startCall read the info and expect it to
        // be present.
        callingUserInfo = (NetWorkUserInfo) getIntent().getSerializableExtra("callingToUserInfo");
        if (callingUserInfo != null) {
            isMainCall = AppUtils.getCurrentAccount().equals(callingUserInfo.getFromNum());
            Logger.d("---isMainCall = " + isMainCall);
            // Free mode needs both a positive free time and the user-free flag. In free mode the
            // timer counts down instead of up.
            isFreeMode = callingUserInfo.getFreetime() > 0 && callingUserInfo.isUserFree();
        }
        // Posts the balance tip 500 ms later through the handler, which calls showBalanceTip with
        // an empty tip and code 2009.
        if (getIntent().getBooleanExtra("noMoneyThreeMinutes", false)) {
            handler.sendEmptyMessageDelayed(MSG_NO_MONEY_TIP, 500);
        }
        if (getIntent().hasExtra("fromPage")) {
            fromPage = getIntent().getStringExtra("fromPage");
        }
        isNeedConnected = getIntent().getBooleanExtra("isNeedConnected", false);
        freeCallTime = getIntent().getLongExtra("free_call_time", 0L);
        callDuration = getIntent().getLongExtra("time", 0);
        // Free mode replaces the carried duration with the free minutes in seconds, so 5 minutes
        // gives 300, which the timer then counts down.
        if (isFreeMode) {
            callDuration = callingUserInfo.getFreetime() * 60L;
        }
        // Starts the one-second tick, marks the call active and starts the refresh service before
        // the reconnect check below.
        startCall();
        // Reconnect path: marking the room as not logged in means the first type-1 refresh, posted
        // at once as MSG_REFRESH_STATE, logs back into the room when the server accepts it.
        if (getIntent().getBooleanExtra("isNeedConnected", false)) {
            ZegoLiveManager.getInstance().setLoginZego(false);
            handler.sendEmptyMessage(MSG_REFRESH_STATE);
            Logger.d("isNeedConnected ---- " + "进来了");
        } else {
            refreshCallTime();
        }

        countTimeTextView.setVisibility(View.VISIBLE);

        // A non-zero carried duration gets its display and periodic check during onCreate, without
        // waiting for the first tick.
        if (callDuration != 0) {
            refreshCallTime();
        }
    }

    private void startCall() {
        // Posts a tick immediately. The tick reschedules itself every second.
        restartTimer();
        ZegoLiveManager.getInstance().setCalling(true);
        startRefreshService();
    }

    private void refreshCallTime() {
        // Free mode displays the remaining seconds. Paid mode sets a prefix and restarts the
        // view's own counting from callDuration.
        if (isFreeMode) {
            countTimeTextView.refreshTime(callDuration);
        } else {
            countTimeTextView.setPrefixTxt("通话时长 ");
            countTimeTextView.starCountTime(callDuration);
        }

        //主动调用状态刷新
        if (callDuration % 10 == 0) {
            //服务没有开启，10秒刷新一次
            if (!CommonUtils.isServiceRunning(context, RefreshNetCallStateService.class.getName())) {
                // Only multiples of 10 reach here. With the refresh service stopped, each of them
                // triggers a type-1 refresh; with it running, only multiples of 30 do. So 20
                // refreshes only when the service is stopped, 30 always does, and 25 never does.
                // In free mode these are multiples of the remaining seconds.
                Logger.d(" -- 网络电话 刷新通话状态 1 -- ");
                refreshCallStatus(1, "刷新通话状态");
                return;
            }
            //服务开启，30秒刷新一次
            if (callDuration % 30 != 0) {
                return;
            }
            Logger.d(" -- 网络电话 刷新通话状态 2 -- ");
            refreshCallStatus(1, "刷新通话状态");
        }
    }

    /**
     * 重启通话计时
     */
    private void restartTimer() {
        // Removing pending ticks keeps a single tick chain. Two chains would move callDuration two
        // steps per second.
        if (handler.hasMessages(MSG_TIMER_TICK)) {
            handler.removeMessages(MSG_TIMER_TICK);
        }
        handler.sendEmptyMessage(MSG_TIMER_TICK);
    }

    /**
     * 启动声音波动的刷新定时器
     */
    private void startTimerTask() {
        // The null check keeps repeated calls from starting a second scheduler. stopTimers sets
        // the field back to null.
        if (timerExecutor == null) {
            timerExecutor = new ScheduledThreadPoolExecutor(1);
            // The task only posts to handler, so updateSoundWave runs on the handler's thread and
            // can touch views.
            timerExecutor.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(MSG_WAVE_UPDATE);
                }
            }, 0, 100, TimeUnit.MILLISECONDS);
        }
    }

    private void stopTimers() {
        if (timerExecutor != null) {
            // shutdownNow stops the periodic task, and nulling the field lets startTimerTask
            // create a new one.
            timerExecutor.shutdownNow();
            timerExecutor = null;
        }

        headView.stopFromWaveViewAnimation();
        headView.stopToWaveViewAnimation();
    }

    private void initViews() {

        //头部初始化
        rlTitle.setBackgroundResource(R.color.translucent);
        // The title bar gets a translucent background, a white title, an exit icon on the left and
        // an up arrow on the right.
        tvTitle.setText("双人房间");
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        ivClose.setImageResource(R.drawable.live_exit);
        ivClose.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.drawable.icon_doubleroom_up);
        ivMore.setVisibility(View.VISIBLE);

        if (callingUserInfo != null) {
            // Both waves start here. From the first 100 ms update, updateSoundWave starts or stops
            // each one by its measured level.
            headView.initData(callingUserInfo, isMainCall);
            showChatFragment();
            headView.starFromWaveViewAnimation();
            headView.starToWaveViewAnimation();
        }
        startTimerTask();
    }


    /**
     * 显示聊天
     */
    private void showChatFragment() {
        // The arguments describe the other party: the to-fields when this user is the caller, the
        // from-fields otherwise. Age strings go through Integer.valueOf, so they must be numeric.
        // Without call info the fragment gets an empty bundle.
        chatFragment = new DoubleRoomChatFragment();
        Bundle bundle = new Bundle();
        if (callingUserInfo != null) {
            Logger.d("-netWorkUserInfo = " + new Gson().toJson(callingUserInfo));
            Logger.d("--isMainCall = " + isMainCall);
            bundle.putInt("page_id", 0);
            bundle.putBoolean("isNeedSend", false);
            bundle.putString("draftContent", "");
            bundle.putString("orderId", callingUserInfo.getOrderid());
            if (isMainCall) {
                hxUserInfo = AppUtils.getSingleChatUserInfo(callingUserInfo.getToNum(), callingUserInfo.getToImg(),
                        callingUserInfo.getToNick(), Integer.valueOf(callingUserInfo.getToAge()), callingUserInfo.getToSex());
                bundle.putString("userId", callingUserInfo.getToNum());
                bundle.putString("nickName", callingUserInfo.getToNick());
                bundle.putSerializable("hxUserInfo", hxUserInfo);
                bundle.putString("meterNo", callingUserInfo.getToMeterNo());
            } else {
                hxUserInfo = AppUtils.getSingleChatUserInfo(callingUserInfo.getFromNum(), callingUserInfo.getFromImg(),
                        callingUserInfo.getFromNick(), Integer.valueOf(callingUserInfo.getFromAge()), callingUserInfo.getFromSex());
                bundle.putString("userId", callingUserInfo.getFromNum());
                bundle.putString("nickName", callingUserInfo.getFromNick());
                bundle.putSerializable("hxUserInfo", hxUserInfo);
                bundle.putString("meterNo", callingUserInfo.getMeterNo());
            }

        }
        chatFragment.setArguments(bundle);

        // replace() puts this fragment into chat_room_container in place of any fragment already
        // there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chat_room_container, chatFragment).commit();
    }

    private void initSensors() {
        // While this screen is in front, the volume keys adjust STREAM_MUSIC.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Keeps the screen on during the call and turns it on when the window shows.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off. It is acquired only while the proximity
        // sensor reports near.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getClass().getName());
        // The same listener is unregistered in onDestroy.
        sensorManager.registerListener(proximityListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    SensorEventListener proximityListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The proximity distance arrives in values[0]. This code treats exactly 0.0 as near
            // and any other value as far.
            float[] values = event.values;
            if (values == null) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                if (values[0] == 0.0) {// 贴近手机
                    // Acquires only when the lock is not already held, so repeated near readings
                    // keep a single hold.
                    if (wakeLock.isHeld()) {
                        return;
                    } else {
                        isProximityNear = true;
                        wakeLock.acquire();// 申请设备电源锁
                    }
                } else {// 远离手机
                    isProximityNear = false;
                    // With reference counting off, one release drops the lock, and releasing it
                    // while not held does not throw. Far readings with no preceding near are
                    // therefore harmless.
                    wakeLock.setReferenceCounted(false);
                    wakeLock.release(); // 释放设备电源锁
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * 打开图片选择对话框
     */
    private void openAlbumDialog() {
        // defaultCode is passed as the dialog's code. The mic flag is the current mic button
        // state: selected (mic open) gives true.
        AlbumSelectDialog albumDialog = new AlbumSelectDialog(this, defaultCode);
        albumDialog.show();
        if (ivMicroPhone.isSelected()) {
            albumDialog.setIsCloseMic(true);
        } else {
            albumDialog.setIsCloseMic(false);
        }
    }

    /**
     * 页面进入后台，显示悬浮窗
     */
    private void minimizeToFloat() {
        // Acts only while logged into the room: it shows the floating window and makes sure the
        // refresh service runs. This method does not finish the activity; the
        // FloatingPermissionEvent handler does.
        if (ZegoLiveManager.getInstance().isLoginZego()) {
            FloatWindowUtils.createFloat(DoubleRoomCallingActivity.this, 400);
            startRefreshService();
        }
    }

    private void hangUpByUser() {
        String message = null;
        // The analytics event and remark differ by role; both roles end the call with type 2.
        if (isMainCall) {
            AppUtils.mobclickAgent(context, "netcall_talking", "挂断");
            message = "主叫自己挂断";
        } else {
            AppUtils.mobclickAgent(context, "netcall_to_talking", "挂断");
            message = "被叫自己挂断";
        }
        endCall(2, message);
    }

    private void showGiftDialog() {
        // The gift fragment is created once and reused. Each show passes the current call info.
        if (giftFragment == null) {
            Logger.d("giftFragment == null");
            giftFragment = ChatDoubleRoomSendGiftFragment.newInstance(2);
            giftFragment.showGravity(Gravity.BOTTOM).setAnimStyle(R.style.PopupWindow);
        }
        giftFragment.showGiftDialogFragment(getSupportFragmentManager(), callingUserInfo, "8");
    }

    private void sendCallAcceptedMessage() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        String toUserId = isMainCall ? callingUserInfo.getToNum() : callingUserInfo.getFromNum();
        params.put(Constants.toUserId, toUserId);
        params.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("获取环信用户信息 --- " + response.toString());
                if (response.isReturnStatus()) {
                    HXUserBean hxUserBean = ((HXUserBean) response.getData());
                    HXUserBean.OnlyOneDataBean dataBean = hxUserBean.getOnlyOneData();
                    callingUserInfo.setToNum(dataBean.getUserID());
                    callingUserInfo.setToNick(dataBean.getNickName());
                    callingUserInfo.setToImg(dataBean.getDataUrl());
                    MessageSender.getInstance().sendCMDMessage(dataBean.getHxAccount(), EMMessage.ChatType.Chat,
                            100, 2004, callingUserInfo, EaseUserUtils.model2Map(callingUserInfo));
                }
            }
        });

    }

    /**
     * 设置声音波动
     */
    private void updateSoundWave() {
        // A level stays 0 when its button is off, so a closed mic or muted playback stops that
        // side's wave. For the caller, own capture drives From and the callee's stream drives To.
        // For the callee, the caller's stream drives From and own capture drives To.
        float captureSoundLevel = 0;//音量
        float soundLevel = 0;//音量
        if (isMainCall) {
            if (ivMicroPhone.isSelected()) {
                captureSoundLevel = ZegoLiveManager.getInstance().getCaptureSoundLevel();
            }
            if (ivVoice.isSelected()) {
                soundLevel = ZegoLiveManager.getInstance().getSoundLevelOfStream4Author(callingUserInfo.getToNum());
            }
            if (captureSoundLevel > 0) {
                headView.starFromWaveViewAnimation();
            } else {
                headView.stopFromWaveViewAnimation();
            }
            if (soundLevel > 0) {
                headView.starToWaveViewAnimation();
            } else {
                headView.stopToWaveViewAnimation();
            }
        } else {
            if (ivMicroPhone.isSelected()) {
                captureSoundLevel = ZegoLiveManager.getInstance().getCaptureSoundLevel();
            }
            if (ivVoice.isSelected()) {
                soundLevel = ZegoLiveManager.getInstance().getSoundLevelOfStream4Author(callingUserInfo.getFromNum());
            }

            if (soundLevel > 0) {
                headView.starFromWaveViewAnimation();
            } else {
                headView.stopFromWaveViewAnimation();
            }
            if (captureSoundLevel > 0) {
                headView.starToWaveViewAnimation();
            } else {
                headView.stopToWaveViewAnimation();
            }
        }
    }

    /**
     * 启动刷新通话进程
     */
    private void startRefreshService() {
        // Checked by class name, so a running service is not started twice. The service gets the
        // order id, the full call info and a double-room flag.
        if (!CommonUtils.isServiceRunning(context, "com.evriza.mcall2.service.RefreshNetCallStateService")) {
            Intent intent = new Intent(context, RefreshNetCallStateService.class);
            intent.putExtra("orderId", callingUserInfo.getOrderid());
            intent.putExtra("callingToUserInfo", callingUserInfo);
            intent.putExtra("isDoubleRoom", true);
            startService(intent);
        }
    }

    /**
     * 停止进程
     */
    private void stopRefreshService() {
        // Stops the service through an intent carrying this app's package and an action name, not
        // the class.
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("com.evriza.www.RefreshNetCallService");
        stopService(intent);
    }

    //=========礼物动画效果=======================

    /**
     * stage 1.礼物从默认进入
     */
    private void playGiftEntryAnimation() {
        // Stage 1 of the standard gift chain. It returns when the queue is empty or a gift is
        // already playing, so only the head of the queue plays at any time. The head is read here,
        // not removed.
        if (giftQueue == null || giftQueue.isEmpty() || isAnimating) {
            return;
        }
        GiftListBean giftListBean = giftQueue.get(0);
        //加载礼物图片
        ImageLoader.getInstance().loadOriginalImg(context, giftAnimationImg, giftListBean.getSmallUrl(), R.drawable.default_app_bg);
        // The count stays hidden until the entry ends, then shows "X  1" before any counting.
        giftAnimationNum.setVisibility(View.INVISIBLE);
        giftAnimationContainer.clearAnimation();
        giftAnimationContainer.setVisibility(View.VISIBLE);
        giftAnimationImg.setVisibility(View.VISIBLE);
        // Scale runs from 0 to 4, dips to 3.8 and settles at 4, while alpha fades from 0 to 1, all
        // over GIFT_ANIM_DURATION.
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(giftAnimationContainer, "scaleX",
                SCALE_MIN, SCALE_MAX, SCALE_MAX - 0.2f, SCALE_MAX);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(giftAnimationContainer, "scaleY",
                SCALE_MIN, SCALE_MAX, SCALE_MAX - 0.2f, SCALE_MAX);
        ObjectAnimator animation3 = ObjectAnimator.ofFloat(giftAnimationContainer, "alpha",
                0, 1, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animation1).with(animation2).with(animation3);
        animatorSet.setDuration(GIFT_ANIM_DURATION);
        // isAnimating is set before start, so gifts arriving during the animation are only queued.
        isAnimating = true;
        animatorSet.start();
        // The listener is added after start(), but its end callback still fires because the
        // animation ends on a later frame.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                giftAnimationNum.setText("X  1");
                giftAnimationNum.setVisibility(View.VISIBLE);
                // The total value decides fireworks. One gift at 20 gives 20: one burst for 1000
                // ms, then the fly.
                double giftTotalValue = giftListBean.getGiftNum() * giftListBean.getUnitPrice();
                // A single gift skips counting and springing. More than one goes through stage 2,
                // showGiftNumber.
                if (giftListBean.getGiftNum() == 1) {
                    //判断是否显示礼花
                    if (giftTotalValue >= FIREWORK_MIN_PRICE) {
                        showFireworks(giftTotalValue);
                    } else {
                        //飞出礼物
                        flyGiftToAvatar();
                    }
                } else {
                    showGiftNumber(giftListBean.getGiftNum());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * 礼物缩小动画
     */
    private void flyGiftToAvatar() {
        // Reached from the entry or shrink stages directly, or from MSG_GIFT_FLY after fireworks.
        // With an empty queue there is nothing to fly.
        if (giftQueue.isEmpty()) {
            return;
        }
        String atUserId = giftQueue.get(0).getAtUserNum();
        Logger.d("接受礼物用户ID ---- " + atUserId);
        Logger.d("发送礼物用户ID ---- " + User.getInstance().getUserId());
        int[] giftLocation = new int[2];
        Logger.d("--缩小动画---");
        // The start point is the container's center in its parent's coordinates, taken from its
        // layout bounds.
        float startX = giftAnimationContainer.getLeft() + (giftAnimationContainer.getRight() -
                giftAnimationContainer.getLeft()) / 2;
        float startY = giftAnimationContainer.getTop() + (giftAnimationContainer.getBottom() -
                giftAnimationContainer.getTop()) / 2;

        //礼物接收人位置
        int position;
        // A recipient equal to the caller's id flies to the From avatar; any other id flies to the
        // To avatar.
        if (atUserId.equals(callingUserInfo.getFromNum())) {
            position = 1;
        } else {
            position = 2;
        }

        RoundedImageView maleAvatar = headView.getIvFromAvatar();
        RoundedImageView femaleAvatar = headView.getIvToAvatar();

        RelativeLayout rlMaleAvatar = headView.getRlFromAvatar();
        RelativeLayout rlFemaleAvatar = headView.getRlToAvatar();

        // Both targets use the From avatar's window y; only x depends on the recipient.
        maleAvatar.getLocationInWindow(giftLocation);
        //头像位置
        float toY = -(startY - (giftLocation[1] + maleAvatar.getWidth() / 4 + 50));
        // toY, set above, is the negative distance from the start to the avatar's y plus a quarter
        // of its width plus 50 px. Start 900, avatar y 200 and width 120 give -(900 - 280) = -620.
        float toX = 0;
        Logger.d("当前位置 = " + position);
        switch (position) {
            case 1:
                // Target x is the avatar block's left plus half the avatar width plus 150, made
                // relative to the start. Left 100, width 120 and start 540 give 310, then -(540 -
                // 310) = -230.
                toX = rlMaleAvatar.getLeft() + maleAvatar.getWidth() / 2 + 150;
                Logger.d(" getLeft =  " + rlMaleAvatar.getLeft());
                Logger.d(" getWidth =  " + maleAvatar.getWidth());
                toX = -(startX - toX);
                break;
            case 2:
                Logger.d(" getLeft =  " + rlFemaleAvatar.getLeft());
                Logger.d(" getWidth =  " + femaleAvatar.getWidth());
                toX = rlFemaleAvatar.getLeft() + femaleAvatar.getWidth() / 2 + 150;
                toX = -(startX - toX);
                break;
            default:
                toX = startX - ScreenUtils.getScreenWidth(context) / 2;
                toY = startY - ScreenUtils.getScreenHeight(context) / 2;
                break;
        }
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(giftAnimationContainer, "translationX", 0, toX);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(giftAnimationContainer, "translationY", 0, toY);
        // Scale drops from 4 to 0 while the container moves, so the gift shrinks into the avatar
        // over GIFT_FLY_DURATION.
        ObjectAnimator animation3 = ObjectAnimator.ofFloat(giftAnimationContainer, "scaleX", SCALE_MAX, SCALE_MIN);
        ObjectAnimator animation4 = ObjectAnimator.ofFloat(giftAnimationContainer, "scaleY", SCALE_MAX, SCALE_MIN);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animation1).with(animation2).with(animation3).with(animation4);
        animatorSet.setDuration(GIFT_FLY_DURATION);
        animatorSet.start();
        // Copies for the listener, which needs effectively final values to undo the translation.
        float finalToX = toX;
        float finalToY = toY;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The container is hidden first, so the 10 ms move back to the center is not seen.
                giftAnimationContainer.setVisibility(View.INVISIBLE);
                moveGiftContainer(finalToX, 0, finalToY, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 播放礼物队列队首
     */
    private void playNextGift() {
        // Stops the chain once the activity is finishing, leaving the queue as it is.
        if (isFinishing()) {
            return;
        }
        if (giftQueue == null || giftQueue.isEmpty()) {
            return;
        }
        Logger.d("playAnimationByOrder 2");
        // The head may be an SVGA gift or a standard one; playNormalGiftAnimation chooses.
        playNormalGiftAnimation();
    }

    /**
     * stage3. 礼物数量弹性动画
     */
    private void playSpringAnimation() {
        // Low damping (0.2) and low stiffness (50) give a slow, bouncy overshoot. setFinalPosition
        // replaces the 0 passed to the constructor with SCALE_BOUNCE.
        SpringForce springForce = new SpringForce(0).setDampingRatio(0.2f).setStiffness(50).setFinalPosition(SCALE_BOUNCE);
        SpringAnimation xAnim = new SpringAnimation(giftAnimationNum, DynamicAnimation.SCALE_X).setSpring(springForce);
        xAnim.addEndListener((animation, canceled, value, velocity) -> {
            onSpringEnd(animation, canceled, value, velocity);
        });
        // The Y spring shares the same force, so both axes bounce together.
        SpringAnimation yAnim = new SpringAnimation(giftAnimationNum, DynamicAnimation.SCALE_Y).setSpring(springForce);
        xAnim.start();
        yAnim.start();
    }

    /**
     * stage4. 礼物数量缩回原尺寸后，显示礼花或飞出礼物
     */
    private void animateGiftNumber() {
        // Stage 4 shrinks the count from SCALE_BOUNCE back to 1 in 500 ms, then chooses between
        // fireworks and the fly stage.
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(giftAnimationNum, "scaleX", SCALE_BOUNCE, 1f);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(giftAnimationNum, "scaleY", SCALE_BOUNCE, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animation1).with(animation2);
        animatorSet.setDuration(500);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Recomputed from the queue head. 10 gifts at 0.5 give 5 and fly straight away. 66
                // at 2 give 132: three bursts for 3000 ms, with the fly 3300 ms later.
                double giftTotalValue = giftQueue.get(0).getGiftNum() * giftQueue.get(0).getUnitPrice();
                Logger.d("giftTotalValue =" + giftTotalValue);
                //判断是否显示礼花
                if (giftTotalValue >= FIREWORK_MIN_PRICE) {
                    showFireworks(giftTotalValue);
                } else {
                    //飞出礼物
                    flyGiftToAvatar();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    protected void setImmersiveFlags() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Hides the navigation bar by setting the system UI flag on the window attributes.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(layoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each press decides the keyboard state. Inside the input bar or bottom menu, the emoji
        // flag keeps the bar open when the keyboard closes. Elsewhere the keyboard and input bar
        // are hidden. The press is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.d("-- down -- ");
            //点击输入框或底部菜单时不关闭键盘
            if (isClickTagView(inputMenu, ev) || isClickTagView(llBottomMenu, ev)) {
                inputMenu.setSelectEmoji(true);
            } else {
                Logger.d(" --hide-- ");
                CommonUtils.hideKeyboard(DoubleRoomCallingActivity.this);

                hideInputMenu();
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        }
        // Events the window did not consume fall through to onTouchEvent.
        return onTouchEvent(ev);

    }

    public boolean isClickTagView(View view, MotionEvent ev) {
        // Bounds come from the view's on-screen position and size, with edges included. A view at
        // (0, 1800) sized 1080 by 200 counts any y from 1800 to 2000 as a hit.
        int[] leftTop = {0, 0};
        //获取View当前的location位置
        view.getLocationOnScreen(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        if (ev.getX() < left || ev.getX() > right || ev.getY() < top || ev.getY() > bottom) {
            // 点击位置不在该View的区域内
            return false;
        } else {
            return true;
        }
    }

    @OnClick({R.id.img_left, R.id.img_right, R.id.iv_microphone, R.id.iv_gift, R.id.iv_more,
            R.id.iv_voice, R.id.iv_mic_call, R.id.txt_left,R.id.ll_new_msg_tips,R.id.edit_input})
    public void onClick(View view) {
        // Every click handled here, hang-up included, only shows a toast when there is no call
        // info.
        if (callingUserInfo == null) {
            ToastUtils.showToast("获取发起用户信息失败");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_new_msg_tips:
                //跳转到未读消息位置
                newMsgCount = 0;
                // Clears the unread count and lets the chat fragment scroll to the first unread
                // message.
                chatFragment.seekToNoReadMsgPosition();
                break;
            case R.id.img_left:
            case R.id.txt_left:
                hangUpByUser();
                break;
            //缩小为悬浮窗
            case R.id.img_right:
                minimizeToFloat();
                break;
            case R.id.edit_input:
                showInputMenu();
                break;
            case R.id.iv_gift:
                showGiftDialog();
                break;
            case R.id.iv_microphone:
                //麦克风
                if (ivMicroPhone.isSelected()) {
                    // Selected means the mic is open. Closing enters quiet mode, updates this
                    // user's side on the head view (From for the caller, To for the callee) and
                    // tells the peer; opening does the reverse.
                    ivMicroPhone.setSelected(false);
                    ZegoLiveManager.getInstance().openQueitMode();
                    ToastUtils.showToast("已开启闭麦模式");
                    if (isMainCall) {
                        headView.setFromMic(true);
                    } else {
                        headView.setToMic(true);
                    }
                    sendMicStateMessage(true);
                } else {
                    ivMicroPhone.setSelected(true);
                    ZegoLiveManager.getInstance().closeQuietMode();
                    ToastUtils.showToast("已取消闭麦模式");
                    if (isMainCall) {
                        headView.setFromMic(false);
                    } else {
                        headView.setToMic(false);
                    }
                    sendMicStateMessage(false);
                }
                break;
            case R.id.iv_voice:
                //静音
                String tip = "";
                // Selected means playback is heard. The toggle switches the engine's live quiet
                // mode and shows which mode is now active.
                if (ivVoice.isSelected()) {
                    ivVoice.setSelected(false);
                    ZegoLiveManager.getInstance().openLiveQueitMode();
                    tip = "已开启静音模式";
                } else {
                    ivVoice.setSelected(true);
                    ZegoLiveManager.getInstance().closLiveQuietMode();
                    tip = "已关闭静音模式";
                }
                ToastUtils.showToast(tip);
                break;
            case R.id.iv_mic_call:
                //免提
                if (ivMicCall.isSelected()) {
                    // Selected means speaker. The toggle switches between speaker and earpiece.
                    ToastUtils.showToast("已切换为听筒模式");
                    ZegoLiveManager.getInstance().closeSpeakerMode();
                    ivMicCall.setSelected(false);
                } else {
                    ivMicCall.setSelected(true);
                    ToastUtils.showToast("已切换为免提模式");
                    ZegoLiveManager.getInstance().openSpeakerMode();

                }
                break;

            case R.id.iv_more:
                //选择弹窗
                DoubleMoreDialog dialog = new DoubleMoreDialog(context);
                dialog.showDialog();
                // The item chosen in the dialog arrives at onMoreItemClicked when the dialog
                // closes.
                dialog.setOnDisMissListener(this::onMoreItemClicked);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because the init steps below all use it.
        context = this;
        setContentView(R.layout.activity_double_room_calling);
        // Passes the status bar height to the resize helper before the views are bound.
        WindowResizeHelper.assistActivity(this, immersionBar.getStatusBarHeight(this));
        // Binding must come before anything that touches views, including initIntentData, which
        // starts the time display.
        ButterKnife.bind(this);
        // Registered before the init steps, so events posted during the call reach this screen. It
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setImmersiveFlags();
        // initIntentData, which starts the timer and service, must come before initViews.
        // initViews needs callingUserInfo and isMainCall to build the head view and the chat
        // fragment.
        initIntentData();
        initInputMenu();
        initViews();
        initSensors();
        // Closes any floating window and notification, since the full call screen is showing
        // again.
        CallState.getInstance().closeFloatingAndNotification();
        collectFireWorks();
        // Chooses the background image pair by whether the device has a full-screen display.
        if (ScreenUtils.isAllScreenDevice(context)) {
            Logger.d("是否全面屏 --- " + ScreenUtils.isAllScreenDevice(context));
            ImageLoader.getInstance().loadDimImage(context, ivBg,
                    R.drawable.bg_double_room, R.drawable.live_bg_1, 100);
        } else {
            Logger.d("是否全面屏 --- " + ScreenUtils.isAllScreenDevice(context));
            ImageLoader.getInstance().loadDimImage(context, ivBg,
                    R.drawable.bg_double_room_x, R.drawable.live_bg_x1, 100);
        }

        // Last step: both audio buttons show as on and the engine's quiet modes are cleared.
        restoreAudioState();
    }


    @Override
    protected void onDestroy() {
        // Detaches the keyboard listener from the helper created in initInputMenu.
        if (softKeyboardListener != null) {
            keyboardHelper.removeSoftKeyboardStateListener(softKeyboardListener);
        }
        // Released only if initSensors ran. Turning reference counting off lets one release drop
        // the lock whether or not it is held.
        if (sensorManager != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            sensorManager.unregisterListener(proximityListener);
        }

        if (giftFragment != null) {
            giftFragment.dismissAllowingStateLoss();
        }
        // Clears all pending ticks, refreshes, tips and fly messages, which ends the
        // self-rescheduling timer chain.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Stops the wave scheduler and the counter view. The refresh service and room session are
        // not touched here; only endCall stops them, so finishing through the floating-window
        // handler leaves them running.
        stopTimers();
        countTimeTextView.stopCountTime("");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The default thread mode delivers on the posting thread. The gift is queued and starts only
     * when nothing is playing; otherwise it waits for the current gift to finish.
     */
    @Subscribe
    public void onEventMainThread(final GiftListBean giftListBean) {
        Logger.d("-- sendGiftInfo = " + new Gson().toJson(giftListBean));
        String userId = giftListBean.getAtUserNum();
        Logger.d("当前用户 --- " + User.getInstance().getUserId());
        Logger.d("接受礼物用户 --- " + userId);
        giftQueue.add(giftListBean);
        Logger.d("-是否在播放动画  = " + isAnimating);
        if (!isAnimating) {
            playNormalGiftAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChatRoomGiftEvent giftEvent) {
        Logger.d("ChatRoomGiftEvent =");
        // The gift arrives as JSON inside the event and is parsed into the same bean type before
        // queuing.
        GiftListBean giftListBean = new Gson().fromJson(giftEvent.giftInfo, GiftListBean.class);
        giftQueue.add(giftListBean);
        Logger.d("-是否在播放动画  = " + isAnimating);
        if (!isAnimating) {
            playNormalGiftAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FloatingPermissionEvent event) {
        Logger.d("FloatingPermissionEvent");
        // Hands the call state to CallCache before the floating view is shown: call info and
        // current duration for both roles.
        CallCache.getInstance().setUserInfo(callingUserInfo);
        CallCache.getInstance().setTime(callDuration);
        // The caller also stores freeCallTime. A callee is marked as not the caller only when
        // floating permission was granted.
        if (isMainCall) {
            CallCache.getInstance().setFreeCallTime(freeCallTime);
            CallCache.getInstance().setMainCall(true);
        } else {
            if (event.isFloatingPermission) {
                CallCache.getInstance().setMainCall(false);
            }
        }
        // Shows the floating view and finishes this screen without calling endCall.
        FloatWindowUtils.showDoubleRoomFloatView();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        Logger.d(" ----- " + messageEvent.getMessage());
        // The message string is first mapped to a flag, and the flag then picks the action.
        // Unknown strings keep -1 and do nothing.
        int flag = -1;
        switch (messageEvent.getMessage()) {
            case "double_room_call_hang_up":
                flag = 0;
                break;
            case "double_room_no_money_hang_up":
                flag = 1;
                break;
            case "double_room_three_min_tip":
                flag = 2;
                break;
            case "double_room_buy_free_back":
                flag = 3;
                break;
            case "error":
                flag = 4;
                break;
            case "normal_finish":
                flag = 5;
                break;
            case "finish":
                flag = 6;
                break;
            case "double_room_open_mic":
                flag = 7;
                break;
            case "double_room_close_mic":
                flag = 8;
                break;
            case "video_close_mic":
                flag = 9;
                break;
            case "video_open_mic":
                flag = 10;
                break;
            default:
                break;
        }
        switch (flag) {
            case 0:
                // 通话过程中被点击结束,直接转详情。
                if (isMainCall) {
                    // Both roles end with type 3 and the end-call ring; only the toast and the
                    // remark differ.
                    ToastUtils.showToast("您已挂断");
                    ChatMessageManager.getInstance().playEndCallRing(this);
                    endCall(3, "网络通话,主叫自己挂断");
                } else {
                    ToastUtils.showToast("对方已挂断");
                    ChatMessageManager.getInstance().playEndCallRing(this);
                    endCall(3, "网络通话,被叫自己挂断");
                }
                break;
            case 1:
                //余额不足
                ToastUtils.showToast("余额不足，电话已挂断");
                // The server reported no balance, so the call ends with type 2.
                endCall(2, "余额不足，电话已挂断");
                break;
            // The event's code carries the tip text and its type carries the error code (2009,
            // 2010 or 2014), both handed to showBalanceTip.
            case 2:
            case 3:
                //余额或时长不足提示
                showBalanceTip(messageEvent.getCode(), messageEvent.getType());
                break;
            case 4:
                //动画失败，改播普通礼物动画
                Logger.d("--动画ERROR--");
                // SVGA playback failed, so the same head gift is replayed through the standard
                // chain. That chain needs isAnimating false, so it is cleared first.
                isAnimating = false;
                playGiftEntryAnimation();
                break;
            case 5:
            case 6:
                //移除队列第一个
                if (giftQueue != null && !giftQueue.isEmpty()) {
                    // An SVGA gift finished, so it is removed and the next queued gift starts.
                    giftQueue.remove(0);
                }
                isAnimating = false;
                playNextGift();
                break;
            case 7:
                //对方开了麦克风
                if (!isMainCall) {
                    // The peer changed its mic. The peer's side is From when this user is the
                    // callee and To when this user is the caller.
                    headView.setFromMic(true);
                } else {
                    headView.setToMic(true);
                }
                break;
            case 8:
                //对方关闭了麦克风
                if (!isMainCall) {
                    headView.setFromMic(false);
                } else {
                    headView.setToMic(false);
                }
                break;
            case 9:
                //关闭自己的麦克风
                ivMicroPhone.setSelected(false);
                // A remote command closes this user's mic. The local effect matches pressing the
                // mic button, but no message is sent back to the peer.
                ZegoLiveManager.getInstance().openQueitMode();
                if (isMainCall) {
                    headView.setFromMic(true);
                } else {
                    headView.setToMic(true);
                }
                break;
            case 10:
                //打开自己的麦克风
                ivMicroPhone.setSelected(true);
                // A remote command opens this user's mic, again without notifying the peer.
                ZegoLiveManager.getInstance().closeQuietMode();
                if (isMainCall) {
                    headView.setFromMic(false);
                } else {
                    headView.setToMic(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The default thread mode delivers on the posting thread. The event is ignored without call
     * info. Each menu action calls ZegoLiveManager or opens a page directly and does not change
     * the on-screen button states.
     */
    @Subscribe
    public void onEventMainThread(NetWorkMenuClickEvent event) {
        if (callingUserInfo == null) {
            return;
        }
        switch (event.clickEvent) {
            case NetWorkMenuClickEvent.CHARGE_EVENT:
                //充值
                AppUtils.mobclickAgent(context, "netcall_talking", "充值");
                MyBalanceActivity.openRechargeActivity(context, true);
                break;
            case NetWorkMenuClickEvent.OPEN_SPEAKER_EVENT:
                //免提
                AppUtils.mobclickAgent(context, "netcall_talking", "免提");
                ToastUtils.showToast("切换至免提模式");
                ZegoLiveManager.getInstance().openSpeakerMode();
                break;
            case NetWorkMenuClickEvent.CLOSE_QUIET_EVENT:
                //关闭静音
                AppUtils.mobclickAgent(context, "netcall_talking", "关闭静音");
                ToastUtils.showToast("关闭静音模式");
                ZegoLiveManager.getInstance().closeQuietMode();
                break;
            case NetWorkMenuClickEvent.CLOSE_SPEAKER_EVENT:
                //听筒
                AppUtils.mobclickAgent(context, "netcall_talking", "听筒");
                ToastUtils.showToast("切换至听筒模式");
                ZegoLiveManager.getInstance().closeSpeakerMode();
                break;
            case NetWorkMenuClickEvent.OPEN_QUIET_EVENT:
                //静音
                AppUtils.mobclickAgent(context, "netcall_talking", "静音");
                ToastUtils.showToast("切换至静音模式");
                ZegoLiveManager.getInstance().openQueitMode();
                break;
            case NetWorkMenuClickEvent.HANG_UP_CALLING_EVENT:
                //挂断
                AppUtils.mobclickAgent(context, "netcall_talking", "挂断");
                endCall(2, "主叫自己挂断");
                break;
            case NetWorkMenuClickEvent.SEND_GIFT_EVENT:
                AppUtils.mobclickAgent(context, "netcall_talking", "送礼物");
                // The gift dialog always addresses the to-fields, that is the callee, whichever
                // role this user has. The values 18, 3 and 102 are passed through as they stand.
                GiftSendDialog giftDialog = new GiftSendDialog(this, 18, 3,
                        callingUserInfo.getOrderid());
                giftDialog.setToNickName(callingUserInfo.getToNick());
                giftDialog.showDialog(AppUtils.getSingleChatUserInfo(callingUserInfo.getToNum(), callingUserInfo.getToImg(),
                        callingUserInfo.getToNick(), Integer.valueOf(callingUserInfo.getToAge()),
                        callingUserInfo.getToSex()), 102);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshNetCallEvent event) {
        Logger.d("type =" + event.type);
        Logger.d("callMinute =" + event.callMinute);
        // Only a non-negative callMinute replaces the stored value.
        if (event.callMinute >= 0) {
            callMinute = event.callMinute;
        }
        // An end event from the refresh flow ends the call with type 2.
        if (event.type == RefreshNetCallEvent.END_NET_CALLING) {
            //结束通话
            endCall(2, "正常结束话单");
        }
    }

    @Subscribe
    public void onEventMainThread(ZegoEvent event) {
        Logger.d("ZegoEvent =" + event.event_type);
        // Room events map to a flag. 1 is login success; 2 is a failed login, push or pull, or
        // being kicked out; 3 is a deleted room.
        int flag = 0;
        switch (event.event_type) {
            case ZegoEvent.ZEGO_LOGINROOM_SUCCESS:
                flag = 1;
                break;

            case ZegoEvent.ZEGO_LOGINROOM_FAILED:
            case ZegoEvent.ZEGO_PUSH_STREAM_FAILED:
            case ZegoEvent.ZEGO_PULL_STREAM_FAILED:
            case ZegoEvent.ZEGO_KITOUT_ROOM:
                flag = 2;
                break;
            case ZegoEvent.ZEGO_ROOM_DELETE:
                flag = 3;
                break;

            default:
                break;
        }

        switch (flag) {
            // After a successful login, the display and periodic check run at once, the call is
            // marked active and the refresh service is ensured.
            case 1:
                refreshCallTime();
                ZegoLiveManager.getInstance().setCalling(true);
                startRefreshService();
                break;

            // Any connection failure ends the call with type 2, using the event's message as the
            // remark.
            case 2:
                ToastUtils.showToast("通话连接失败");
                endCall(2, event.getMessage());

                break;
            // A deleted room is handled as the peer hanging up: the end ring plays and the call
            // ends with type 3.
            case 3:
                ToastUtils.showToast("对方已挂断");
                ChatMessageManager.getInstance().playEndCallRing(context);
                endCall(3, event.getMessage());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomMsgRemind event) {
        Logger.d("ChatRoomMsgRemind =" + event.type);
        // Other remind types are ignored.
        switch (event.type) {
            case ChatRoomMsgRemind.SHOW_NEW_MSG_REMIND_VIEW:
                llNewMsgTips.setVisibility(View.VISIBLE);
                newMsgCount++;
                // Counts every new message while the tip is shown. Above 99 the text is capped, so
                // the 100th message shows "99+".
                if (newMsgCount > 99) {
                    tvNewMsgCount.setText("99+条新消息");
                } else {
                    tvNewMsgCount.setText(newMsgCount + "条新消息");
                }
                break;
            case ChatRoomMsgRemind.HIDE_NEW_MSG_REMIND_VIEW:
                newMsgCount = 0;
                llNewMsgTips.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Unread message count for the tip. It is reset by the hide event and by tapping the tip.
     */
    int newMsgCount;

    /**
     * 按下键盘事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回按键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back minimizes to the floating window, which happens only while logged into the
            // room. It returns false without calling super, so back never finishes this screen.
            minimizeToFloat();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void playNormalGiftAnimation() {
        // Requires a non-empty queue. Both event handlers add a gift before calling, and
        // playNextGift checks first.
        GiftListBean bean = giftQueue.get(0);
        Logger.d("---getSvgaUrl---", bean.getSvgaUrl());
        // With an SVGA URL, the gift plays in mSVGAView and isAnimating is set here. Otherwise the
        // standard chain starts and sets the flag itself.
        if (!TextUtils.isEmpty(bean.getSvgaUrl())) {
            mSVGAView.playSvagAnimation(bean.getAutoID(), bean.getSvgaUrl());
            isAnimating = true;
        } else {
            playGiftEntryAnimation();
        }
    }

    /**
     * Created on the main thread by a field initializer, so its messages run on the main looper,
     * where views can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_TIMER_TICK:
                    // Free mode counts remaining seconds down and used free seconds up; paid mode
                    // counts elapsed seconds up. For example, free 300 becomes 290 after ten
                    // ticks, which triggers a refresh check.
                    if (isFreeMode) {
                        callDuration--;
                        freeCallTime++;
                    } else {
                        callDuration++;
                    }

                    refreshCallTime();
                    // Each tick posts the next one a second later, so the chain runs until
                    // onDestroy clears the handler.
                    sendEmptyMessageDelayed(MSG_TIMER_TICK, 1000);
                    break;
                case MSG_REFRESH_STATE:
                    // First refresh of the reconnect path, sent with type 1.
                    refreshCallStatus(1, "被叫首次刷新通话状态");
                    break;
                case MSG_NO_MONEY_TIP:
                    // An empty tip with code 2009 shows the CallDurationDialog.
                    showBalanceTip("", 2009);
                    break;
                case MSG_WAVE_UPDATE:
                    //更新声音波动
                    updateSoundWave();
                    break;
                // Posted by showFireworks once the bursts are over.
                case MSG_GIFT_FLY:
                    flyGiftToAvatar();
                    break;
                default:
                    break;
            }
        }
    };
}
