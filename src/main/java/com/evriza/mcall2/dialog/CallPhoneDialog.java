/*
 * Shows a bottom-sheet dialog where the user picks one of three call lines (network, phone or
 * double room) to reach another user, then launches the matching call screen. The constructor
 * inflates and wires the sheet and starts fetching the help text. show() then stores the target
 * user, the server's call status and the topic, fills the fee and tip texts, and enables or
 * disables each line. Clicks run through onClick, which checks whether the line is available, the
 * free-minute state and the ticket count. It then either starts the call activity or opens the
 * shared ConfirmDialog with buy, recharge or dismiss actions, and dismissing such a prompt fetches
 * the user's free tickets, which may open another prompt.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.DetailCallNewActivity;
import com.evriza.mcall2.activity.DoubleRoomAnswerCallActivity;
import com.evriza.mcall2.activity.FreeTimeActivity;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.NetWorkCallWaittingActivity;
import com.evriza.mcall2.activity.NewBoonActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.MatchInfo;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.AppCallConfig;
import com.evriza.mcall2.entity.bean.CallStatusBean;
import com.evriza.mcall2.entity.bean.TicketBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance is meant to be reused across show() calls, so every show() rebinds texts and
 * enabled states from the new call status; it listens to its own row and button clicks.
 */
public class CallPhoneDialog implements View.OnClickListener {
    /**
     * Created once in setupDialog and reused, so its views keep whatever state the last show()
     * left.
     */
    private BottomSheetDialog dialog;
    /**
     * Behavior of the sheet container; its callback puts the state back to collapsed after a
     * swipe-hide.
     */
    private BottomSheetBehavior bottomSheet;

    /**
     * 动态设置视图
     */
    private ImageView toHeadImage, closeImage;
    private TextView netFeeText, phoneFeeText, callTipsText, attentionText, vipMoreText;

    private LinearLayout netWorkLayout, phoneLayout, doubleRoomLayout;
    private TextView phoneTitleText, netTitleText, doubleRoomFeeText;

    /**
     * Set from the constructor's showFootView argument.
     */
    private boolean sheetEnabled;

    /**
     * Static, so every instance shares it: the latest show() on any instance overwrites it, and
     * getTag() and the launched network and double-room screens read that value.
     */
    private static String fromPage;

    /**
     * 呼叫时需要用到的数据
     */
    private NetWorkUserInfo userInfo;
    /**
     * Server-provided line status for the current target; every click branch reads it without a
     * null check, so show() must have received a non-null value before any row is clicked.
     */
    private CallStatusBean.OnlyOneDataBean callStatus;
    /**
     * Passed unchanged to the network and phone call screens under the topic extra; the
     * double-room screen does not receive it.
     */
    private String topic;//呼叫Topic

    /**
     * 呼叫时需要用到的数据 end
     */

    /**
     * 显示的Activity
     */
    private Activity activity;

    /**
     * 异常信息处理窗体
     */
    private ConfirmDialog messageDialog;

    /**
     * Help text and title filled by loadCallExplainConfig and handed to InfoDialog on a help
     * click; they stay null until a successful response arrives while the sheet is visible.
     */
    private String keyValue;
    private String showTitle;

    /**
     * Builds the sheet right away, so the config request in setupDialog is sent at construction
     * time, before any show().
     */
    public CallPhoneDialog(Activity activity, boolean showFootView) {
        this.activity = activity;
        this.sheetEnabled = showFootView;
        setupDialog();
    }

    private View rootView;

