/*
 * Shows a screen that lets the user choose between a network call and a phone call to another
 * user, driven by the call status, target user and topic passed in the launching Intent. onCreate
 * binds the views in initViews, then initData reads the extras and sets the fee texts, colors and
 * clickability from callInfo. onClick checks line maintenance, single-free mode, free tickets and
 * recharge flags, then either starts the matching call screen or shows a ConfirmDialog that leads
 * to VIP or recharge. Starting either call passes the limits and user info onward, finishes this
 * screen and posts a finish_activity event on EventBus. The launch tag is kept in a static field
 * and exposed through getTag.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.SpecialGravity;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.MatchInfo;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.CallStatusBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class PhoneCallActivity extends MCallFragmentActivity implements View.OnClickListener {

    /**
     * Call-type codes for handleCallType: NET leads to freeNetCall and PHONE leads to
     * showPhoneCallDialog.
     */
    private static final int NET = 1;
    private static final int PHONE = 2;

    /**
     * closeImage
     */
    private ImageView closeImage;

    /**
     * headImage
     */
    private ImageView headImage;
    private TextView netWorkFeeView;
    private TextView phoneFeeView;
    private TextView callTipsView;
    private TextView attentionView;
    private TextView netWorkTitleView;
    private LinearLayout netWorkLayout;
    private LinearLayout phoneLayout;
    private TextView phoneTitleView;
    /**
     * Set to this activity in onCreate before initViews and initData, so the lambdas and helpers
     * can use it as the Context.
     */
    private Activity activity;
    private NetWorkUserInfo targetUserInfo;
    private String topic;
    private boolean isCalledOnline;
    /**
     * Call status read from the Intent. It decides the fee texts, which options are clickable and
     * which branch a click takes.
     */
    private CallStatusBean.OnlyOneDataBean callInfo;
    /**
     * Because this is static, it holds the tag of the most recently created instance and stays
     * readable through getTag after this screen closes.
     */
    private static String tag;

    /**
     * Must run after initViews because it writes to the bound views. Without a NetWorkUserInfo
     * extra it returns after setting the fee visibility, which leaves the rest of the screen at
     * its layout defaults.
     */
    private void initData() {
        isCalledOnline = getIntent().getBooleanExtra("isCalledOnline", false);
        targetUserInfo = (NetWorkUserInfo) getIntent().getSerializableExtra("NetWorkUserInfo");
        callInfo = (CallStatusBean.OnlyOneDataBean) getIntent().getSerializableExtra("callInfo");
        topic = getIntent().getStringExtra("topicStr");
        tag = getIntent().getStringExtra("tag");
        AppUtils.mobclickAgent(activity, "phone_call_dialog", tag);
        // INVISIBLE rather than GONE keeps the layout space of both fee lines for a signed-out
        // user.
        if (User.getInstance().isSignOut()) {
            netWorkFeeView.setVisibility(View.INVISIBLE);
            phoneFeeView.setVisibility(View.INVISIBLE);
        } else {
            netWorkFeeView.setVisibility(View.VISIBLE);
            phoneFeeView.setVisibility(View.VISIBLE);
        }
        String fromNick = User.getInstance().getNickName();
        if (targetUserInfo == null) {
            return;
        }
        targetUserInfo.setFromNick(fromNick);//名字
        ImageLoader.getInstance().loadCircleImage(activity, headImage, callInfo.getToUserSmallDataUrl());
        // The fee text is chosen in priority order: a free ticket first, then single-free mode
        // with the remaining free minutes in pink, then the price strings from callInfo. For
        // example, freeCount 1 with onlyFree true still shows the ticket text.
        if (callInfo.getFreeCount() > 0) {
            netWorkFeeView.setText("本次使用一张免费通话券");
            phoneFeeView.setText("本次使用一张免费通话券");
        } else if (callInfo.isOnlyFree()) {
            netWorkFeeView.setText("剩余免费时长：" + callInfo.getCanUseFreeMinute() + "分钟");
            netWorkFeeView.setTextColor(ContextCompat.getColor(activity, R.color.pink_protocol));
            phoneFeeView.setText("剩余免费时长：" + callInfo.getCanUseFreeMinute() + "分钟");
            phoneFeeView.setTextColor(ContextCompat.getColor(activity, R.color.pink_protocol));
            // The tag is compared with NewBoonActivity's simple class name, so the attention note
            // is hidden only for launches tagged with that name.
            if (NewBoonActivity.class.getSimpleName().equals(tag)) {
                attentionView.setVisibility(View.GONE);
            } else {
                attentionView.setVisibility(View.VISIBLE);
            }
        } else {
            netWorkFeeView.setText(callInfo.getShowNetCallMoney());
            attentionView.setVisibility(View.GONE);
            phoneFeeView.setText(callInfo.getShowCallMoney());
        }

        //如果是VIP前缀处理
        if (callInfo.getCallDesc().contains("开通VIP")) {
            //富文本形式
            SimplifySpanBuild spanBuilder = new SimplifySpanBuild(activity, callTipsView);
            spanBuilder.appendNormalText(callInfo.getCallDesc()).appendSpecialUnit(
                    new SpecialTextUnit("立即开通VIP>").setTextSize(12)
                            .setGravity(SpecialGravity.CENTER)
                            .setSpecialTextColor(0xffff7591));

            callTipsView.setText(spanBuilder.build());
        } else {
            //普通形式
            callTipsView.setText(callInfo.getCallDesc());
        }
        // If the callee is offline, the network option is made unclickable and its title and fee
        // are grayed.
        if (callInfo.isIsOnline()) {//网络电话在线状态
            netWorkLayout.setClickable(true);
            netWorkTitleView.setTextColor(ContextCompat.getColor(activity, R.color.deep_black));
        } else {
            netWorkLayout.setClickable(false);
            netWorkTitleView.setTextColor(ContextCompat.getColor(activity, R.color.gray_hint));
            netWorkFeeView.setTextColor(ContextCompat.getColor(activity, R.color.gray_hint));
        }
        // This runs after the fee texts are set, so for an overseas caller or callee it replaces
        // the phone fee text with the unsupported notice and disables the option.
        if (callInfo.isToUserIsOverseas() || callInfo.isIsOverseas()) {//如果主叫用户 或者被叫用户 是海外用户，则该功能不可点击
            phoneLayout.setClickable(false);
            phoneTitleView.setTextColor(ContextCompat.getColor(activity, R.color.gray_hint));
            //手机电话文字处理
            phoneFeeView.setText("暂不支持海外手机用户");
            phoneFeeView.setTextColor(ContextCompat.getColor(activity, R.color.gray_hint));
        }
        // A callee whose mobile check fails also disables the phone option, but the fee text set
        // earlier is kept.
        if (!callInfo.isToUserIsMobileOk()) {
            phoneLayout.setClickable(false);
            phoneTitleView.setTextColor(ContextCompat.getColor(activity, R.color.gray_hint));
            phoneFeeView.setTextColor(ContextCompat.getColor(activity, R.color.gray_hint));
        }
        // The guide screen is shown once, only for launches tagged from the user profile. The flag
        // is saved right after so later launches skip the guide.
        if (!PreferenceUtils.getBoolean(activity, "show_call_dialog", false) && "用户资料".equals(tag)) {
            startActivity(new Intent(this, PhoneGuideActivity.class));
            //跳转到拨打电话的引导页面
            PreferenceUtils.putBoolean(activity, "show_call_dialog", true);
        }
    }

    /**
     * Called only from the single-free branches of onClick. Any type other than NET or PHONE does
     * nothing.
     */
    private void handleCallType(int type) {
        switch (type) {
            case NET:
                freeNetCall();
                break;
            case PHONE:
                showPhoneCallDialog();
                break;
        }
    }

    /**
     * Must run before initData. The guide overlay's acknowledge button lives in this same layout,
     * and onClick hides that overlay.
     */
    private void initViews() {
        closeImage = (ImageView) findViewById(R.id.img_close);//关闭
        headImage = (ImageView) findViewById(R.id.img_toHead);//头像
        netWorkFeeView = (TextView) findViewById(R.id.txt_netWorkFee);// 网络电话计费
        phoneFeeView = (TextView) findViewById(R.id.txt_phoneFee);// 手机通话计费
        callTipsView = (TextView) findViewById(R.id.txt_callTips);//底下小字，是否开通VIP
        netWorkTitleView = (TextView) findViewById(R.id.txt_netWorkTitle);//网络电话标题
        netWorkLayout = (LinearLayout) findViewById(R.id.ll_netWork);//网络电话布局
        attentionView = (TextView) findViewById(R.id.txt_attention);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);//手机通话布局
        phoneTitleView = (TextView) findViewById(R.id.txt_phoneTitle);//手机通话标题

        closeImage.setOnClickListener(this);
        netWorkLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        callTipsView.setOnClickListener(this);
        findViewById(R.id.btn_guideKnow).setOnClickListener(this);
    }

    /**
     * 单免时间内点击提示
     */
    private void showPhoneCallDialog() {
        String showWindowMsg = callInfo.getShowWindowMsg();
        boolean userIsVIP = callInfo.isUserIsVIP();
        // If single-free mode allows the call, it starts right away. Otherwise the message
        // decides: an empty message does nothing, a non-VIP user gets a two-button dialog offering
        // VIP, and a VIP user gets one button that only dismisses.
        if (callInfo.isOnlyFreeCanCall()) {
            //单免范围内可以呼叫
            startPhoneCall();
        } else {
            //提示语
            if (TextUtils.isEmpty(showWindowMsg)) {
                return;
            }
            if (!userIsVIP) {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setMessage(showWindowMsg);
                dialog.setYesOnclickListener("马上开通VIP", () -> {
                    openVipFromPhoneDialog(dialog);
                });
                dialog.setNoOnclickListener("知道了", () -> {
                    dismissPhoneCancelDialog(dialog);
                });
                dialog.show();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setMessage(showWindowMsg);
                dialog.setYesOnclickListener("知道了", () -> {
                    dismissPhoneSingleDialog(dialog);
                });
                // Single-button mode, so only the yes listener set above is offered.
                dialog.setSingleBtn(true);
                dialog.show();
            }

        }
    }

    /**
     * 取消弹窗
     *
     * @param dialog
     */
    private static void dismissPhoneCancelDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Used by the low-balance dialog of the phone option. The recharge screen opens before the
     * dialog is dismissed.
     */
    private void openRechargeFromPhoneDialog(ConfirmDialog dialog) {
        MyBalanceActivity.openRechargeActivity(activity);
        dialog.dismiss();
    }

    private void openVipFromPhoneDialog(ConfirmDialog dialog) {
        Intent intent = new Intent(activity, VipOpenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        dialog.dismiss();
    }

    private static void dismissPhoneSingleDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    private void openVipFromNetDialog(ConfirmDialog dialog) {
        Intent intent = new Intent(activity, VipOpenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        dialog.dismiss();
    }

    private static void dismissNetSingleDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    /**
     * 取消弹窗
     *
     * @param dialog
     */
    private static void dismissNetCancelDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    private void openRechargeFromNetDialog(ConfirmDialog dialog) {
        MyBalanceActivity.openRechargeActivity(activity);
        dialog.dismiss();
    }

    /**
     * 去网络通话
     */
    private void startNetWorkCall() {
        // Sends the waiting screen the topic, the free-ticket flag, both minute limits, the target
        // user, the source tag, the network message and the VIP flag. The analytics label follows
        // the same ticket check as the flag.
        Intent intent = new Intent(activity, NetWorkCallWaittingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topic", topic);
        if (callInfo.getFreeCount() > 0) {
            intent.putExtra("useTicket", true);
            AppUtils.mobclickAgent(activity, "phone_call_dialog", "网络线路使用免费券");
        } else {
            intent.putExtra("useTicket", false);
            AppUtils.mobclickAgent(activity, "phone_call_dialog", "网络线路非免费券");
        }
        intent.putExtra("netCallTimes", callInfo.getNetMaxMinutes());
        intent.putExtra("callTimes",callInfo.getMaxMinutes());
        // The target user is marked free only in single-free mode with minutes left. For example,
        // onlyFree true with 0 minutes gives false. The flag must be set before the object is put
        // into the Intent.
        targetUserInfo.setUserFree(callInfo.isOnlyFree() && callInfo.getCanUseFreeMinute() > 0);//单免情况下，剩余单免时长大于0
        intent.putExtra("callingToUserInfo", this.targetUserInfo);
        Logger.d("toNetWorkCalling userInfo =" + new Gson().toJson(targetUserInfo));
        intent.putExtra("fromPage", tag);
        intent.putExtra(Constants.message, callInfo.getNetShowWindowMsg());
        intent.putExtra(Constants.isVip, callInfo.isUserIsVIP());
        activity.startActivity(intent);
        // Finishes this screen first, then posts finish_activity for any EventBus subscribers to
        // react to.
        dismiss();
        EventBus.getDefault().post(new MessageEvent("finish_activity"));
    }

    /**
     * 免费网络电话
     */
    public void freeNetCall() {

        String netShowWindowMsg = callInfo.getNetShowWindowMsg();
        boolean userIsVIP = callInfo.isUserIsVIP();


        // Works like showPhoneCallDialog, but uses the network-specific can-call flag and message.
        if (callInfo.isNetOnlyFreeCanCall()) {
            //单免范围内可以呼叫
            startNetWorkCall();
        } else {
            //提示语
            if (TextUtils.isEmpty(netShowWindowMsg)) {
                return;
            }
            if (!userIsVIP) {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setMessage(netShowWindowMsg);
                dialog.setYesOnclickListener("马上开通VIP", () -> {
                    openVipFromNetDialog(dialog);
                });
                dialog.setNoOnclickListener("知道了", () -> {
                    dismissNetCancelDialog(dialog);
                });
                dialog.show();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setMessage(netShowWindowMsg);
                dialog.setYesOnclickListener("知道了", () -> {
                    dismissNetSingleDialog(dialog);
                });
                dialog.setSingleBtn(true);
                dialog.show();
            }
        }
    }

    /**
     * 去手机通话
     */
    private void startPhoneCall() {
        // Copies the callee's fields into a MatchInfo parcel for DetailCallActivity. Sex and meter
        // number are turned into strings by string concatenation.
        MatchInfo toUser = new MatchInfo();
        toUser.setNum(targetUserInfo.getToNum());
        toUser.setNick(targetUserInfo.getToNick());
        toUser.setImg(targetUserInfo.getToImg());
        toUser.setAge(targetUserInfo.getToAge());
        toUser.setSex("" + targetUserInfo.getToSex());
        toUser.setMetroNo("" + targetUserInfo.getToMeterNo());

        Bundle bundle = new Bundle();
        bundle.putParcelable("to_user", toUser);
        Intent intent = new Intent();
        intent.setClass(activity, DetailCallActivity.class);
        // The ticket flag and the analytics label follow the same freeCount check as in
        // startNetWorkCall.
        if (callInfo.getFreeCount() > 0) {
            intent.putExtra("isUseTicket", true);
            AppUtils.mobclickAgent(activity, "phone_call_dialog", "电信线路使用免费券");
        } else {
            intent.putExtra("isUseTicket", false);
            AppUtils.mobclickAgent(activity, "phone_call_dialog", "电信线路非免费券");
        }
        intent.putExtra("callTimes",callInfo.getMaxMinutes());
        intent.putExtra("callingToUserInfo", this.targetUserInfo);
        intent.putExtra("topic", topic);
        // The network limit is passed along with the phone limit, as startNetWorkCall also does.
        intent.putExtra("netCallTimes", callInfo.getNetMaxMinutes());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        intent.putExtra(Constants.message, callInfo.getShowWindowMsg());
        intent.putExtra(Constants.isVip, callInfo.isUserIsVIP());
        activity.startActivity(intent);
        dismiss();
        //关闭其它activity
        EventBus.getDefault().post(new MessageEvent("finish_activity"));
    }

    /**
     * 关闭
     */
    public void dismiss() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // When no target user was passed in, every click except close is ignored, so the call
        // handlers always have targetUserInfo.
        if (v.getId() != R.id.img_close && this.targetUserInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_guideKnow:
                // Hides all five views of the guide overlay.
                findViewById(R.id.btn_guideKnow).setVisibility(View.GONE);
                findViewById(R.id.tv_guideTips).setVisibility(View.GONE);
                findViewById(R.id.iv_guideArrow).setVisibility(View.GONE);
                findViewById(R.id.ll_guidePhone).setVisibility(View.GONE);
                findViewById(R.id.iv_guideBg).setVisibility(View.GONE);
                break;
            case R.id.img_close:
                AppUtils.mobclickAgent(activity, "phone_call_dialog", "关闭页面");
                this.dismiss();
                break;
            case R.id.ll_netWork: {//点击网络电话，如果不弹限制语句，直接进入网络电话页，如果弹，弹限制语句
                // The maintenance check comes first, so a disabled line shows the toast even in
                // single-free mode.
                if (!callInfo.isNetCallEnale()) {
                    ToastUtils.showToast("线路维护中，请选择其它线路！");
                    return;
                }
                if (callInfo.isOnlyFree()) {//单免
                    handleCallType(NET);
                } else {
                    // Outside single-free mode, the call starts directly if there is a free ticket
                    // or the recharge flag is false. Only when there is no ticket and the flag is
                    // set does the low-balance dialog appear; for example, freeCount 0 with
                    // isNetRecharge true shows the dialog.
                    if (callInfo.getFreeCount() > 0 || !callInfo.isIsNetRecharge()) {
                        startNetWorkCall();
                    } else {
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setMessage("您的余额已不足，请充值后再试试吧");
                        // Cancel only closes the dialog, while the recharge button also opens the
                        // recharge screen.
                        dialog.setNoOnclickListener("取消", dialog::dismiss);
                        dialog.setYesOnclickListener("去充值", () -> openRechargeFromNetDialog(dialog));
                        dialog.show();
                    }
                }
            }

            break;
            case R.id.ll_phone:
                if (!callInfo.isCallEnale()) {
                    ToastUtils.showToast("线路维护中，请选择其它线路！");
                    return;
                }
                // Only the phone option must pass this AppUtils check, and it runs after the
                // maintenance check but before the free-mode branch.
                if (!AppUtils.noPhoneToBindPhoneActivity(activity)) return;
                if (callInfo.isOnlyFree()) {//单免
                    handleCallType(PHONE);
                } else {//如果不弹限制语句，直接进入手机电话页，如果弹，弹限制语句
                    // Follows the same rule as the network branch, using the phone-line recharge
                    // flag.
                    if (callInfo.getFreeCount() > 0 || !callInfo.isIsRecharge()) {
                        startPhoneCall();
                    } else {
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setMessage("您的余额已不足，请充值后再试试吧");
                        dialog.setNoOnclickListener("取消", dialog::dismiss);
                        dialog.setYesOnclickListener("去充值", () -> {
                            openRechargeFromPhoneDialog(dialog);
                        });
                        dialog.show();
                    }
                }

                break;
            case R.id.txt_callTips:
                //开通vip
                Intent intent = new Intent(activity, VipOpenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                break;
        }
    }

    /**
     * Order matters: activity must be set and the views bound before initData uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_call);
        activity = this;
        initViews();
        initData();
    }

    /**
     * Returns the static tag from the latest instance's Intent. It is null before any instance has
     * run initData or when the extra was absent.
     */
    public static String getTag() {
        return tag;
    }
}
