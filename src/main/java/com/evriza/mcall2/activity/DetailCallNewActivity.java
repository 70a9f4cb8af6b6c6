/*
 * Runs the screen that follows one line call between the signed-in user and the matched user in
 * `MatchInfo`. `onCreate` reads the intent. It then either shows a recharge prompt or calls
 * `beginCall`, which asks the server to start the call. On success it stores the order id, plays a
 * looping ringtone from the assets and polls `GetTelCallStatus`, re-queued through the handler 4 s
 * after each good reply. Each reply's state code goes to `onCallStateChanged`, which sends at most
 * one chat notice per stage, stops the ringtone and calls `updateStatusUi`. That method replays a
 * five-step timeline with staggered delayed posts and finally switches to the success or failure
 * panel. `EventBus` events end the call record, stop the ringtone or hide the evaluate controls.
 */
package com.evriza.mcall2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.HallListAdapter;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.CallDurationDialog;
import com.evriza.mcall2.dialog.CallPhoneDialog;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.MatchInfo;
import com.evriza.mcall2.entity.bean.CallBean;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.LineCallBean;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.EvaluateSuccessEvent;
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
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电话通话状态页
 */
public class DetailCallNewActivity extends MCallFragmentActivity {

    /**
     * Filled by `ButterKnife.bind` in `onCreate`, after `setContentView`; every bound view is null
     * before that call.
     */
    @BindView(R.id.img_one_head)
    ImageView imgOneHead;
    @BindView(R.id.iv_one_arrow)
    ImageView ivOneArrow;
    @BindView(R.id.iv_arrow_one_fail)
    ImageView ivArrowOneFail;
    @BindView(R.id.img_two_head)
    ImageView imgTwoHead;
    @BindView(R.id.iv_arrow_two_fail)
    ImageView ivArrowTwoFail;
    @BindView(R.id.iv_two_arrow)
    ImageView ivTwoArrow;
    @BindView(R.id.tv_cloud)
    TextView tvCloud;
    @BindView(R.id.iv_line_success)
    ImageView ivLineSuccess;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_one_name)
    TextView tvOneName;
    @BindView(R.id.tv_two_name)
    TextView tvTwoName;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rl_fail_status_view)
    RelativeLayout llFailView;
    @BindView(R.id.ll_success_status_view)
    LinearLayout llSuccessView;
    @BindView(R.id.tv_call_note)
    TextView tvCallNote;
    @BindView(R.id.tv_evaluate_note)
    TextView tvEvaluateNote;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_call_time)
    TextView tvCallTime;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;//拨打区域码
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_error)
    TextView tvError;//故障文本
    @BindView(R.id.rl_calling_status_view)
    RelativeLayout rlCallingView;//通话中View
    @BindView(R.id.ll_point)
    LinearLayout llPoint;

    /**
     * Each pair is a step label (`tvContentN`) and the state text beside it (`tvRightContentN`)
     * for the five timeline steps; `setStepHighlight` always takes a pair together with that
     * step's point and line.
     */
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_right_content1)
    TextView tvRightContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_right_content2)
    TextView tvRightContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_right_content3)
    TextView tvRightContent3;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_right_content4)
    TextView tvRightContent4;
    @BindView(R.id.tv_content5)
    TextView tvContent5;
    @BindView(R.id.tv_right_content5)
    TextView tvRightContent5;


    /**
     * Step 1 has no connecting line, so `point1` is always passed to `setStepHighlight` with a
     * null line.
     */
    @BindView(R.id.point1)
    ImageView point1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.point2)
    ImageView point2;

    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.point3)
    ImageView point3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.point4)
    ImageView point4;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.point5)
    ImageView point5;


    private Context context;

    /**
     * Created once by `setupContentList` and reused when a later attempt fails again.
     */
    private HallListAdapter adapter;
    /**
     * Replaced only when a poll reply carries a non-null list, so a reply without one keeps the
     * earlier list for the failure panel.
     */
    private List<IndexBean.OnlyOneDataBean> recommendUsers;
    /**
     * Created by `playRingtone` and released and set to null by `stopPlayback`, so a non-null
     * value means a ringtone is prepared or playing.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Taken from the `BeginCall` reply. It is sent with every poll and passed to the evaluate
     * page, and stays null until a call has begun.
     */
    private String orderId = null;
    private String extraMessage;
    /**
     * Refreshed on each poll; `showCallEnded` shows the evaluate controls only when it is at least
     * 4.
     */
    private int callMinutes = 0;//通话的分钟数

    private String callerNumber = "";
    /**
     * Filled from each poll reply, never null; copied into `tvError` by the state 4 and state 5
     * failure panels.
     */
    private String failDesc = "";
    private String totalMoney = "";
    private String callStartTime = "";
    private String callEndTime = "";

    /**
     * Forwarded to the server as `IsFromPopup` only when the extra was present and non-empty.
     */
    private String fromPopup;

    private boolean isVip;

    /**
     * Set from a failed `BeginCall` reply or from every successful poll; zero suppresses the
     * free-ticket dialog.
     */
    private int freeTicketCount = 0;//免费通话券
    /**
     * Set when the dialog is shown and never cleared here, so the dialog appears at most once per
     * activity instance.
     */
    private boolean freeDialogShown; //免费通话券对话框是否已显示

    /**
     * Last state code from the server; the codes 0–6 are handled case by case in
     * `onCallStateChanged` and `updateStatusUi`.
     */
    private int callResult = 0;
    private MatchInfo matchInfo = null;
    /**
     * Set only by `showCallFinished` and cleared by `beginCall`; while true, a poll reply does not
     * queue the next poll.
     */
    private boolean callFinished = false;

    /**
     * 记录是否已经拨打电话
     */
    private boolean hasCall = false;
    /**
     * Never cleared in this class, so once a call has begun every later resume polls again.
     */
    private boolean hasBeginCall;

    /**
     * Re-read from `getAssets` on each `startPlay`.
     */
    private AssetManager assetManager;

    /**
     * 是否使用免费券
     */
    private boolean useTicket = false;
    /**
     * Built lazily by `showFreeTicketDialog` and reused; `onDestroy` dismisses it if it is still
     * showing.
     */
    MessageDialog freeCallDialog;

    /**
     * Message codes handled by `handler`: the poll code triggers `pollCallStatus`, the finish code
     * closes the page.
     */
    private final int msgPollStatus = 1001;
    private final int msgFinish = 1003;
    /**
     * Tags the recharge dialog so `RechargeDismissListener` reacts only to that dialog.
     */
    private final int requestId = 101;

    /**
     * Asset file opened by `startPlay`; `audioFd` holds the descriptor only until it is handed to
     * the player and closed.
     */
    private String audioName = "tel_call.mp3";
    private AssetFileDescriptor audioFd;
    /**
     * One-shot guards so each chat notice (calling, talking, done) is sent once per attempt even
     * though polling repeats the same state; `beginCall` clears them.
     */
    private boolean calledSent = false;
    private boolean connectedSent = false;
    private boolean finishedSent = false;

    /**
     * `lastState` starts at -1, so the first real state always passes the repeat check in
     * `updateStatusUi`; `currentState` is also read by the arrow animation listener when each run
     * ends.
     */
    private int currentState = 0;
    private int lastState = -1;
    int callStage = 0;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgPollStatus:
                    pollCallStatus();
                    break;
                case msgFinish:
                    finish();
                    break;
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers for `EventBus` before the `matchInfo` check, so the early `finish` path still
        // reaches `onDestroy`, which unregisters.
        super.onCreate(savedInstanceState);
        this.context = DetailCallNewActivity.this;
        AppUtils.mobclickAgent(context, "detail_calling");
        setContentView(R.layout.activity_linecall);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Without a `to_user` parcel there is no one to call, so the page closes before any view
        // or request uses `matchInfo`.
        matchInfo = getIntent().getParcelableExtra("to_user");
        useTicket = getIntent().getBooleanExtra("isUseTicket", false);

        if (matchInfo == null) {
            finish();
            return;
        }
        Log.d(TAG, "mUser=" + matchInfo.toString());
        setStatusBarDark();
        // `initData` runs before `checkCallTimes` so `fromPopup` is already set when `beginCall`
        // builds its request.
        initData();
        checkCallTimes();
    }


    /**
     * 高亮第五步
     */
    private void highlightStep5() {
        // Used by state 3, with steps 2 to 5 posted 200 ms apart; `setStepHighlight` itself
        // returns early once the page is finishing.
        setStepHighlight(point5, line5, tvContent5, tvRightContent5, true);
    }

    /**
     * 高亮第四步
     */
    private void highlightStep4() {
        setStepHighlight(point4, line4, tvContent4, tvRightContent4, true);
    }

    /**
     * 高亮第三步
     */
    private void highlightStep3() {
        setStepHighlight(point3, line3, tvContent3, tvRightContent3, true);
    }

    /**
     * 高亮第二步
     */
    private void highlightStep2() {
        setStepHighlight(point2, line2, tvContent2, tvRightContent2, true);
    }

    /**
     * 显示聊天文案（第四步状态）
     */
    private void showConnecting() {
        if (isDestroyed() || isFinishing()) return;
        // The text is set before highlighting because `setStepHighlight` picks the state colour
        // from the text it finds.
        tvRightContent4.setText("畅聊中..");
        setStepHighlight(point4, line4, tvContent4, tvRightContent4, true);
    }

    /**
     * 显示接通文案（第三步状态）
     */
    private void showAnswered() {
        if (isDestroyed() || isFinishing()) return;
        // Changes only the text; step 3 was already highlighted by `showWaitingAnswer`, posted 300
        // ms earlier in state 2.
        tvRightContent3.setText("您已接通");
    }

    /**
     * 显示等待接听（第三步状态）
     */
    private void showWaitingAnswer() {
        if (isDestroyed() || isFinishing()) return;
        tvRightContent3.setText("等待您接通...");
        setStepHighlight(point3, line3, tvContent3, tvRightContent3, true);
    }

    /**
     * 高亮第二步（第二步状态）
     */
    private void highlightCallingStep() {
        setStepHighlight(point2, line2, tvContent2, tvRightContent2, true);
    }

    /**
     * 显示步骤进度（第一步状态）
     */
    private void showStepProgress() {
        // Lights step 2 and clears steps 3–5, so a redial does not keep highlights left over from
        // the previous attempt.
        setStepHighlight(point2, line2, tvContent2, tvRightContent2, true);
        setStepHighlight(point3, line3, tvContent3, tvRightContent3, false);
        setStepHighlight(point4, line4, tvContent4, tvRightContent4, false);
        setStepHighlight(point5, line5, tvContent5, tvRightContent5, false);
    }


    private void checkCallTimes() {
        // A missing extra gives 0, which lands in the recharge range below.
        int callTimes = getIntent().getIntExtra("callTimes", 0);
        Logger.d("callTimes =" + callTimes);
        // A missing extra reads as 0, which falls in 0..4 and shows the recharge prompt. In that
        // range and without a ticket, this path never reaches beginCall. The dismiss listener
        // either opens recharge or closes the page.
        if (callTimes >= 0 && callTimes <= 4 && !useTicket) {
            // The dialog carries `requestId` so the dismiss listener can tell it apart from other
            // `BaseDialog`s.
            CallDurationDialog callDurationDialog = new CallDurationDialog(DetailCallNewActivity.this, requestId);
            callDurationDialog.setOnDismissListener(new RechargeDismissListener());
            callDurationDialog.getTxt_content().setText(CommonUtils.setHtmlTextColor("#ff7591", "您当前可语聊时长不足", "4分钟", ""));
            callDurationDialog.getTxt_content().append("，为了保\n证您的通话体验，建议先“充值”后再拨打");
            callDurationDialog.show();
            return;
        }
        // Reached when `callTimes` is negative or above 4, or when a ticket is being used.
        beginCall();
    }


    private void onCallStateChanged(int callState, String failDesc) {

        Logger.d(" -- state -- " + callState);
        // Built on every state change; `Integer.valueOf` throws `NumberFormatException` if the age
        // or sex string is not a plain integer.
        HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(matchInfo.getNum(), matchInfo.getImg(), matchInfo.getNick(), Integer.valueOf(matchInfo.getAge()), Integer.valueOf(matchInfo.getSex()));
        // Stored before the switch so the arrow animation's end listener, which reads
        // `currentState`, sees the new state.
        currentState = callState;
        switch (callState) {
            // State 2, talking: stops the ringtone and sends the "通话中" notice once, only when
            // `CallPhoneDialog`'s tag equals "聊天页面".
            case 2:
                stopPlayback();
                if (connectedSent == false) {
                    connectedSent = true;
                    if ("聊天页面".equals(CallPhoneDialog.getTag())) {
                        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(matchInfo.getMetroNo()),
                                EMMessage.ChatType.Chat, "通话中", 400, 12, hxUserInfo, null, null);
                    }

                }
                break;
            // State 1, calling: the ringtone keeps playing; only the "呼叫中" notice is sent once.
            case 1:
                if (calledSent == false) {
                    calledSent = true;
                    if ("聊天页面".equals(CallPhoneDialog.getTag())) {
                        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(matchInfo.getMetroNo()),
                                EMMessage.ChatType.Chat, "呼叫中", 400, 11, hxUserInfo, null, null);
                    }
                }
                break;
            // State 3, finished: the notice is guarded but `refreshUserInfo` is not, so each poll
            // that returns 3 reloads the user profile until polling stops.
            case 3:
                stopPlayback();
                if (finishedSent == false) {
                    finishedSent = true;
                    if ("聊天页面".equals(CallPhoneDialog.getTag())) {
                        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(matchInfo.getMetroNo()), EMMessage.ChatType.Chat, "通话完成", 400, 13, hxUserInfo, null, null);
                    }
                }
                refreshUserInfo();
                break;
            // States 4 and 5 are failures: offer the free-ticket dialog if tickets remain, then
            // silence the ringtone.
            case 4:
            case 5:
                showFreeTicketDialog();
                stopPlayback();
                break;

            case 6:
                showFreeTicketDialog();

                stopPlayback();
                stopPlayback();
                break;

            // Covers state 0 and any unknown code; the UI update below still runs and state 0
            // shows a toast.
            default:
                stopPlayback();
                break;
        }

        // Runs for every state; repeats are filtered inside `updateStatusUi` by comparing against
        // `lastState`.
        updateStatusUi();
    }

    /**
     * Completion listener for the ringtone; it only logs, and the player is already set to loop.
     */
    private void restartPlayback(MediaPlayer mp) {
        Log.d(TAG, "重新播放");

    }

    /**
     * Drives one timeline step. The selected state switches the point and line drawables, makes
     * the label bold in `colorT3` or normal in `colorT9`, and shows or hides the state text. For
     * example, "您的手机无法接通" contains "无法接通" and gets the highlight colour; "等待您接通..." stays
     * `colorT9`.
     */
    private void setStepHighlight(ImageView point, View line, TextView textContent, TextView tvStepState, boolean isSelected) {
        // Delayed posts can arrive after the page closes; this guard covers every caller,
        // including the unguarded `highlightStepN` helpers.
        if (isFinishing() || isDestroyed()) return;
        if (null != point) {
            point.setSelected(isSelected);
        }
        if (null != line) {
            line.setSelected(isSelected);
        }
        if (textContent != null) {
            int textColor;
            if (isSelected) {
                textContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textColor = this.getResources().getColor(R.color.colorT3);
            } else {
                textContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textColor = this.getResources().getColor(R.color.colorT9);
            }
            textContent.setTextColor(textColor);
        }

        if (tvStepState != null) {
            tvStepState.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            // Reads the current text, so callers must set the text first; a text changed after
            // this call keeps the old colour.
            String text = tvStepState.getText().toString();
            int textColor;
            if (text.contains("无法接通")) {
                textColor = this.getResources().getColor(R.color.color_call_text_selected);
            } else {
                textColor = this.getResources().getColor(R.color.colorT9);
            }
            tvStepState.setTextColor(textColor);
        }
    }

    /**
     * Returning false tells `MediaPlayer` the error was not handled, so the completion listener
     * (`restartPlayback`) is called next.
     */
    private boolean onPlaybackError(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "失败播放");


        return false;
    }

    /**
     * Reuses an existing player and creates one only when none is held; `startPlay` then loads the
     * asset into it.
     */
    private void playRingtone() {
        if (mediaPlayer == null) {

            Log.d(TAG, "创建播放器");
            mediaPlayer = new MediaPlayer();
        }
        startPlay();
    }

    /**
     * Called from the prepared listener and starts the field, not `mp`; if `stopPlayback` nulled
     * the field before preparation finished, nothing starts.
     */
    private void startPlayback(MediaPlayer mp) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            Log.d(TAG, "播放");
        }
    }

    private void stopPlayback() {
        if (mediaPlayer != null) {
            // Nulling after stop makes playRingtone create a fresh player for the next attempt. A
            // second call does nothing.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            Log.d(TAG, "停止播放");

        }
    }


    private void setStatusBarDark() {
        // Dark status-bar icons, set through the base class's `immersionBar`.
        immersionBar.statusBarDarkFont(true).init();
    }

    private void initData() {
        // The caller's avatar and name always come from the `User` singleton; the matched user's
        // image and nick replace the layout defaults only when non-empty.
        ImageLoader.getInstance().loadCircleImage(context, imgOneHead, User.getInstance().getHeadImg());
        tvOneName.setText(User.getInstance().getNickName());
        if (null != matchInfo && null != matchInfo.getImg() && !matchInfo.getImg().equals(""))
            ImageLoader.getInstance().loadCircleImage(context, imgTwoHead, matchInfo.getImg());
        if (null != matchInfo && null != matchInfo.getNick() && !matchInfo.getNick().equals(""))
            tvTwoName.setText(matchInfo.getNick());
        // Each optional extra is read only if present, so the field keeps its default (null or
        // false) otherwise.
        if (getIntent().hasExtra(Constants.message)) {
            extraMessage = getIntent().getStringExtra(Constants.message);
        }
        if (getIntent().hasExtra(Constants.isVip)) {
            isVip = getIntent().getBooleanExtra(Constants.isVip, false);
        }

        if (getIntent().hasExtra("IsFromPopup")) {
            fromPopup = getIntent().getStringExtra("IsFromPopup");
        }

    }

    /**
     * 刷新个人信息
     */
    private void refreshUserInfo() {
        // Reloads the signed-in user's profile. On a good reply with data it updates the `User`
        // singleton and posts "refresh_ticket" so other screens can refresh ticket counts. Null
        // data returns silently, and errors go only to the base subscriber.
        Map<String, String> pamas = new HashMap<>();
        pamas.put(Constants.controlName, "GetUserBaseInfForApp");
        pamas.put("IsGetNoCurrent", String.valueOf(1));
        pamas.put("IsLogin", "1");
        ApiRequestSender.getInstance().refreshUserData(pamas, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("刷新个人信息 --- " + response.toString());
                if (response.isReturnStatus()) {
                    LoginBean loginBean = new LoginBean();
                    LoginBean.CurrentUserInfBean userBean = (LoginBean.CurrentUserInfBean) response.getData();
                    if (userBean == null) {
                        return;
                    }
                    loginBean.setCurrentUserInf(userBean);
                    User.getInstance().updateUser(loginBean);
                    Logger.d("刷新个人信息 --- " + userBean);
                    EventBus.getDefault().post(new MessageEvent("refresh_ticket"));
                }
            }
        });
    }

    /**
     * Turns a state change into UI. Each case sets the immediate text, then posts later step
     * changes on the views so the timeline fills step by step. The delayed runnables are not
     * cancelled, so each one is guarded by `setStepHighlight` or by its own finishing check.
     */
    private void updateStatusUi() {
        if (isFinishing() || isDestroyed()) return;
        Logger.d(" -- status -- " + currentState);
        if (currentState == lastState) return;
        lastState = currentState;
        switch (currentState) {

            // State 0 means the server has no record of the call.
            case 0:
                ToastUtils.showToast("话单不存在");
                break;
            // Only state 1 starts the arrow animation; later states are drawn by its end listener.
            // A call whose first polled state is already 2 or later never animates the arrows.
            case 1: {
                startLineAnimation();
                tvClose.setText("关闭");
                tvRightContent2.setText("等待对方接通...");
                tvRightContent3.setText("");
                setStepHighlight(point1, null, tvContent1, tvRightContent1, true);
                // After 1 s step 2 lights and steps 3–5 are cleared.
                tvRightContent2.postDelayed(() -> showStepProgress(), 1000);
                break;
            }
            // Talking: step 2 at 300 ms, step 3 "waiting" at 600 ms, then "answered" at 900 ms,
            // step 4 "chatting" at 1200 ms; step 5 is cleared now.
            case 2: {
                tvClose.setText("关闭");
                tvRightContent2.setText("对方已接通");
                setStepHighlight(point1, null, tvContent1, tvRightContent1, true);
                tvRightContent2.postDelayed(() -> highlightCallingStep(), 300);
                tvRightContent3.postDelayed(() -> showWaitingAnswer(), 600);
                tvRightContent3.postDelayed(() -> showAnswered(), 900);
                tvRightContent4.postDelayed(() -> showConnecting(), 1200);
                setStepHighlight(point5, line5, tvContent5, tvRightContent5, false);
                break;
            }
            // Finished: steps 2–5 light 200 ms apart (200, 400, 600, 800 ms), and the success
            // panel with cost and times appears at 1000 ms.
            case 3: {
                tvClose.setText("关闭");
                tvRightContent4.setText("");
                setStepHighlight(point1, null, tvContent1, tvRightContent1, true);
                tvRightContent2.postDelayed(() -> highlightStep2(), 200);
                tvRightContent3.postDelayed(() -> highlightStep3(), 400);
                tvRightContent4.postDelayed(() -> highlightStep4(), 600);
                tvRightContent5.postDelayed(() -> highlightStep5(), 800);
                llSuccessView.postDelayed(() -> showCallEnded(), 1000);
                break;
            }
            // Callee unreachable: step 2 turns to "对方无法接通" at 300 ms, and the failure panel with
            // `failDesc` at 600 ms.
            case 4: {
                tvClose.setText("关闭");
                setStepHighlight(point1, null, tvContent1, tvRightContent1, true);
                tvRightContent2.postDelayed(() -> showCalleeRejected(), 300);
                setStepHighlight(point3, line3, tvContent3, tvRightContent3, false);
                setStepHighlight(point4, line4, tvContent4, tvRightContent4, false);
                setStepHighlight(point5, line5, tvContent5, tvRightContent5, false);
                llFailView.postDelayed(() -> showFailedStatus(), 600);
                break;
            }
            // Caller's own phone unreachable: step 2 at 300 ms, step 3 "您的手机无法接通" at 600 ms, and
            // the failure panel with `failDesc` at 1200 ms.
            case 5: {
                tvClose.setText("关闭");
                tvRightContent2.setText("对方已接通");
                setStepHighlight(point1, null, tvContent1, tvRightContent1, true);
                tvRightContent2.postDelayed(() -> highlightRingStep(), 300);
                tvRightContent3.postDelayed(() -> showPhoneUnreachable(), 600);
                setStepHighlight(point4, line4, tvContent4, tvRightContent4, false);
                setStepHighlight(point5, line5, tvContent5, tvRightContent5, false);
                llFailView.postDelayed(() -> showErrorStatus(), 1200);
                break;
            }
            // All steps are cleared and the failure panel opens at 300 ms. `tvError` is not
            // rewritten here, so it keeps any earlier text.
            case 6: {
                tvClose.setText("关闭");
                setStepHighlight(point1, null, tvContent1, tvRightContent1, false);
                setStepHighlight(point2, line2, tvContent2, tvRightContent2, false);
                setStepHighlight(point3, line3, tvContent3, tvRightContent3, false);
                setStepHighlight(point4, line4, tvContent4, tvRightContent4, false);
                setStepHighlight(point5, line5, tvContent5, tvRightContent5, false);
                llFailView.postDelayed(() -> showFailStatus(), 300);
                break;
            }
        }

    }

    /**
     * True between the start and end of the forward (two) and reverse (one) arrow animations.
     */
    boolean arrowTwoAnimating;
    boolean arrowOneAnimating;


    private void startLineAnimation() {
        // Forward arrow run of 1 s. It also hides the success line and shows the cloud and area
        // labels that sit between the two avatars.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_linecall_forward);
        animation.setDuration(1000);
        ivTwoArrow.startAnimation(animation);
        ivTwoArrow.setVisibility(View.VISIBLE);
        ivLineSuccess.setVisibility(View.GONE);
        tvCloud.setVisibility(View.VISIBLE);
        llArea.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                Logger.d(" -- onAnimationStart -- ");
                arrowTwoAnimating = true;
                ivTwoArrow.setImageResource(R.drawable.icon_call_arrow_red);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                arrowTwoAnimating = false;
                Logger.d("-- onAnimationEnd -- " + currentState);
                ivTwoArrow.clearAnimation();
                if (currentState == 1) {
                    // Restarting the same `Animation` object makes the arrow loop once per second
                    // for as long as the server reports state 1.
                    ivTwoArrow.startAnimation(animation);
                } else if (currentState == 2) {
                    ivTwoArrow.setImageResource(R.drawable.icon_call_arrow_green);
                    startReverseLineAnimation();
                } else if (currentState == 3) {
                    ivOneArrow.setVisibility(View.GONE);
                    ivTwoArrow.setVisibility(View.GONE);
                    llArea.setVisibility(View.GONE);
                    tvCloud.setVisibility(View.GONE);
                    ivLineSuccess.setVisibility(View.VISIBLE);
                } else if (currentState == 4) {
                    ivTwoArrow.setImageResource(R.drawable.icon_call_arrow_red);
                    ivArrowTwoFail.setVisibility(View.VISIBLE);
                } else if (currentState == 5) {
                    ivOneArrow.setVisibility(View.VISIBLE);
                    ivOneArrow.setImageResource(R.drawable.icon_call_arrow_red_back);
                    ivArrowOneFail.setVisibility(View.VISIBLE);
                    ivTwoArrow.setImageResource(R.drawable.icon_call_arrow_green);
                } else if (currentState == 6) {
                    ivOneArrow.setVisibility(View.VISIBLE);
                    ivOneArrow.setImageResource(R.drawable.icon_call_arrow_red);
                    ivArrowOneFail.setVisibility(View.VISIBLE);
                    ivTwoArrow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /**
     * Reverse arrow for the connected case: after its 1 s run both arrows turn green, and 500 ms
     * later the arrows give way to the solid success line.
     */
    private void startReverseLineAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_linecall_reverse);
        animation.setDuration(1000);
        ivOneArrow.startAnimation(animation);
        ivOneArrow.setImageResource(R.drawable.icon_call_arrow_red_back);
        ivOneArrow.setVisibility(View.VISIBLE);
        ivLineSuccess.setVisibility(View.GONE);
        tvCloud.setVisibility(View.VISIBLE);
        llArea.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.d(" -- onAnimationStart -- ");
                arrowOneAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.d(" -- onAnimationEnd -- ");
                arrowOneAnimating = false;
                ivOneArrow.setImageResource(R.drawable.icon_call_arrow_green_back);
                ivTwoArrow.setImageResource(R.drawable.icon_call_arrow_green);
                // Posted on a view so it runs on the main thread; `showSuccessLine` checks for a
                // closing page because the post can outlive it.
                ivLineSuccess.postDelayed(this::showSuccessLine, 500);
            }

            private void showSuccessLine() {
                if (isDestroyed() || isFinishing()) return;
                ivOneArrow.setVisibility(View.GONE);
                ivTwoArrow.setVisibility(View.GONE);
                llArea.setVisibility(View.GONE);
                tvCloud.setVisibility(View.GONE);
                ivLineSuccess.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shared by the three failure paths: shows the failure panel and note, hides the success and
     * calling views, then fills the recommendation list.
     */
    private void showFailView() {
        llFailView.setVisibility(View.VISIBLE);
        tvCallNote.setVisibility(View.VISIBLE);
        tvCallNote.setText("通话发起失败");
        llSuccessView.setVisibility(View.GONE);
        rlCallingView.setVisibility(View.GONE);
        Logger.d(" -- isOnline -- " + matchInfo.isOnline());
        setupContentList();
    }

    /**
     * Sets up the list each time it is called; the adapter is created only on the first call. An
     * empty or null `recommendUsers` shows the no-data layout instead of rows.
     */
    private void setupContentList() {

        rvContent.setItemAnimator(new DefaultItemAnimator());
        rvContent.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rvContent.setHasFixedSize(true);
        rvContent.setNestedScrollingEnabled(false);

        if (adapter == null) {
            adapter = new HallListAdapter(this, 102);
            adapter.openLoadAnimation();
            adapter.isFirstOnly(false);
            LoadMoreFooter loadMoreFooter = new LoadMoreFooter();
            adapter.setLoadMoreView(loadMoreFooter);
            rvContent.setAdapter(adapter);
        }

        if (null != recommendUsers && recommendUsers.size() > 0) {
            Logger.d(" --- lightAdapter = " + recommendUsers.size());
            adapter.setNewData(recommendUsers);
        } else {
            View footer = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
            adapter.setHeaderAndEmpty(true);
            adapter.setEmptyView(footer);
        }

    }

    /**
     * Resets the panels before a redial so the failure or success view from the last attempt is
     * hidden and the calling area returns.
     */
    private void showCallingView() {
        rlCallingView.setVisibility(View.VISIBLE);
        ivOneArrow.setVisibility(View.GONE);
        ivArrowOneFail.setVisibility(View.GONE);
        ivArrowTwoFail.setVisibility(View.GONE);
        llFailView.setVisibility(View.GONE);
        tvCallNote.setVisibility(View.GONE);
        llSuccessView.setVisibility(View.GONE);
        tvEvaluate.setVisibility(View.GONE);
        tvEvaluateNote.setVisibility(View.GONE);
        llArea.setVisibility(View.VISIBLE);
        tvCloud.setVisibility(View.VISIBLE);
        ivLineSuccess.setVisibility(View.GONE);
    }

    /**
     * Success panel; its text fields are filled by the caller, `showCallEnded`.
     */
    private void showSuccessView() {
        llSuccessView.setVisibility(View.VISIBLE);
        llFailView.setVisibility(View.GONE);
        tvCallNote.setVisibility(View.VISIBLE);
        rlCallingView.setVisibility(View.GONE);
        tvCallNote.setText("通话结束");
    }

    /**
     * 拨打电话
     */
    private void beginCall() {
        // Clears the one-shot notice guards and `callFinished`, so a redial sends fresh chat
        // notices and polling can continue.
        connectedSent = false;
        calledSent = false;
        finishedSent = false;
        callFinished = false;
        // The loading dialog is hidden in `onError` and at the end of `onNext`.
        showLoadingDialog(true);
        Map<String, String> pamas = new HashMap<>();
        pamas.put(Constants.userId, User.getInstance().getStringUserId());
        pamas.put(Constants.toUserId, matchInfo.getNum());
        pamas.put(Constants.controlName, "BeginCall");
        // Tells the server whether to charge a free-call ticket: 1 uses a ticket, 0 does not.
        pamas.put("UseFree", String.valueOf(useTicket ? 1 : 0));//1 使用免费通话券
        pamas.put("LineType", "1");
        if (!TextUtils.isEmpty(fromPopup)) {
            pamas.put("IsFromPopup", fromPopup);
        }
        ApiRequestSender.getInstance().beginCall(pamas, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Set once a response succeeds, so onResume polls from then on.
                if (response.isReturnStatus()) hasBeginCall = true;
                Logger.d("发起电信通话 ---- " + response.toString());
                if (isFinishing()) return;
                if (response.isReturnStatus()) {
                    CallBean bean = (CallBean) response.getData();
                    // On success the order id is kept for polling, and the area code label is
                    // filled or blanked.
                    CallBean.OnlyOneDataBean onlyOneDataBean = bean.getOnlyOneData();
                    hasCall = true;
                    orderId = onlyOneDataBean.getOrderID();
                    callerNumber = TextUtils.isEmpty(onlyOneDataBean.getCallerNumber()) ? "" : onlyOneDataBean.getCallerNumber();
                    tvAreaCode.setText(TextUtils.isEmpty(onlyOneDataBean.getAreaCode()) ? "" : onlyOneDataBean.getAreaCode());
                    if (!TextUtils.isEmpty(User.getInstance().getPhone())) {
                        String mobile = User.getInstance().getPhone();
                        Logger.d("mobile =" + mobile);
                        // Keeps the last four characters of the stored phone, e.g. a number ending
                        // 5678 gives "5678" in the step-3 label. A phone shorter than four
                        // characters makes `substring` throw.
                        mobile = User.getInstance().getPhone().substring(User.getInstance().getPhone().length() - 4, User.getInstance().getPhone().length());
                        StringBuilder sbTag = new StringBuilder();
                        sbTag.append("3.平台正在接通您尾号为");
                        sbTag.append(mobile);
                        sbTag.append("的手机，请留意平台来电");
                        tvContent3.setText(sbTag.toString());
                    }
                    // First poll runs at once; later polls are queued 4 s after each good reply.
                    pollCallStatus();
                    playRingtone();
                } else {
                    // Failure: take the ticket count if the reply carries data, offer the
                    // free-ticket dialog, show the server message, then post `PhoneStateEvent(0)`.
                    // This activity's own subscriber turns that event into `showCallFinished`,
                    // which sets `callFinished`.
                    CallBean callBean = (CallBean) response.getData();
                    if (callBean != null) {
                        freeTicketCount = callBean.getFreeCallTicketCount();
                        Logger.d("----- freeCallTicketCount =" + freeTicketCount);
                    }

                    showFreeTicketDialog();

                    ToastUtils.showToast(response.getMessageCN());
                    EventBus.getDefault().post(new PhoneStateEvent(0));

                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * Shows nothing once shown or when no tickets remain. "不用了" dismisses; "立即前往" opens the
     * benefits page and leaves the dialog open.
     */
    private void showFreeTicketDialog() {
        Logger.d("-- freeCallTicketCount = " + freeTicketCount);
        if (freeDialogShown || freeTicketCount == 0) return;
        if (freeCallDialog == null) {
            freeCallDialog = new MessageDialog(this);
            freeCallDialog.setTitle("您有一张免费通话券未使用");
            freeCallDialog.setMessage("系统为您推荐一批可免费拨打且接听率高的优质用户，赶快去试试吧");
            freeCallDialog.setNoOnclickListener("不用了", () -> {
                dismissFreeDialog();
            });
            freeCallDialog.setYesOnclickListener("立即前往", () -> {
                openBoonActivity();
            });
        }
        if (!freeCallDialog.isShowing()) {
            freeCallDialog.show();
            freeDialogShown = true;
        }
    }

    /**
     * Uses the base class's `mContext` to start the free-call recommendation page.
     */
    private void openBoonActivity() {
        Intent intent = new Intent(mContext, NewBoonActivity.class);
        mContext.startActivity(intent);
    }

    private void dismissFreeDialog() {
        freeCallDialog.dismiss();
    }

    /**
     * Marks the call finished, which stops further poll scheduling. It fills the cost, duration
     * and time labels from the last poll and broadcasts `PhoneCallFinishEvent(1)`; it does not
     * switch panels.
     */
    private void showCallFinished() {
        if (isDestroyed() || isFinishing()) return;
        callFinished = true;
        tvCount.setText("本次花费： +" + totalMoney);
        tvCallTime.setText("语聊时长：" + callMinutes + "分钟");
        tvTimeStart.setText("拨打时间：" + callStartTime);
        tvTimeEnd.setText("挂断时间：" + callEndTime);
        EventBus.getDefault().post(new PhoneCallFinishEvent(1));
    }

    /**
     * 轮询通话状态
     */
    private void pollCallStatus() {
        // Drops any pending delayed poll first, so calls from onResume, beginCall and the handler
        // never leave two 4 s poll chains running side by side.
        handler.removeMessages(msgPollStatus);
        // `orderId` may still be null when the poll runs before any call began; `HashMap` accepts
        // the null value.
        Map<String, String> pamas = new HashMap<>();
        pamas.put(Constants.controlName, "GetTelCallStatus");
        pamas.put("orderId", orderId);
        pamas.put("UseFree", String.valueOf(useTicket ? 1 : 0));//1 使用免费通话券
        ApiRequestSender.getInstance().getTelCallStatus(pamas, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("电信通话 --- " + response.toString());
                // A good reply copies every summary field, turning empty or null strings into ""
                // so the labels never print "null".
                if (response.isReturnStatus()) {
                    LineCallBean bean = (LineCallBean) response.getData();
                    LineCallBean.OnlyOneDataBean onlyOneDataBean = bean.getOnlyOneData();
                    callMinutes = onlyOneDataBean.getMinute();
                    callResult = onlyOneDataBean.getResult();
                    failDesc = TextUtils.isEmpty(onlyOneDataBean.getFailDesc()) ? "" : onlyOneDataBean.getFailDesc();
                    totalMoney = TextUtils.isEmpty(onlyOneDataBean.getTotalMoney()) ? "" : onlyOneDataBean.getTotalMoney();
                    callStartTime = TextUtils.isEmpty(onlyOneDataBean.getCallTime()) ? "" : onlyOneDataBean.getCallTime();
                    callEndTime = TextUtils.isEmpty(onlyOneDataBean.getEndTime()) ? "" : onlyOneDataBean.getEndTime();
                    // Overwritten on each poll, so the free-ticket dialog checks the latest count.
                    freeTicketCount = onlyOneDataBean.getFreeCallTicketCount();
                    Logger.d("--freeCallTicketCount = --" + freeTicketCount);
                    if (onlyOneDataBean.getRecommandUsers() != null) {
                        recommendUsers = onlyOneDataBean.getRecommandUsers();
                    }
                    onCallStateChanged(callResult, response.getMessageCN());

                    // Polling stops once showCallFinished sets callFinished, which happens on
                    // a PhoneStateEvent with state 0, or once the page is destroyed. State 3 alone
                    // does not stop it.
                    if (!callFinished && !isDestroyed()) {
                        handler.sendEmptyMessageDelayed(msgPollStatus, 4000);
                    }
                } else {
                    // 查询失败时回到主页

                    Intent intent = new Intent();
                    // When the server reports a failed query, the page opens `MainActivity` in a
                    // new task and closes. A network error goes only to the base `onError`, and no
                    // next poll is queued then.
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();


                }
            }
        });
    }

    /**
     * State 6 failure panel, opened 300 ms after the state change.
     */
    private void showFailStatus() {
        if (isFinishing() || isDestroyed()) return;
        showFailView();
    }

    /**
     * State 5 failure panel; `tvError` gets the server's `failDesc` first.
     */
    private void showErrorStatus() {
        if (isFinishing() || isDestroyed()) return;
        tvError.setText(failDesc);
        showFailView();
    }

    /**
     * The text contains "无法接通", so the highlight uses `color_call_text_selected`.
     */
    private void showPhoneUnreachable() {
        if (isFinishing() || isDestroyed()) return;
        tvRightContent3.setText("您的手机无法接通");
        setStepHighlight(point3, line3, tvContent3, tvRightContent3, true);
    }

    private void highlightRingStep() {
        setStepHighlight(point2, line2, tvContent2, tvRightContent2, true);
    }

    /**
     * State 4 failure panel, opened 600 ms after the state change, also showing `failDesc`.
     */
    private void showFailedStatus() {
        if (isFinishing() || isDestroyed()) return;
        tvError.setText(failDesc);
        showFailView();
    }

    /**
     * State 4 has already cleared step 3, which left its text hidden, so the "您已接通" text set here
     * stays invisible. Step 2 is shown with the highlight colour.
     */
    private void showCalleeRejected() {
        if (isFinishing() || isDestroyed()) return;
        tvRightContent2.setText("对方无法接通");
        tvRightContent3.setText("您已接通");
        tvRightContent2.setVisibility(View.VISIBLE);
        setStepHighlight(point2, line2, tvContent2, tvRightContent2, true);
    }

    /**
     * Opens the success panel 1 s after state 3 and fills it from the most recent poll values.
     */
    private void showCallEnded() {
        if (isFinishing() || isDestroyed()) return;
        showSuccessView();
        Logger.d(" -- callTime -- " + callMinutes);
        // 通话满 4 分钟才可评价
        if (callMinutes >= 4) {
            tvEvaluate.setVisibility(View.VISIBLE);
            tvEvaluateNote.setVisibility(View.VISIBLE);
        }
        tvCount.setText("本次花费： +" + totalMoney);
        tvCallTime.setText("语聊时长：" + callMinutes + "分钟");
        tvTimeStart.setText("拨打时间：" + callStartTime);
        tvTimeEnd.setText("挂断时间：" + callEndTime);
    }

    /**
     * Handles every tappable control on the page: avatars open profiles, the two redial buttons
     * start a new attempt, close finishes, evaluate and gift open their pages.
     */
    @OnClick({R.id.img_one_head, R.id.img_two_head, R.id.tv_close, R.id.tv_call_again, R.id.tv_evaluate,
            R.id.tv_send_gift, R.id.tv_reCall, R.id.tv_gift})
    public void onViewClicked(View view) {
        Intent intent;
        String userId;
        switch (view.getId()) {
            case R.id.img_one_head:
                userId = User.getInstance().getUserId();
                AppUtils.toUserInfoActivity(this, userId, getClass().getSimpleName());
                break;
            case R.id.img_two_head:
                if (matchInfo != null) {
                    userId = matchInfo.getNum();
                    AppUtils.toUserInfoActivity(this, userId, getClass().getSimpleName());
                }
                break;
            case R.id.tv_call_again:
            // A redial skips the recharge check and calls `beginCall` directly after resetting the
            // panels.
            case R.id.tv_reCall: // 重新拨打
                showCallingView();
                AppUtils.mobclickAgent(context, "detail_calling", "重新拨打");
                beginCall();
                break;
            case R.id.tv_close: // 关闭页面
                AppUtils.mobclickAgent(context, "detail_calling", "关闭页面");
                finish();
                break;
            case R.id.tv_evaluate: // 去评价
                // The evaluate page gets the order id and the matched user's image and nick;
                // `EvaluateSuccessEvent` later hides the button here.
                intent = new Intent(context, CallEvaluateActivity.class);
                intent.putExtra("orderid", orderId);
                intent.putExtra("data_url", matchInfo.getImg());
                intent.putExtra("nick_name", matchInfo.getNick());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.tv_send_gift:// 去赠送
            case R.id.tv_gift:
                // Builds a user record for the gift page; `Integer.valueOf` on age or sex throws
                // if either is not an integer string.
                MUserBean mUser = new MUserBean();
                mUser.setDataUrl(matchInfo.getImg());
                mUser.setNickName(matchInfo.getNick());
                mUser.setAge(Integer.valueOf(matchInfo.getAge()));
                mUser.setSex(Integer.valueOf(matchInfo.getSex()));
                mUser.setMeterNo(matchInfo.getMetroNo());
                mUser.setUserID(matchInfo.getNum());
                intent = new Intent(context, ShowGiftActivity.class);
                intent.putExtra("user_info", mUser);
                intent.putExtra("tnum", matchInfo.getNum());
                intent.putExtra("tnick", matchInfo.getNick());
                intent.putExtra("page_id", 0);
                intent.putExtra("from_page_id", 0);
                intent.putExtra("classify", 18);
                intent.putExtra("source", 7);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Dismisses the dialog, stops both arrow animations, drops queued polls, releases the
        // player and unregisters from `EventBus`. View posts are not removed here; their targets
        // check for a destroyed page themselves.
        super.onDestroy();
        if (freeCallDialog != null && freeCallDialog.isShowing()) {
            freeCallDialog.dismiss();
        }
        ivOneArrow.clearAnimation();
        ivTwoArrow.clearAnimation();
        handler.removeCallbacksAndMessages(null);
        stopPlayback();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Once an evaluation is submitted, the evaluate button and its note are hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvaluateSuccessEvent data) {
        if (tvEvaluate != null) {
            tvEvaluate.setVisibility(View.GONE);
        }
        if (tvEvaluateNote != null) {
            tvEvaluateNote.setVisibility(View.GONE);
        }
    }


    /**
     * Uses `EventBus`'s default posting thread mode. State 0 ends the call record, whether it
     * comes from `beginCall`'s failure path or elsewhere.
     */
    @Subscribe
    public void onEventMainThread(PhoneStateEvent event) {
        Log.i(TAG, "PhoneStateEvent callState=" + event.callState);
        switch (event.callState) {
            case 0:
                showCallFinished();
                break;
            case 1://网络类型不为 1 时停止轮询
                // Silences the ringtone. `removeMessages` drops only the queued poll, so a request
                // already in flight can still queue the next one.
                stopPlayback();
                if (DeviceUtils.getInstance().getNetworkType() != 1) {
                    handler.removeMessages(msgPollStatus);
                }
                break;
        }
    }


    @Subscribe
    public void onEventMainThread(SetNoEvaluateCountEvent event) {
        // The event may arrive while the page is closing; the guard skips view updates then.
        if (isDestroyed() || isFinishing()) return;
        tvEvaluate.setVisibility(View.GONE);
        tvEvaluateNote.setVisibility(View.GONE);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A bundle without the key restores `hasCall` as true.
        hasCall = savedInstanceState.getBoolean("hasCall", true);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(" -- isBeginCall -- " + hasBeginCall);
        // Resuming after a call began polls at once; `pollCallStatus` first drops any queued poll,
        // so the chain is not doubled.
        if (hasBeginCall)
            pollCallStatus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putBoolean("hasCall", hasCall);
        super.onSaveInstanceState(outState, outPersistentState);

    }

    /**
     * Reacts to the recharge prompt shown by `checkCallTimes`.
     */
    class RechargeDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dialog == null)
                return;
            BaseDialog baseDialog = (BaseDialog) dialog;
            // Confirming opens the recharge page and keeps this one open without starting a call;
            // any other dismissal closes the page.
            if (baseDialog.getRequestId() == requestId) {
                if (((CallDurationDialog) dialog).isConfirm()) {
                    MyBalanceActivity.openRechargeActivity(context, true);
                } else {
                    finish();
                }
            }
        }
    }


    /**
     * Loads the ringtone asset into `mediaPlayer`, prepares it asynchronously and sets looping and
     * the three listeners. Playback then starts from the prepared listener. The asset descriptor
     * is closed right after `setDataSource`. An `IOException` is only printed, and the call
     * proceeds without a ringtone.
     */
    public void startPlay() {
        try {
            assetManager = getAssets();

            if (null != assetManager) {
                audioFd = assetManager.openFd(audioName);
            }
            if (mediaPlayer != null && null != audioFd) {
                mediaPlayer.setDataSource(audioFd.getFileDescriptor(),
                        audioFd.getStartOffset(), audioFd.getLength());
                mediaPlayer.prepareAsync();
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(mp -> startPlayback(mp));
                mediaPlayer
                        .setOnErrorListener((mp, what, extra) -> onPlaybackError(mp, what, extra));
                mediaPlayer.setOnCompletionListener(mp -> restartPlayback(mp));
                audioFd.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
