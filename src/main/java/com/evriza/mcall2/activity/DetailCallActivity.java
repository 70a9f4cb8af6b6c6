/*
 * Runs a telephone call placed through a server. It checks the remaining call allowance passed in
 * the Intent, asks the server to begin the call, then polls the call status every 4 seconds
 * through a Handler and redraws the page for each result code. Data flows from the launching
 * Intent (MatchInfo, call counts, ticket flag) into beginCall, whose order id feeds
 * queryCallStatus, whose Result value drives updateCallState. A looping ringtone from assets plays
 * while the call is being placed and is stopped by the connected and terminal states. EventBus
 * carries phone state changes in and posts finish and refresh events out, so the registration in
 * onCreate is paired with the unregister in onDestroy.
 */
package com.evriza.mcall2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.CallDurationDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.MatchInfo;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.CallBean;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PhoneCallFinishEvent;
import com.evriza.mcall2.entity.event.PhoneStateEvent;
import com.evriza.mcall2.entity.event.SetNoEvaluateCountEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.DeviceUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.roundimage.CircleImageView;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/** 打电话界面 */
public class DetailCallActivity extends MCallFragmentActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used as the Context for dialogs, image loading and
     * every activity launched from here.
     */
    private Context context;

    private TextView closeText;
    private ImageView formHead;
    private TextView formNameText;
    private ImageView connectIcon;
    private ImageView toHead;
    private CircleImageView headImage;
    private TextView toNameText;
    private RelativeLayout bottomLayout;
    private TextView callWarningText;
    private TextView mhText;
    private TextView sendGiftText;
    private TextView evaluateText;
    private TextView fishText;
    private TextView callPhoneText;
    private TextView statusText;
    private LinearLayout reCallLayout;
    private TextView reCallText;
    private TextView netCallText;
    /**
     * Order id returned by BeginCall. queryCallStatus sends it back so the server can report on
     * that call, and the evaluate screen receives it. It stays null until a BeginCall succeeds.
     */
    private String orderId = null;
    /**
     * Minutes reported by the latest status poll. They are shown in the end-of-call texts, and a
     * value above 3 reveals the evaluate button.
     */
    private int callMinutes = 0;
    /**
     * Display number from BeginCall with non-digit characters removed by
     * CommonUtils.filterUnNumber. Its first four characters are quoted in the call prompt.
     */
    private String showPhone = "";
    /**
     * Last Result code read from a status poll. updateCallState handles the codes 0 to 5.
     */
    private int callResult = 0;
    private MatchInfo matchInfo = null;
    /**
     * Set by onCallFinished and cleared by beginCall. While it is true, queryCallStatus does not
     * schedule the next poll.
     */
    private boolean callEnded = false;
    /**
     * Set after a successful BeginCall and carried through saved instance state under the key
     * "hasCall".
     */
    private boolean hasCall = false;
    /**
     * Read from the "isUseTicket" extra. When true, the allowance check is skipped and UseFree=1
     * is sent with both BeginCall and every status poll.
     */
    private boolean useTicket = false;// 是否使用机会
    private RelativeLayout vipOpenLayout;

    /**
     * Together with showVipDialog, filled from Intent extras in showNoticeDialog. An empty message
     * means no notice dialog is shown.
     */
    private String dialogMessage;
    private boolean showVipDialog;
    private ImageView pointAnimationView;// 打电话时的点的动画
    private AnimationDrawable pointAnimationDrawable;

    /**
     * Message codes handled by the Handler below: one starts a status poll, the other closes the
     * page.
     */
    private final int MSG_QUERY_STATUS = 1001;
    private final int MSG_FINISH = 1003;

    /**
     * Request id given to the low-allowance CallDurationDialog, so CallDismissListener can tell
     * its dismissal apart from other dialogs.
     */
    private final int REQUEST_VIP_DIALOG = 101;

    @SuppressLint ("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_QUERY_STATUS:
                    // queryCallStatus schedules its own next run after a successful response,
                    // which makes a loop with 4000 ms between polls.
                    queryCallStatus();
                    break;
                case MSG_FINISH:
                    finish();
                    break;
            }
        }

    };

    /**
     * Reopened from the asset on each startPlay and closed once it has been handed to the player.
     */
    private AssetFileDescriptor assetFileDescriptor;
    private MediaPlayer mediaPlayer;
    private AssetManager assetManager;
    /**
     * Asset played as the dialing tone by startPlay.
     */
    private String ringtoneFileName = "tel_call.mp3";
    private boolean ringStarted = false;// 是否已发送呼叫中消息
    private boolean connectedSent = false;// 是否已发送已接通消息
    private boolean finishSent = false;// 是否已发送通话结束消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppUtils.mobclickAgent(context, "detail_calling");
        setContentView(R.layout.detail_call);
        // Registration happens before the matchInfo check, so the early-finish path also depends
        // on onDestroy to unregister.
        EventBus.getDefault().register(this);

        // Target user from the "to_user" extra. Without it there is no one to dial, so the
        // activity closes before any view is bound.
        matchInfo = (MatchInfo) getIntent().getParcelableExtra("to_user");
        useTicket = getIntent().getBooleanExtra("isUseTicket", false);
        if (matchInfo == null) {
            this.finish();
            return;
        }

        Log.d(TAG, "mUser=" + matchInfo.toString());

        // Order matters here: views must be bound before showNoticeDialog fills them, and before
        // checkCallDuration can start a call whose callbacks update them.
        initViews();
        showNoticeDialog();
        checkCallDuration();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued poll, so no status request fires after the page is gone.
        handler.removeCallbacksAndMessages(null);
        stopPlay();
        // pointAnimationView is still null when onCreate returned early without calling initViews.
        if (pointAnimationView != null) {
            hidePointAnimation();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts when the low-allowance dialog closes. Confirming opens the recharge page; any other
     * dismissal closes this page. Neither path starts the call.
     */
    class CallDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialogInterface) {

            if (null == dialogInterface) {
                return;
            }

            // Every dialog given this listener is treated as a BaseDialog, and its request id
            // picks the branch.
            int requestId = ((BaseDialog) dialogInterface).getRequestId();

            // 时长不足
            if (requestId == REQUEST_VIP_DIALOG) {
                if (((CallDurationDialog) dialogInterface).isConfirm()) {
                    // The recharge page opens while this activity stays in place. Nothing here
                    // starts the call afterwards.
                    MyBalanceActivity.openRechargeActivity(context, true);
                } else {
                    finish();
                }
            }

        }
    }

    /** 检查是否可以打电话 */
    private void checkCallDuration() {
        // Allowance value from the "callTimes" extra, defaulting to 0 when it is absent.
        int callTimes = getIntent().getIntExtra("callTimes", 0);
        Logger.d("callTimes =" + callTimes);

        // A value from 0 to 4 without a ticket shows the top-up dialog instead of dialing. For
        // example, callTimes 3 with useTicket false shows the dialog, while callTimes 5, a
        // negative value, or useTicket true goes straight to beginCall.
        if (callTimes >= 0 && callTimes <= 4 && !useTicket) {
            CallDurationDialog dialog = new CallDurationDialog(DetailCallActivity.this, REQUEST_VIP_DIALOG);
            dialog.setOnDismissListener(new CallDismissListener());
            dialog.getTxt_content().setText(
                    CommonUtils.setHtmlTextColor("#ff7591", "您当前可语聊时长不足", "4分钟", ""));
            dialog.getTxt_content().append("，为了保\n证您的通话体验，建议先“充值”后再拨打");

            dialog.show();
        } else {
            beginCall();
        }
    }

    @Subscribe
    public void onEventMainThread(PhoneStateEvent event) {

        Log.i(TAG, "PhoneStateEvent callState=" + event.callState);

        // State 0 also arrives from beginCall's own failure branch, which posts
        // PhoneStateEvent(0).
        switch (event.callState) {
            case 0:// 通话结束
                onCallFinished();
                break;
            // State 1 silences the ringtone. When DeviceUtils reports a network type other than 1,
            // the queued poll is also removed, so polling stops until beginCall schedules another
            // one.
            case 1:

                stopPlay();
                if (DeviceUtils.getInstance().getNetworkType() != 1) {
                    handler.removeMessages(MSG_QUERY_STATUS);
                }

                break;

        }

    }

    /**
     * Hides the evaluate button whenever a SetNoEvaluateCountEvent is posted.
     */
    @Subscribe
    public void onEventMainThread(SetNoEvaluateCountEvent event) {
        evaluateText.setVisibility(View.GONE);
    }

    /**
     * UI展示
     *
     * @param callResult
     *            通话状态
     */
    private void updateCallState(int callResult, String msg) {

        // Built on every update, even for results that send no chat message. Age and sex are
        // parsed with Integer.valueOf, so a non-numeric value throws NumberFormatException here.
        HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(
                matchInfo.getNum(),
                matchInfo.getImg(),
                matchInfo.getNick(),
                Integer.valueOf(matchInfo.getAge()),
                Integer.valueOf(matchInfo.getSex()));

        // Result codes outside 0 to 5 match no case and leave the page unchanged.
        switch (callResult) {
            // 呼叫失败
            case 0:
                // Call failed: the animation and tone end, the bottom bar hides and the finish
                // button appears. A non-empty server message replaces the default status text.
                hidePointAnimation();// 点的动画，打电话时出现
                stopPlay();
                callWarningText.setVisibility(View.INVISIBLE);
                callPhoneText.setText("您可尝试稍后重新拨打");
                callPhoneText.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.INVISIBLE);
                connectIcon.setImageResource(R.drawable.img_call_delete);
                fishText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(msg)) {
                    statusText.setText("呼叫失败");
                } else {
                    statusText.setText(msg);
                }
                break;
            // 拨号中
            case 1:
                // Runs again on every poll that still reports 1. showPointAnimation reuses the
                // cached drawable and restarts it each time.
                showPointAnimation();
                statusText.setText("正在呼叫中");
                connectIcon.setImageResource(R.drawable.img_connect);
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                // updateCallState runs on every 4 s poll. Each flag lets the matching chat message
                // go out at most once per call attempt. beginCall resets the flags, so each
                // redial sends its own messages.
                if (!ringStarted) {
                    ringStarted = true;
                    // The message goes out only when PhoneCallActivity.getTag() equals "聊天页面".
                    // ringStarted is set either way, so a skipped message is not retried later in
                    // the same attempt.
                    if ("聊天页面".equals(PhoneCallActivity.getTag()))
                        // 发送“呼叫中”消息
                        MessageSender.getInstance().sendTxtMessage(
                                AppUtils.getUserHXChatId(matchInfo.getMetroNo()),
                                EMMessage.ChatType.Chat, "呼叫中", 400,
                                11, hxUserInfo, null, null);
                }

                break;
            // 已接通，通话中
            case 2:
                // Connected: the dialing animation and tone stop. The bottom bar hides because the
                // call now continues outside this page.
                hidePointAnimation();
                stopPlay();
                statusText.setText("已帮你接通");
                callPhoneText.setText("离开本页面不会中断");
                bottomLayout.setVisibility(View.INVISIBLE);
                connectIcon.setImageResource(R.drawable.img_connect);

                // 发送“通话中”消息
                if (!connectedSent) {
                    connectedSent = true;
                    if ("聊天页面".equals(PhoneCallActivity.getTag()))
                        MessageSender.getInstance().sendTxtMessage(
                                AppUtils.getUserHXChatId(matchInfo.getMetroNo()),
                                EMMessage.ChatType.Chat, "通话中", 400,
                                12, hxUserInfo, null, null);
                }

                break;
            // 通话结束
            case 3:
                hidePointAnimation();
                stopPlay();
                statusText.setText("通话结束");
                callWarningText.setVisibility(View.INVISIBLE);
                // The minutes text is written only when the count is positive, so a zero-minute
                // call keeps the previous callPhoneText.
                if (callMinutes > 0) {
                    callPhoneText.setText("本次通话" + callMinutes + "分钟");
                }
                // 展示通话后界面
                showEndViews();

                bottomLayout.setVisibility(View.INVISIBLE);
                connectIcon.setImageResource(R.drawable.img_call_delete);

                // 发送通话完成消息
                if (!finishSent) {
                    finishSent = true;
                    if ("聊天页面".equals(PhoneCallActivity.getTag()))
                        MessageSender.getInstance().sendTxtMessage(
                                AppUtils.getUserHXChatId(matchInfo.getMetroNo()),
                                EMMessage.ChatType.Chat, "通话完成", 400,
                                13, hxUserInfo, null, null);
                }

                // 刷新个人信息
                refreshUserInfo();

                break;
            // 未接通
            case 4:
                hidePointAnimation();
                stopPlay();
                // The status text set here is overwritten below by the server message whenever
                // that message is non-empty.
                statusText.setText("很抱歉,未能帮您接通对方电话");
                callPhoneText.setText("对方可能处于关机、停机状态或平台号码被拦截，请稍后尝试。");
                bottomLayout.setVisibility(View.INVISIBLE);
                callWarningText.setVisibility(View.INVISIBLE);
                connectIcon.setImageResource(R.drawable.img_call_delete);
                if (TextUtils.isEmpty(msg)) {
                    statusText.setText("很抱歉,未能帮您接通对方电话");
                } else {
                    statusText.setText(msg);
                }
                // Shows the redial and network-voice options and hides the texts that belonged to
                // the active attempt.
                reCallLayout.setVisibility(View.VISIBLE);
                mhText.setVisibility(View.GONE);
                callWarningText.setVisibility(View.GONE);
                break;
            // 未接通我的电话
            case 5:
                // Failure on the caller's own side: the page shows the finish button rather than
                // the redial options.
                hidePointAnimation();
                stopPlay();
                statusText.setText("很抱歉,未能接通您的电话");
                callPhoneText.setText("请确认绑定的手机号是否正常，且此号码未被其他软件拦截。");
                callWarningText.setVisibility(View.INVISIBLE);
                connectIcon.setImageResource(R.drawable.img_call_delete);
                bottomLayout.setVisibility(View.INVISIBLE);
                fishText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(msg)) {
                    statusText.setText("很抱歉,未能接通您的电话");
                } else {
                    statusText.setText(msg);
                }
                break;
        }
    }

    /**
     * Only logs. The tone repeats through setLooping(true), not through this callback.
     */
    private void replayAudio(MediaPlayer mp) {
        Log.d(TAG, "重新播放");
    }

    private boolean onPlayError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it then also calls the
        // completion listener.
        Log.d(TAG, "失败播放");
        return false;
    }

    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        closeText = (TextView) findViewById(R.id.tv_close);
        closeText.setOnClickListener(this);
        formHead = (ImageView) findViewById(R.id.img_form_head);
        formNameText = (TextView) findViewById(R.id.tv_form_name);
        connectIcon = (ImageView) findViewById(R.id.img_connect);
        toHead = (ImageView) findViewById(R.id.img_tohead);
        toNameText = (TextView) findViewById(R.id.tv_tohead_name);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        callWarningText = (TextView) findViewById(R.id.txt_call_warning);
        mhText = (TextView) findViewById(R.id.txt_mh);
        vipOpenLayout = (RelativeLayout) findViewById(R.id.rl_vip_open);
        sendGiftText = (TextView) findViewById(R.id.txt_send_gift);
        sendGiftText.setOnClickListener(this);
        evaluateText = (TextView) findViewById(R.id.txt_evaluate);
        evaluateText.setOnClickListener(this);
        fishText = (TextView) findViewById(R.id.txt_fish);
        fishText.setOnClickListener(this);
        callPhoneText = (TextView) findViewById(R.id.txt_call_phone);
        statusText = (TextView) findViewById(R.id.tv_jietongzhong);
        // Despite its id, this view is a circular image whose click closes the page the same way
        // tv_close does.
        headImage = (CircleImageView) findViewById(R.id.img_close);
        headImage.setOnClickListener(this);
        reCallLayout = (LinearLayout) findViewById(R.id.ll_reCall);
        reCallText = (TextView) findViewById(R.id.txt_reCall);
        reCallText.setOnClickListener(this);
        netCallText = (TextView) findViewById(R.id.txt_netCall);
        netCallText.setOnClickListener(this);

        // The animated drawable itself is read lazily by showPointAnimation.
        pointAnimationView = (ImageView) findViewById(R.id.iv_pointAnimation);
    }

    private void showNoticeDialog() {
        // Fills the caller's avatar and name from the User singleton, then the target's from
        // matchInfo.
        ImageLoader.getInstance().loadCircleImage(context, formHead,
                User.getInstance().getHeadImg());
        formNameText.setText(User.getInstance().getNickName());

        if (matchInfo != null) {
            // The image and nickname are applied only when they are non-empty, otherwise the
            // layout defaults remain.
            if (matchInfo.getImg() != null && !matchInfo.getImg().equals("")) {
                ImageLoader.getInstance().loadCircleImage(context, toHead, matchInfo.getImg());
            }
            if (matchInfo.getNick() != null && !matchInfo.getNick().equals("")) {
                toNameText.setText(matchInfo.getNick());
            }
        }

        if (getIntent().hasExtra(Constants.message)) {
            dialogMessage = getIntent().getStringExtra(Constants.message);
        }
        if (getIntent().hasExtra(Constants.isVip)) {
            showVipDialog = getIntent().getBooleanExtra(Constants.isVip, false);
        }

        // showVipDialog false gives a two-button dialog offering VIP; true gives a single "知道了"
        // button.
        if (!TextUtils.isEmpty(dialogMessage)) {
            if (!showVipDialog) {// 开通VIP
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setMessage(dialogMessage);
                dialog.setYesOnclickListener("马上开通VIP", () -> goToVipOpen(dialog));
                dialog.setNoOnclickListener("知道了", () -> dismissOnCancel(dialog));
                dialog.show();
            } else {// 我的VIP
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setMessage(dialogMessage);
                dialog.setYesOnclickListener("知道了", () -> dismissOnGotIt(dialog));
                dialog.setSingleBtn(true);
                dialog.show();
            }
        }

    }

    private static void dismissOnGotIt(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissOnCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Starts VipOpenActivity in a new task and then closes the dialog. The call screen itself
     * stays open.
     */
    private void goToVipOpen(ConfirmDialog dialog) {
        Intent intent = new Intent(context, VipOpenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // tv_close logs its event and then falls through into the txt_fish case, so both end up
        // calling finish.
        switch (v.getId()) {
            case R.id.tv_close:
                AppUtils.mobclickAgent(context, "detail_calling", "关闭页面");
            case R.id.txt_fish:
                finish();
                break;
            case R.id.img_close:
                AppUtils.mobclickAgent(context, "detail_calling", "关闭页面");
                finish();
                break;
            case R.id.txt_send_gift:
                // Copies the target's details into an MUserBean for ShowGiftActivity. Age and sex
                // go through Integer.valueOf, as in updateCallState.
                MUserBean userBean = new MUserBean();
                userBean.setDataUrl(matchInfo.getImg());
                userBean.setNickName(matchInfo.getNick());
                userBean.setAge(Integer.valueOf(matchInfo.getAge()));
                userBean.setSex(Integer.valueOf(matchInfo.getSex()));
                userBean.setMeterNo(matchInfo.getMetroNo());
                userBean.setUserID(matchInfo.getNum());

                Intent i = new Intent(context, ShowGiftActivity.class);
                i.putExtra("user_info", userBean);
                i.putExtra("tnum", matchInfo.getNum());
                i.putExtra("tnick", matchInfo.getNick());
                // Fixed page, classify and source values are passed through to the gift screen as
                // given.
                i.putExtra("page_id", 0);
                i.putExtra("from_page_id", 0);
                i.putExtra("classify", 18);
                i.putExtra("source", 7);// 来源
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                break;
            case R.id.txt_evaluate:
                Intent intent = new Intent(context, CallEvaluateActivity.class);
                // orderId comes from the most recent successful BeginCall and is null if none
                // succeeded.
                intent.putExtra("orderid", orderId);
                intent.putExtra("data_url", matchInfo.getImg());
                intent.putExtra("nick_name", matchInfo.getNick());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.txt_reCall:
                AppUtils.mobclickAgent(context, "detail_calling", "重新拨打");
                // Starts a new attempt: beginCall resets the per-attempt flags and requests a new
                // order.
                beginCall();
                break;
            case R.id.txt_netCall:
                AppUtils.mobclickAgent(context, "detail_calling", "试一试网络语音");
                netCall();
                break;
            default:
                break;
        }

    }

    /**
     * 显示点的动画
     */
    private void showPointAnimation() {
        pointAnimationView.setVisibility(View.VISIBLE);
        // The drawable is fetched only on the first show. Every show starts it again.
        if (pointAnimationDrawable == null) {
            pointAnimationDrawable = (AnimationDrawable) pointAnimationView.getDrawable();
        }
        pointAnimationDrawable.start();
    }

    /**
     * 隐藏点的动画
     */
    private void hidePointAnimation() {
        // Also works before any show, because the drawable stays null until showPointAnimation has
        // run once.
        pointAnimationView.setVisibility(View.GONE);
        if (pointAnimationDrawable != null) {
            if (pointAnimationDrawable.isRunning()) {
                pointAnimationDrawable.stop();
            }
        }
    }

    /**
     * 展示通话结束后界面
     */
    private void showEndViews() {
        // For example, callMinutes 3 leaves the evaluate button hidden, while 4 shows it.
        vipOpenLayout.setVisibility(View.VISIBLE);
        sendGiftText.setVisibility(View.VISIBLE);
        if (callMinutes > 3) {// 3分钟以上才显示评价
            evaluateText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新个人信息
     */
    private void refreshUserInfo() {
        // Asks the server for the current user's base info. A successful response updates the User
        // singleton and posts "refresh_ticket"; errors go only to the superclass handler.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserBaseInfForApp");
        params.put("IsGetNoCurrent", "1");
        params.put("IsLogin", "1");
        ApiRequestSender.getInstance().refreshUserData(params,
                new ResultSubscriber<BaseResponse<LoginBean.CurrentUserInfBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<LoginBean.CurrentUserInfBean> response) {
                        super.onNext(response);
                        Logger.d("刷新个人信息 --- " + response.toString());
                        if (response.isReturnStatus()) {
                            LoginBean loginBean = new LoginBean();
                            LoginBean.CurrentUserInfBean currentUserInfBean = response
                                    .getData();
                            // Null data leaves the User unchanged and posts no event.
                            if (currentUserInfBean == null) {
                                return;
                            }
                            loginBean.setCurrentUserInf(currentUserInfBean);
                            User.getInstance().updateUser(loginBean);
                            Logger.d("刷新个人信息 --- " + currentUserInfBean);
                            EventBus.getDefault().post(new MessageEvent("refresh_ticket"));
                        }
                    }
                });
    }

    /** 发起电话 */
    private void beginCall() {
        // Clearing callEnded here lets the polling loop run again after an earlier call was marked
        // finished.
        ringStarted = false;
        connectedSent = false;
        finishSent = false;
        callEnded = false;

        // Hidden in onError and at the end of onNext. The early return for a finishing activity
        // skips the hide.
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, matchInfo.getNum());
        params.put(Constants.controlName, "BeginCall");
        params.put("UseFree", String.valueOf(useTicket ? 1 : 0));
        params.put("LineType", "1");

        ApiRequestSender.getInstance().beginCall(params, new ResultSubscriber<BaseResponse<CallBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse<CallBean> response) {
                super.onNext(response);
                Logger.d("发起电信通话 ---- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    // Reads OnlyOneData without a null check. A successful status is expected to
                    // carry the order.
                    CallBean.OnlyOneDataBean onlyOneDataBean = response.getData()
                            .getOnlyOneData();
                    // 记住订单id ,显示手机号
                    hasCall = true;
                    orderId = onlyOneDataBean.getOrderID();
                    showPhone = onlyOneDataBean.getShowPhone();
                    showPhone = CommonUtils.filterUnNumber(showPhone);

                    reCallLayout.setVisibility(View.GONE);
                    mhText.setVisibility(View.VISIBLE);

                    callWarningText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(User.getInstance().getPhone())) {
                        Logger.d("mobile =" + User.getInstance().getPhone());

                        // Takes the last four digits of the user's phone; for example,
                        // "13800001234" gives "1234". The display number's first four characters
                        // complete the prompt, so "02112345678" gives "0211".
                        String mobileTail = User.getInstance().getPhone().substring(
                                User.getInstance().getPhone().length() - 4,
                                User.getInstance().getPhone().length());
                        String showPhoneHead = showPhone.substring(0, 4);
                        callPhoneText.setText("已向尾号为" + mobileTail + " 的手机号发起通话请求,请留意\n" + showPhoneHead + "开头的考米来电提醒哦");
                    } else {
                        callPhoneText.setText(showPhone);
                    }

                    // 开始接口轮询
                    handler.sendEmptyMessageDelayed(MSG_QUERY_STATUS, 4000);

                    playRingtone();
                } else {
                    ToastUtils.showToast(response.getMessageCN());
                    // The posted event comes back through onEventMainThread as state 0 and runs
                    // onCallFinished.
                    EventBus.getDefault().post(new PhoneStateEvent(0));
                }
                hideLoadingDialog();
            }
        });
    }

    /** 网络语音 */
    private void netCall() {

        if (matchInfo == null)
            return;

        // Passes the "callingToUserInfo" and "netCallTimes" extras from this Intent through to the
        // network-voice waiting screen, together with useTicket.
        Intent intent = new Intent(context, NetWorkCallWaittingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NetWorkUserInfo netWorkUserInfo = (NetWorkUserInfo) getIntent().getExtras()
                .getSerializable("callingToUserInfo");
        int netCallTimes = getIntent().getIntExtra("netCallTimes", 0);
        intent.putExtra("netCallTimes", netCallTimes);
        intent.putExtra("callingToUserInfo", netWorkUserInfo);
        intent.putExtra("useTicket", useTicket);
        startActivity(intent);
        // Closing here means the back button does not return to this call page.
        this.finish();
    }

    /** 通话结束 */
    private void onCallFinished() {
        // Marking the call ended stops the next completed poll from rescheduling. The minutes
        // shown are those from the latest poll.
        callEnded = true;
        statusText.setText("通话结束");
        callPhoneText.setText("本次通话" + callMinutes + "分钟");

        EventBus.getDefault().post(new PhoneCallFinishEvent(1));
    }

    /** 轮询 */
    private void queryCallStatus() {
        // Any queued poll is removed before the request, so the only pending poll afterwards is
        // the one scheduled by this response.
        handler.removeMessages(MSG_QUERY_STATUS);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetTelCallStatus");
        params.put("orderId", orderId);
        params.put("UseFree", String.valueOf(useTicket ? 1 : 0));
        ApiRequestSender.getInstance().getTelCallStatus(params, new ResultSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);

                Logger.d("电信通话 --- " + response.toString());
                if (isFinishing()) {
                    return;
                }

                if (response.isReturnStatus()) {
                    try {
                        // The untyped BaseResponse is serialized back to JSON with Gson and
                        // reparsed, so that Data.OnlyOneData can be read by key.
                        String data = new Gson().toJson(response);
                        JSONObject dataJson = new JSONObject(data);
                        JSONObject dataInfo = dataJson.getJSONObject("Data");
                        JSONObject oneData = dataInfo.getJSONObject("OnlyOneData");

                        // getInt throws JSONException when "Minute" is missing. The catch then
                        // skips the reschedule, which ends polling.
                        callMinutes = oneData.getInt("Minute");
                        // 通话动画状态
                        callResult = oneData.optInt("Result");
                        updateCallState(callResult, response.getMessageCN());

                        if (!callEnded) {
                            handler.sendEmptyMessageDelayed(MSG_QUERY_STATUS, 4000);// 每4s轮询
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An unsuccessful status response sends the user to MainActivity in a new task
                    // and closes this page.
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();

                }
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Defaults to true when the key is absent from the restored bundle.
        hasCall = savedInstanceState.getBoolean("hasCall", true);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Stored under the same key that onRestoreInstanceState reads.
        outState.putBoolean("hasCall", hasCall);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /** 播放等待铃声 */
    private void playRingtone() {
        // Created lazily. stopPlay releases the player and nulls it, so the next call creates a
        // fresh one.
        if (mediaPlayer == null) {
            Log.d(TAG, "创建播放器");
            mediaPlayer = new MediaPlayer();
        }
        startPlay();
    }

    public void startPlay() {
        try {
            // The asset is reopened on every call, giving each new player its own descriptor.
            assetManager = getAssets();

            if (null != assetManager) {
                assetFileDescriptor = assetManager.openFd(ringtoneFileName);
            }

            if (mediaPlayer != null && assetFileDescriptor != null) {
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                        assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                // Preparation is asynchronous, so playback begins in startOnPrepared rather than
                // here.
                mediaPlayer.prepareAsync();
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(mp -> startOnPrepared(mp));
                mediaPlayer.setOnErrorListener((mp, what, extra) -> onPlayError(mp, what, extra));
                mediaPlayer.setOnCompletionListener(mp -> replayAudio(mp));

                // Closed here once setDataSource has received it; the next startPlay opens a new
                // descriptor.
                assetFileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void startOnPrepared(MediaPlayer mp) {
        // The player may already have been released by stopPlay before preparation finished, in
        // which case start is skipped.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            Log.d(TAG, "播放");
        }
    }

    private void stopPlay() {
        if (mediaPlayer != null) {
            // Stop, release and null happen together, so later calls see no player and
            // playRingtone builds a new one.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            Log.d(TAG, "停止播放");
        }
    }

}
