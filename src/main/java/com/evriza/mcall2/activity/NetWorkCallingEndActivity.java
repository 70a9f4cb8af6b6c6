/*
 * Shows the screen after a network call ends: both parties, the call length in minutes, and
 * buttons to follow, send a gift, evaluate or close. onCreate registers with EventBus and binds
 * the views. It then sets up the title bar, which also starts a server refresh of the current
 * user's profile. Next it reads the call's NetWorkUserInfo and minutes from the intent to decide
 * which buttons are visible. callInfo is set once there and then read by onClick, handleAttention
 * and the AttentionEvent handler. onDestroy posts an OpenMatchingEvent and unregisters from
 * EventBus.
 */
package com.evriza.mcall2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.AttentionEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.OpenMatchingEvent;
import com.evriza.mcall2.entity.event.SetNoEvaluateCountEvent;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.domain.HXUserInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NetWorkCallingEndActivity extends MCallFragmentActivity {

    @BindView(R.id.img_form_head)
    ImageView img_fromHead;
    @BindView(R.id.img_toHead)
    ImageView img_toHead;
    @BindView(R.id.tv_form_name)
    TextView tv_formName;
    @BindView(R.id.tv_toName)
    TextView tv_toName;
    @BindView(R.id.txt_totalTime)
    TextView txt_callTime;//通话时长
    @BindView(R.id.txt_from_attention)
    TextView txt_from_attention;
    @BindView(R.id.txt_to_attention)
    TextView txt_to_attention;
    @BindView(R.id.tv_evaluateGetScore)
    TextView tvEvaluateGetScore;
    @BindView(R.id.txt_evaluate)
    TextView txt_evaluate;
    /**
     * Stays null when the intent has no call-info extra; onClick then allows only the close
     * action.
     */
    private NetWorkUserInfo callInfo;
    /**
     * Call length in whole minutes from the calling_time extra; it decides whether evaluation is
     * offered.
     */
    private int time;
    private User currentUser;

    ///加载titleBar
    private void initTitleBar() {
        // Hides the title and left icon and shows only the right-hand text as the close button.
        txtTitle = (TextView) findViewById(R.id.txt_title);
        findViewById(R.id.img_left).setVisibility(View.GONE);
        txtTitle.setVisibility(View.GONE);

        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setText("关闭");
        txtRight.setTextColor(ContextCompat.getColor(this, R.color.pink_protocol));
        txtRight.setVisibility(View.VISIBLE);

        // The profile refresh is started from here, so it runs once per creation and before the
        // call info is read.
        refreshUserInfo();
    }

    ///加关注和取消关注
    private void handleAttention(final int type) {
        // type 1 follows the callee: the request uses toNum and toMeterNo, and the chat user info
        // is built from the caller's data. type 2 follows the caller, the other way round.
        boolean isAttention = false;
        String focusID = "";
        HXUserInfo userInfo = new HXUserInfo();
        //type =1 处理被叫 type = 2 处理主叫
        switch (type) {
            case 1:
                focusID = callInfo.getToNum();
                // Sends 1 to follow when the relationship flag is false and 0 when it is already
                // set, through the isAttention?1:0 argument below.
                isAttention = !callInfo.isFromAttentionTo();
                userInfo = AppUtils.getSingleChatUserInfo(callInfo.getFromNum(), callInfo.getFromImg(), callInfo.getFromNick(), AppUtils.parseAge(callInfo.getFromAge()), callInfo.getFromSex());
                break;
            case 2:
                focusID = callInfo.getFromNum();
                isAttention = !callInfo.isToAttentionFrom();
                userInfo = AppUtils.getSingleChatUserInfo(callInfo.getToNum(), callInfo.getToImg(), callInfo.getToNick(), AppUtils.parseAge(callInfo.getToAge()), callInfo.getToSex());
                break;
        }
        showLoadingDialog(false);
        AppUtils.handleAttentionList(focusID, new ChatRequestObserver(type == 1 ? callInfo.getToMeterNo() : callInfo.getMeterNo(), userInfo, isAttention?1:0) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // Once the activity is finishing, the response is ignored, which also skips hiding
                // the loading dialog.
                if (isFinishing()) return;
                try {
                    // Only a successful response hides the pressed button; on failure it stays
                    // visible so the user can press it again.
                    if (baseResponse.isReturnStatus()) {
                        ToastUtils.showToast(baseResponse.getMessageCN());
                        callInfo.setFromAttentionTo(true);
                        if (type == 1) {
                            txt_to_attention.setVisibility(View.GONE);
                        } else {
                            txt_from_attention.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the response are caught here so that the loading dialog is
                    // still hidden below.
                    e.printStackTrace();
                }
                hideLoadingDialog();
            }

        });
    }

    @OnClick({R.id.img_form_head, R.id.img_toHead, R.id.txt_send_gift, R.id.txt_from_attention, R.id.txt_to_attention, R.id.txt_evaluate, R.id.txt_right})
    public void onClick(View v) {
        // Without call info every target below would dereference null, so only the close button is
        // allowed through.
        if (null == callInfo && v.getId() != R.id.txt_right) return;
        switch (v.getId()) {
            case R.id.img_form_head:
                AppUtils.toUserInfoActivity(this, callInfo.getFromNum(), getClass().getSimpleName());
                break;
            case R.id.img_toHead:
                AppUtils.toUserInfoActivity(this, callInfo.getToNum(), getClass().getSimpleName());
                break;
            case R.id.txt_right:
                AppUtils.mobclickAgent(NetWorkCallingEndActivity.this, "netcall_ending", "关闭页面");
                finish();
                break;
            case R.id.txt_send_gift:
                String mUserID;
                String nickName;
                String dataUrl;
                int sex;
                int age;
                String meterNo;
                // True when the current account is the callee; the gift then goes to the caller,
                // otherwise to the callee. For example, if the account equals toNum, the fromNum
                // side's image, nick, age, sex and meter number fill the MUserBean.
                boolean isFrom = callInfo.getToNum().equals(AppUtils.getCurrentAccount());
                MUserBean mUserBean = new MUserBean();
                dataUrl = isFrom ? callInfo.getFromImg() : callInfo.getToImg();
                nickName = isFrom ? callInfo.getFromNick() : callInfo.getToNick();
                // The age string is parsed with Integer.valueOf, so a non-numeric age throws
                // NumberFormatException at this point.
                age = Integer.valueOf(isFrom ? callInfo.getFromAge() : callInfo.getToAge());
                sex = isFrom ? callInfo.getFromSex() : callInfo.getToSex();
                meterNo = isFrom ? callInfo.getMeterNo() : callInfo.getToMeterNo();
                mUserID = isFrom ? callInfo.getFromNum() : callInfo.getToNum();
                mUserBean.setDataUrl(dataUrl);
                mUserBean.setNickName(nickName);
                mUserBean.setAge(age);
                mUserBean.setSex(sex);
                mUserBean.setMeterNo(meterNo);
                mUserBean.setUserID(mUserID);
                AppUtils.mobclickAgent(NetWorkCallingEndActivity.this, "netcall_ending", "点击送礼物");
                Intent giftIntent = new Intent(this, ShowGiftActivity.class);
                giftIntent.putExtra("user_info", mUserBean);
                giftIntent.putExtra("page_id", 0);
                giftIntent.putExtra("from_page_id", 0);
                giftIntent.putExtra("classify", 18);
                giftIntent.putExtra("source", 6);
                // tnum and tnick repeat the same other-party choice as isFrom above.
                giftIntent.putExtra("tnum", callInfo.getToNum().equals(AppUtils.getCurrentAccount()) ? callInfo.getFromNum() : callInfo.getToNum());
                giftIntent.putExtra("tnick", callInfo.getToNum().equals(AppUtils.getCurrentAccount()) ? callInfo.getFromNick() : callInfo.getToNick());
                giftIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(giftIntent);
                break;
            case R.id.txt_evaluate:
                String mMessageHead;
                String mMessageName;
                // The evaluation screen shows the other party's image and nickname, picked the
                // same way as for gifts.
                boolean isCallee = callInfo.getToNum().equals(AppUtils.getCurrentAccount());
                mMessageHead = isCallee ? callInfo.getFromImg() : callInfo.getToImg();
                mMessageName = isCallee ? callInfo.getFromNick() : callInfo.getToNick();
                AppUtils.mobclickAgent(NetWorkCallingEndActivity.this, "netcall_ending", "点击评价");
                Intent intent = new Intent();
                intent.setClass(this, CallEvaluateActivity.class);
                intent.putExtra("orderid", callInfo.getOrderid());
                intent.putExtra("sex", callInfo.getToSex());
                intent.putExtra("data_url", mMessageHead);
                intent.putExtra("nick_name", mMessageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // The from label follows the caller (type 2), and the to label below follows the
            // callee (type 1).
            case R.id.txt_from_attention:
                AppUtils.mobclickAgent(NetWorkCallingEndActivity.this, "netcall_ending", "点关注");
                handleAttention(2);
                break;
            case R.id.txt_to_attention:
                AppUtils.mobclickAgent(NetWorkCallingEndActivity.this, "netcall_ending", "点关注");
                handleAttention(1);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.mobclickAgent(this,"netcall_ending");
        // The activity is registered before its views are bound, so an event could arrive before
        // initCallInfo has set callInfo.
        EventBus.getDefault().register(this);
        setContentView(R.layout.network_call_end_activity);
        // Binding must happen before initTitleBar and initCallInfo, because both touch the bound
        // views.
        ButterKnife.bind(this);
        initTitleBar();
        initCallInfo();
        // These flags keep the screen on and let the activity show over the lock screen after the
        // call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    private void initCallInfo() {
        currentUser = User.getInstance();
        // With no current user, or no call info at 480, the method returns early and also skips
        // the call-time and evaluate setup below.
        if (currentUser == null) return;
        immersionBar.statusBarDarkFont(true).init();
        if (getIntent().hasExtra("callingToUserInfo")) {
            callInfo = (NetWorkUserInfo) getIntent().getExtras().getSerializable("callingToUserInfo");
            if (null == callInfo) return;
            //主叫
            ImageLoader.getInstance().loadCircleImage(this, img_fromHead, callInfo.getFromImg());
            tv_formName.setText(callInfo.getFromNick());
            //被叫
            ImageLoader.getInstance().loadCircleImage(this, img_toHead, callInfo.getToImg());
            tv_toName.setText(callInfo.getToNick());
            // If the current user is the callee, only the button to follow the caller can show,
            // and only while the callee does not follow them yet. The else branch is the mirror
            // case for the caller.
            if (currentUser.getUserId().equals(callInfo.getToNum())) {
                txt_to_attention.setVisibility(View.GONE);
                if (!callInfo.isToAttentionFrom()) {
                    txt_from_attention.setVisibility(View.VISIBLE);
                } else {
                    txt_from_attention.setVisibility(View.GONE);
                }
            } else {
                txt_from_attention.setVisibility(View.GONE);
                if (!callInfo.isFromAttentionTo()) {
                    txt_to_attention.setVisibility(View.VISIBLE);
                } else {
                    txt_to_attention.setVisibility(View.GONE);
                }
            }
        }
        // Defaults to 0 when the extra is missing. Evaluation appears only for more than three
        // minutes: 3 hides it, 4 shows it.
        time = getIntent().getIntExtra("calling_time", 0);
        txt_callTime.setText("您本次通话" + time + "分钟");
        Logger.d("通话时长 --- " + time);
        if (time > 3) {
            txt_evaluate.setVisibility(View.VISIBLE);
            tvEvaluateGetScore.setVisibility(View.VISIBLE);
        } else {
            txt_evaluate.setVisibility(View.GONE);
            tvEvaluateGetScore.setVisibility(View.GONE);
        }
    }

    private void refreshUserInfo() {
        Map<String, String> params = new HashMap<>();
        // Asks the server for the logged-in user's base info; the other two flags are sent as "1".
        params.put(Constants.controlName, "GetUserBaseInfForApp");
        params.put("IsGetNoCurrent", "1");
        params.put("IsLogin", "1");
        ApiRequestSender.getInstance().refreshUserData(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("刷新个人信息 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    LoginBean loginResult = new LoginBean();
                    // The response data is cast to CurrentUserInfBean; a null result ends the
                    // handler without updating the user.
                    LoginBean.CurrentUserInfBean currentUserInfBean = (LoginBean.CurrentUserInfBean) baseResponse.getData();
                    if (currentUserInfBean == null) return;
                    loginResult.setCurrentUserInf(currentUserInfBean);
                    // The singleton user is updated through a LoginBean wrapper, and then
                    // listeners are told with a refresh_ticket MessageEvent.
                    User.getInstance().updateUser(loginResult);
                    Logger.d("刷新个人信息 --- " + currentUserInfBean);
                    EventBus.getDefault().post(new MessageEvent("refresh_ticket"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Other screens are notified before this one unregisters, so it has stopped receiving
        // events once destruction finishes.
        EventBus.getDefault().post(new OpenMatchingEvent());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(AttentionEvent event) {
        // isFrom is true when the current user is the caller, so the button that matters is the
        // one for following the callee. A true isAttention hides it and false shows it again.
        boolean isFrom = !currentUser.getUserId().equals(callInfo.getToNum());
        TextView attention;
        if (event.isAttention) {
            attention = isFrom ? txt_to_attention : txt_from_attention;
            attention.setVisibility(View.GONE);
        } else {
            attention = isFrom ? txt_to_attention : txt_from_attention;
            attention.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEventMainThread(SetNoEvaluateCountEvent event) {
        // Both the evaluate button and its score hint are hidden together, matching how
        // initCallInfo shows them as a pair.
        txt_evaluate.setVisibility(View.GONE);
        tvEvaluateGetScore.setVisibility(View.GONE);
    }
}