    /**
     * 绑定事件
     */
    private void bindViews() {
        // Every lookup reads rootView, so bindViews must run after setupDialog has inflated it.
        closeImage = (ImageView) rootView.findViewById(R.id.img_close);
        toHeadImage = (ImageView) rootView.findViewById(R.id.img_toHead);
        netFeeText = (TextView) rootView.findViewById(R.id.txt_netWorkFee);
        doubleRoomFeeText = rootView.findViewById(R.id.txt_double_room_fee);
        phoneFeeText = (TextView) rootView.findViewById(R.id.txt_phoneFee);
        callTipsText = (TextView) rootView.findViewById(R.id.txt_callTips);
        netTitleText = (TextView) rootView.findViewById(R.id.txt_netWorkTitle);
        netWorkLayout = (LinearLayout) rootView.findViewById(R.id.ll_netWork);
        attentionText = (TextView) rootView.findViewById(R.id.txt_attention);
        phoneLayout = (LinearLayout) rootView.findViewById(R.id.ll_phone);
        phoneTitleText = (TextView) rootView.findViewById(R.id.txt_phoneTitle);

        vipMoreText = (TextView) rootView.findViewById(R.id.tv_vip_more);
        TextView helpView = (TextView) rootView.findViewById(R.id.tv_help);
        doubleRoomLayout = (LinearLayout) rootView.findViewById(R.id.ll_double_room);

        closeImage.setOnClickListener(this);
        netWorkLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        callTipsText.setOnClickListener(this);
        vipMoreText.setOnClickListener(this);
        helpView.setOnClickListener(this);

        // The double-room row gets its listener through a fresh lookup; doubleRoomLayout refers to
        // the same view and is used for enable toggling in show().
        rootView.findViewById(R.id.ll_double_room).setOnClickListener(this);

    }


    /**
     * Maps a line code to that line's free-minute check: 1 network, 2 phone, 3 double room; any
     * other code does nothing. onClick calls it only for users whose status is isOnlyFree.
     */
    private void callByType(int type) {
        switch (type) {
            case 1:
                freeNetCall();
                break;
            case 2:
                showPhoneWarning();
                break;
            case 3:
                showTwoRoomWarning();
                break;
            default:
                break;
        }
    }

    private void setupDialog() {
        // Order matters: the content view must be set before BottomSheetBehavior.from reads
        // rootView's parent, since only then is that parent the sheet container.
        rootView = View.inflate(activity, R.layout.call_phone_dialog, null);
        dialog = new BottomSheetDialog(activity, R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.getWindow().setWindowAnimations(R.style.PopupWindow);

        bottomSheet = BottomSheetBehavior.from((View) rootView.getParent());
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A swipe-down hides the sheet; dismissing and resetting to collapsed keeps the
                // reused dialog from reopening in the hidden state on the next show().
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    CallPhoneDialog.this.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        bindViews();

        // The request is asynchronous and its result is applied only if the sheet is showing when
        // it arrives.
        loadCallExplainConfig();
    }

    private void loadCallExplainConfig() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetInformationConfig");
        params.put("KeyName", "CallExplain");

        ApiRequestSender.getInstance().getInformationConfig(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("通话弹窗获取配置文案 ---- " + baseResponse.toString());

                // A response that lands while the sheet is hidden is dropped, leaving keyValue and
                // showTitle unchanged.
                if (!dialog.isShowing())
                    return;

                if (baseResponse.isReturnStatus()) {
                    // The cast expects AppCallConfig data for this request; the two help fields
                    // are replaced only on a successful status.
                    AppCallConfig data = (AppCallConfig) baseResponse.getData();
                    AppCallConfig.InfoConfigBean infoConfig = data.getInfoConfig();
                    keyValue = infoConfig.getKeyValue();
                    showTitle = infoConfig.getShowTitle();
                }
            }
        });
    }

    /**
     * 获取用户优惠券列表
     */
    private void loadFreeTickets() {
        // Called after the user closes a warning or low-balance prompt with its negative button. A
        // prompt appears only when the ticket count is above zero: a count of 2 shows it, a count
        // of 0 does nothing.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserFreeTicketList");

        ApiRequestSender.getInstance().getUserFreeTicketList(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("优惠券列表 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    TicketBean ticketBean = (TicketBean) baseResponse.getData();
                    if (ticketBean != null) {
                        if (ticketBean.getFreeCallTicketCount() > 0) { //有券
                            // A new ConfirmDialog replaces the shared messageDialog, so later
                            // warnings reuse this instance and overwrite its title, message and
                            // listeners.
                            messageDialog = new ConfirmDialog(activity);
                            messageDialog.setTitle("温馨提示");
                            messageDialog.setMessage("系统为您推荐一批可免费拨打且接听率高的优质用户，赶快去试试吧");
                            messageDialog.setNoOnclickListener("不用了", () -> {
                                messageDialog.dismiss();
                            });
                            // The positive button opens NewBoonActivity but closes neither this
                            // prompt nor the sheet.
                            messageDialog.setYesOnclickListener("立即前往", () -> {
                                Intent intent = new Intent(activity, NewBoonActivity.class);
                                activity.startActivity(intent);
                            });
                            messageDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only delegates to the base subscriber; no prompt appears when the request fails.
                super.onError(e);
            }
        });

    }

    /**
     * Reached only for free-minute users. If the status says the remaining free minutes allow a
     * double-room call, the call starts at once. Otherwise the server's message is shown with buy
     * and dismiss actions, and an empty message makes the click do nothing.
     */
    private void showTwoRoomWarning() {
        String cantTwoRoomCallMessage = callStatus.getTwoRoomShowWindowMsg();

        if (callStatus.isTwoRoomOnlyFreeCanCall()) {
            //剩余免费时长满足呼叫
            startDoubleRoomCall();
        } else {
            if (!TextUtils.isEmpty(cantTwoRoomCallMessage)) {
                // The single messageDialog is reused for all prompts; title, message and both
                // listeners are set each time so that no earlier prompt's actions remain.
                if (messageDialog == null) {
                    messageDialog = new ConfirmDialog(activity);
                }
                messageDialog.setTitle("当前剩余特惠时长不足");
                messageDialog.setMessage(cantTwoRoomCallMessage);
                messageDialog.setYesOnclickListener("立即购买", () -> {
                    buyFreeTimeFromTwoRoomWarning();
                });
                messageDialog.setNoOnclickListener("知道了", () -> {
                    dismissTwoRoomWarningAndShowTickets();
                });

                if (messageDialog != null && !messageDialog.isShowing()) {
                    messageDialog.show();
                }
            }
        }
    }

    /**
     * Same flow as showTwoRoomWarning for the phone line, reading isOnlyFreeCanCall and
     * getShowWindowMsg instead.
     */
    private void showPhoneWarning() {
        String cantPhoneCallMessage = callStatus.getShowWindowMsg();

        if (callStatus.isUserIsVIP()) {

        }

        if (callStatus.isOnlyFreeCanCall()) {
            //剩余免费时长满足呼叫
            startPhoneCall();
        } else {
            if (!TextUtils.isEmpty(cantPhoneCallMessage)) {
                if (messageDialog == null) {
                    messageDialog = new ConfirmDialog(activity);
                }
                messageDialog.setTitle("当前剩余特惠时长不足");
                messageDialog.setMessage(cantPhoneCallMessage);
                messageDialog.setYesOnclickListener("立即购买", () -> {
                    buyFreeTimeFromPhoneWarning();
                });
                messageDialog.setNoOnclickListener("知道了", () -> {
                    dismissPhoneWarningAndShowTickets();
                });

                if (messageDialog != null && !messageDialog.isShowing()) {
                    messageDialog.show();
                }
            }
        }
    }


    /**
     * 发起网络电话
     */
    private void startNetWorkCall() {
        // Builds the network call screen's extras from callStatus and userInfo, then closes the
        // sheet.
        Intent intent = new Intent(activity, NetWorkCallWaittingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topic", topic);
        int freeCount = callStatus.getFreeCount();
        // A ticket count above zero marks the call as ticket-paid (freeCount 1 sends useTicket
        // true, 0 sends false), and mobclickAgent records which case occurred.
        if (freeCount > 0) {
            intent.putExtra("useTicket", true);
            AppUtils.mobclickAgent(activity, "phone_call_dialog", "网络线路使用免费券");
        } else {
            intent.putExtra("useTicket", false);
            AppUtils.mobclickAgent(activity, "phone_call_dialog", "网络线路非免费券");
        }
        // Both the network and the phone minute caps are passed, so the call screen receives each
        // limit.
        intent.putExtra("netCallTimes", callStatus.getNetMaxMinutes());
        intent.putExtra("callTimes", callStatus.getMaxMinutes());
        // userFree needs both free-minute mode and at least one minute left: onlyFree true with 0
        // minutes gives false. The flag is written into userInfo before userInfo is put in the
        // intent, so the extra carries it.
        userInfo.setUserFree((callStatus.isOnlyFree()) && (callStatus.getCanUseFreeMinute() > 0));

        intent.putExtra("callingToUserInfo", userInfo);
        Logger.d("toNetWorkCalling userInfo =" + new Gson().toJson(userInfo));
        intent.putExtra("fromPage", fromPage);
        // IsFromPopup is added only when it is non-empty.
        if (!TextUtils.isEmpty(userInfo.getIsFromPopup())) {
            intent.putExtra("IsFromPopup", userInfo.getIsFromPopup());
        }
        intent.putExtra(Constants.message, callStatus.getNetShowWindowMsg());
        intent.putExtra(Constants.isVip, callStatus.isUserIsVIP());
        // Start comes before dismiss and the finish_activity event, which EventBus delivers to any
        // subscriber registered for MessageEvent.
        activity.startActivity(intent);
        dismiss();
        EventBus.getDefault().post(new MessageEvent("finish_activity"));
    }

    /**
     * Returns the fromPage of the latest show() across all instances, or null if none has run.
     */
    public static String getTag() {
        return fromPage;
    }

    /**
     * 发起电话
     */
    private void startPhoneCall() {
        // Copies the target's fields into a MatchInfo for the phone call screen; sex and meter
        // number become strings by concatenation with an empty string.
        MatchInfo matchInfo = new MatchInfo();
        matchInfo.setNum(userInfo.getToNum());
        matchInfo.setNick(userInfo.getToNick());
        matchInfo.setImg(userInfo.getToImg());
        matchInfo.setAge(userInfo.getToAge());
        matchInfo.setSex(userInfo.getToSex() + "");
        matchInfo.setMetroNo(userInfo.getToMeterNo() + "");
        boolean status = userInfo.toOnline();
        matchInfo.setOnline(status);
        matchInfo.setIsFromPopup(userInfo.getIsFromPopup());
        Logger.d("-- toOnline --" + userInfo.toOnline());

        Bundle bundle = new Bundle();

        // The MatchInfo goes into a Bundle under to_user, which putExtras merges into the intent
        // further down.
        bundle.putParcelable("to_user", matchInfo);
        Intent intent = new Intent();
        intent.setClass(activity, DetailCallNewActivity.class);
        // Same ticket rule as the network line: any ticket above zero sends isUseTicket true.
        if (callStatus.getFreeCount() > 0) {
            //使用免费券
            intent.putExtra("isUseTicket", true);
            AppUtils.mobclickAgent(activity, "phone_call_dialog", "电信线路使用免费券");
        } else {
            intent.putExtra("isUseTicket", false);
            AppUtils.mobclickAgent(activity, "phone_call_dialog", "电信线路非免费券");
        }
        intent.putExtra("callTimes", callStatus.getMaxMinutes());
        intent.putExtra("callingToUserInfo", userInfo);
        intent.putExtra("topic", topic);
        intent.putExtra("netCallTimes", callStatus.getNetMaxMinutes());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        intent.putExtra(Constants.message, callStatus.getShowWindowMsg());
        intent.putExtra(Constants.isVip, callStatus.isUserIsVIP());
        activity.startActivity(intent);
        dismiss();

        EventBus.getDefault().post(new MessageEvent("finish_activity"));
    }

    private void startDoubleRoomCall() {
        // Unlike the other two lines, it passes userInfo under doubleRoomInfo and the double-room
        // minute cap under max_call_time, and sends no topic.
        Intent intent = new Intent(activity, DoubleRoomAnswerCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("useTicket", callStatus.getFreeCount() > 0);
        intent.putExtra("max_call_time", callStatus.getTwoRoomMaxMinutes());
        // Same userFree rule as startNetWorkCall, applied before userInfo is attached.
        userInfo.setUserFree((callStatus.isOnlyFree()) && (callStatus.getCanUseFreeMinute() > 0));

        intent.putExtra("doubleRoomInfo", userInfo);
        intent.putExtra("fromPage", fromPage);
        if (!TextUtils.isEmpty(userInfo.getIsFromPopup())) {
            intent.putExtra("IsFromPopup", userInfo.getIsFromPopup());
        }
        intent.putExtra(Constants.message, callStatus.getTwoRoomShowWindowMsg());
        intent.putExtra(Constants.isVip, callStatus.isUserIsVIP());

        activity.startActivity(intent);

        dismiss();
        EventBus.getDefault().post(new MessageEvent("finish_activity"));
    }

    /**** 免费通话异常信息确认处理 start ****/

    /**
     * 免费电话
     */
    private void dismissNetWarningAndShowTickets() {
        // Negative action of the free-minute warnings: closes the warning, then checks for free
        // tickets, which may open a new prompt.
        messageDialog.dismiss();
        loadFreeTickets();
    }

    /**
     * Positive action: opens the free-time purchase screen and closes both the warning and the
     * sheet.
     */
    private void buyFreeTimeFromNetWarning() {
        FreeTimeActivity.openFreeTimeActivity(activity);
        messageDialog.dismiss();
        dismiss();
    }

    /**
     * 电信电话
     */
    private void dismissPhoneWarningAndShowTickets() {
        messageDialog.dismiss();
        loadFreeTickets();
    }

    private void buyFreeTimeFromPhoneWarning() {
        FreeTimeActivity.openFreeTimeActivity(activity);
        messageDialog.dismiss();
        dismiss();
    }

    /**
     * 双人通话
     */
    private void dismissTwoRoomWarningAndShowTickets() {
        messageDialog.dismiss();
        loadFreeTickets();
    }

    private void buyFreeTimeFromTwoRoomWarning() {
        FreeTimeActivity.openFreeTimeActivity(activity);
        messageDialog.dismiss();
        dismiss();
    }

    /**
     * 双人通话余额不足提示充值
     */
    private void rechargeFromDoubleRoomWarning() {
        // Recharge actions open the recharge screen and close only the warning, so the sheet stays
        // open for another try after topping up.
        MyBalanceActivity.openRechargeActivity(activity, true);
        messageDialog.dismiss();
    }

    /**
     * Negative action of the low-balance prompts; like the warning dismissals, it goes on to the
     * ticket check.
     */
    private void dismissDoubleRoomRechargeWarning() {
        messageDialog.dismiss();
        loadFreeTickets();
    }

    /**
     * 余额不足提示充值
     */
    private void rechargeFromPhoneWarning() {
        MyBalanceActivity.openRechargeActivity(activity, true);
        messageDialog.dismiss();
    }

    private void dismissPhoneRechargeWarning() {
        messageDialog.dismiss();
        loadFreeTickets();
    }

    /**** 余额不足提示充值 start ****/
    private void rechargeFromNetWarning() {
        MyBalanceActivity.openRechargeActivity(activity, true);
        messageDialog.dismiss();
    }

    private void dismissNetRechargeWarning() {
        messageDialog.dismiss();
        loadFreeTickets();
    }
    /**** 余额不足提示充值 end ****/

    /**** 免费通话异常信息确认处理 end ****/

    /**
     * 消失Dialog
     */
    public void dismiss() {
        // Hides the sheet only; the stored userInfo, callStatus and topic remain for the next
        // show() or showDialog().
        dialog.dismiss();
    }

    /**
     * 免费通话
     */
    public void freeNetCall() {
        // Public entry to the network line's free-minute check: starts the call when
        // isNetOnlyFreeCanCall holds, else shows getNetShowWindowMsg with buy and dismiss actions;
        // an empty message means nothing happens.
        String cantNetCallMessage = callStatus.getNetShowWindowMsg();
        boolean cantNetCall = callStatus.isUserIsVIP();

        if (callStatus.isNetOnlyFreeCanCall()) {
            //剩余免费时长满足呼叫
            startNetWorkCall();
        } else {
            if (!TextUtils.isEmpty(cantNetCallMessage)) {
                if (messageDialog == null) {
                    messageDialog = new ConfirmDialog(activity);
                }
                messageDialog.setTitle("当前剩余特惠时长不足");
                messageDialog.setMessage(cantNetCallMessage);
                messageDialog.setYesOnclickListener("立即购买", () -> {
                    buyFreeTimeFromNetWarning();
                });
                messageDialog.setNoOnclickListener("知道了", () -> {
                    dismissNetWarningAndShowTickets();
                });

                if (messageDialog != null && !messageDialog.isShowing()) {
                    messageDialog.show();
                }
            }
        }
    }

    public boolean isShowing() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The close icon is handled first so that it works even before any target user has been
        // set.
        switch (v.getId()) {
            case R.id.img_close:
                AppUtils.mobclickAgent(activity, "phone_call_dialog", "关闭页面");
                dismiss();
                return;
            default:
                break;
        }

        // Every other control needs a target; until show() has stored a non-null userInfo, these
        // clicks are ignored.
        if (userInfo == null) {
            return;
        }

        switch (v.getId()) {
            // Each line follows the same order: a maintenance toast if the line is disabled, the
            // free-minute check for isOnlyFree users, a direct start if a ticket exists or
            // recharge is not required, and otherwise the low-balance prompt. For example,
            // freeCount 0 with isTwoRoomRecharge true leads to the prompt, while freeCount 1
            // starts the call with useTicket true.
            case R.id.ll_double_room:
                if (!callStatus.isTwoRoomEnale()) {
                    ToastUtils.showToast("线路维护中，请选择其它线路！");
                    return;
                }
                if (callStatus.isOnlyFree()) {
                    callByType(3);
                    return;
                }
                if (callStatus.getFreeCount() > 0 || !callStatus.isTwoRoomRecharge()) {
                    startDoubleRoomCall();
                    return;
                }

                if (messageDialog == null) {
                    messageDialog = new ConfirmDialog(activity);
                }
                messageDialog.setTitle("温馨提示");
                messageDialog.setMessage("您的余额已不足，请充值后再试试吧");
                messageDialog.setNoOnclickListener("取消", () -> {
                    dismissDoubleRoomRechargeWarning();
                });
                messageDialog.setYesOnclickListener("去充值", () -> {
                    rechargeFromDoubleRoomWarning();
                });
                if (messageDialog != null && !messageDialog.isShowing()) {
                    messageDialog.show();
                }
                break;
            case R.id.tv_vip_more:
            case R.id.txt_callTips:
                // Free-minute users go to the free-time purchase screen, others to the VIP screen.
                if (callStatus.isOnlyFree()) {   //免费时长用户
                        Intent intent = new Intent(activity, FreeTimeActivity.class);
                        activity.startActivity(intent);
                } else {   //普通用户
                    VipOpenActivity.openVipActivity(activity, true);
                }
                break;
            case R.id.ll_netWork:
                // Network line, same order as the double-room branch, using isNetCallEnale and
                // isIsNetRecharge.
                if (!callStatus.isNetCallEnale()) {
                    ToastUtils.showToast("线路维护中，请选择其它线路！");
                    return;
                }
                if (callStatus.isOnlyFree()) {
                    callByType(1);
                    return;
                } else {
                    if (callStatus.getFreeCount() > 0 || !callStatus.isIsNetRecharge()) {
                        startNetWorkCall();
                        return;
                    }

                    if (messageDialog == null) {
                        messageDialog = new ConfirmDialog(activity);
                    }
                    messageDialog.setTitle("温馨提示");
                    messageDialog.setMessage("您的余额已不足，请充值后再试试吧");
                    messageDialog.setNoOnclickListener("取消", () -> {
                        dismissNetRechargeWarning();
                    });
                    messageDialog.setYesOnclickListener("去充值", () -> {
                        rechargeFromNetWarning();
                    });
                    if (messageDialog != null && !messageDialog.isShowing()) {
                        messageDialog.show();
                    }
                }
                break;
            case R.id.ll_phone:
                if (!callStatus.isCallEnale()) {
                    ToastUtils.showToast("线路维护中，请选择其它线路！");
                    return;
                }
                // The phone line goes on only when noPhoneToBindPhoneActivity returns true;
                // otherwise the click stops here.
                if (!AppUtils.noPhoneToBindPhoneActivity(activity)) {
                    return;
                }
                if (callStatus.isOnlyFree()) {
                    callByType(2);
                    return;
                }
                if (callStatus.getFreeCount() > 0 || !callStatus.isIsRecharge()) {
                    startPhoneCall();
                    return;
                }

                if (messageDialog == null) {
                    messageDialog = new ConfirmDialog(activity);
                }
                messageDialog.setTitle("温馨提示");
                messageDialog.setMessage("您的余额已不足，请充值后再试试吧");
                messageDialog.setNoOnclickListener("取消", () -> {
                    dismissPhoneRechargeWarning();
                });
                messageDialog.setYesOnclickListener("去充值", () -> {
                    rechargeFromPhoneWarning();
                });
                if (messageDialog != null && !messageDialog.isShowing()) {
                    messageDialog.show();
                }
                break;
            case R.id.tv_help:
                // Passes whatever help text has loaded so far, and either value may still be null.
                new InfoDialog(activity, keyValue, showTitle).show();
                break;
            default:
                break;
        }
    }

    /**
     * 显示对话框（拨打电话的时候用)
     */
    public void show(NetWorkUserInfo userInfo, CallStatusBean.OnlyOneDataBean callStatus, String topic, String fromPage) {
        // fromPage is stored before the visibility check, so a repeated call while the sheet is
        // showing still replaces the shared value but changes nothing else.
        this.fromPage = fromPage;
        if (dialog.isShowing()) {
            return;
        }
        AppUtils.mobclickAgent(activity, "phone_call_dialog", fromPage);

        // INVISIBLE, not GONE, keeps the fee rows' layout while hiding the amounts from signed-out
        // users.
        if (User.getInstance().isSignOut()) {
            netFeeText.setVisibility(View.INVISIBLE);
            phoneFeeText.setVisibility(View.INVISIBLE);
        } else {
            netFeeText.setVisibility(View.VISIBLE);
            phoneFeeText.setVisibility(View.VISIBLE);
        }

        this.userInfo = userInfo;
        this.topic = topic;
        this.callStatus = callStatus;
        String nickName = User.getInstance().getNickName();
        if (this.userInfo != null) {
            this.userInfo.setFromNick(nickName);
        }

        // With a null target the fields are still updated, but no views are filled and the sheet
        // is not shown; later clicks other than close are then ignored.
        if (userInfo == null) {
            return;
        }
        ImageLoader.getInstance().loadCircleImage(activity, toHeadImage, callStatus.getToUserSmallDataUrl());
        // The fee text takes one of three cases. A ticket (freeCount above zero) wins; paid users
        // then get the server's price strings; and free-minute users see their remaining minutes,
        // so 12 minutes left puts the 12-minute text in all three rows.
        int freeCount = callStatus.getFreeCount();
        if (freeCount > 0) {
            netFeeText.setText("本次使用一张免费通话券");
            phoneFeeText.setText("本次使用一张免费通话券");
            doubleRoomFeeText.setText("本次使用一张免费通话券");
            attentionText.setVisibility(View.GONE);
        } else if (!callStatus.isOnlyFree()) {   //不是免费时长用户
            if (sheetEnabled) {
            }
            netFeeText.setText(callStatus.getShowNetCallMoney());
            attentionText.setVisibility(View.GONE);
            phoneFeeText.setText(callStatus.getShowCallMoney());

            doubleRoomFeeText.setText(callStatus.getShowTwoRoomCallMoney());
        } else {
            netFeeText.setText("剩余特惠时长：" + callStatus.getCanUseFreeMinute() + "分钟");
            phoneFeeText.setText("剩余特惠时长：" + callStatus.getCanUseFreeMinute() + "分钟");
            doubleRoomFeeText.setText("剩余特惠时长：" + callStatus.getCanUseFreeMinute() + "分钟");

            boolean onlyFree = callStatus.isOnlyFree();
            if (onlyFree) {
                attentionText.setVisibility(View.GONE);
            } else {
                attentionText.setVisibility(View.GONE);
            }
        }

        // getCallDesc() must be non-null here. If it mentions VIP, the VIP button is shown.
        // Otherwise free-minute users see a buy button only when no minutes remain (0 shows it, 5
        // hides it), and their tip is replaced by getShowWindowMsg.
        if (callStatus.getCallDesc().contains("开通VIP")) {
            vipMoreText.setVisibility(View.VISIBLE);  //显示VIP按钮

            SimplifySpanBuild span = new SimplifySpanBuild(activity, callTipsText);
            span.appendNormalText(callStatus.getCallDesc());
            callTipsText.setText(span.build());
        } else {
            callTipsText.setText(callStatus.getCallDesc());

            //是否是只有免费时长用户
            if (callStatus.isOnlyFree()) {

                vipMoreText.setVisibility(callStatus.getCanUseFreeMinute() == 0 ? View.VISIBLE : View.GONE);  //显示免费特惠购买入口
                vipMoreText.setText("立即购买");
                callTipsText.setText(callStatus.getShowWindowMsg());
            } else {
                vipMoreText.setVisibility(View.GONE);
            }
        }

        // A disabled view does not deliver clicks, so while the status is offline the network and
        // double-room rows never reach onClick.
        if (callStatus.isIsOnline()) { //线路在线
            netWorkLayout.setClickable(true);
            netWorkLayout.setEnabled(true);

            doubleRoomLayout.setClickable(true);
            doubleRoomLayout.setEnabled(true);
        } else {
            netWorkLayout.setClickable(false);
            netWorkLayout.setEnabled(false);

            doubleRoomLayout.setClickable(false);
            doubleRoomLayout.setEnabled(false);
        }

        // The phone row is re-enabled on every show before the checks, because the reused views
        // keep the previous target's disabled state.
        phoneLayout.setClickable(true);
        phoneLayout.setEnabled(true);
        // If either side is overseas, the row is disabled and its fee text is replaced.
        if (callStatus.isToUserIsOverseas() || callStatus.isIsOverseas()) {
            phoneLayout.setClickable(false);
            phoneLayout.setEnabled(false);
            phoneFeeText.setText("暂不支持海外手机用户");
        }

        // A target without a usable mobile number also disables the phone row, but its fee text is
        // left as set above.
        if (!callStatus.isToUserIsMobileOk()) { //判断对方是否有电话
            phoneLayout.setClickable(false);
            phoneLayout.setEnabled(false);
        }

        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Reopens the sheet with whatever views and data the last show() left; nothing is refreshed or
     * recorded again.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
