/*
 * Shows and edits the user's call-answering settings: chat target, do-not-disturb, invisible
 * browsing, hidden call status, group voice chat recommendation and the discharge (放电) state.
 * onCreate fetches the settings page into callTimeInfo, and refreshUi paints every switch from
 * that snapshot. Each tap sends one request, and a successful reply re-fetches the whole page
 * through loadCallSettings with a type code, so the screen ends in the server's state. Dialogs
 * report back through one shared dismiss listener, which acts according to the request code each
 * dialog was built with. View selected states and callTimeInfo together hold the current on/off
 * values that the click handlers read.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BalanceIntegralDialog;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.SingleSelectDialog;
import com.evriza.mcall2.dialog.WarningIconDialog;
import com.evriza.mcall2.entity.bean.CallTimePage;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SetCallTimeActivity extends MCallFragmentActivity {
    /**
     * Request codes passed to each dialog's constructor. DismissResultListener reads them back
     * through getRequestId to learn which dialog closed, so each code must stay distinct.
     */
    private final int chatTargetRequestCode = 105;
    private final int cancelVipRequestCode = 106;
    private final int openVipRequestCode = 110;
    private final int activeRequestCode = 112;
    /**
     * A single instance is attached to every dialog that needs a follow-up action. It is created
     * in onCreate, so no such dialog may be built before then.
     */
    private DismissResultListener dismissListener;
    /**
     * Reused across group-chat prompts. It is created lazily in showGroupChatDialog, and
     * onGroupChatCancel and onGroupChatConfirm dismiss it, so those two can only run once it
     * exists.
     */
    private ConfirmDialog confirmDialog;
    private Context context;
    private String noCallAutoCancelKey = "nocall_autocanceltiem";
    /**
     * Latest settings from the AnswerSetPage request. It stays null until the first successful
     * load, which is why each settings toggle in onClick returns early while it is null.
     */
    private CallTimePage.OnlyOneDataBean callTimeInfo;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_rigth)
    ImageView imgRigth;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.txt_user_chatting)
    TextView txt_user_chatting;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rl_calltime)
    RelativeLayout rlCalltime;
    @BindView(R.id.img_calltime_rigth)
    ImageView imgCalltimeRigth;
    @BindView(R.id.img_Leftball)
    ImageView img_Leftball;
    @BindView(R.id.img_rightBall)
    ImageView img_rightBall;
    /**
     * Its selected state is the do-not-disturb flag that onClick reads to decide whether a tap
     * turns the mode on or off.
     */
    @BindView(R.id.rl_switchButton)
    RelativeLayout rl_switchButton;
    @BindView(R.id.tv_calltime)
    TextView tvCalltime;
    @BindView(R.id.tv_no_call)
    TextView tvNoCall;
    @BindView(R.id.call_person)
    TextView callPerson;
    @BindView(R.id.rl_call_person)
    RelativeLayout rlCallPerson;
    @BindView(R.id.img_right_invisibility)
    ImageView mImgRightInvisibility;
    @BindView(R.id.img_Left_invisibility)
    ImageView mImgLeftInvisibility;
    @BindView(R.id.rl_invisibility)
    RelativeLayout mRlInvisibility;
    @BindView(R.id.img_right_call_status)
    ImageView mImgRightCallStatus;
    @BindView(R.id.img_Left_call_status)
    ImageView mImgLeftCallStatus;
    @BindView(R.id.rl_call_status)
    RelativeLayout mRlCallStatus;
    @BindView(R.id.img_right_add_group_chat)
    ImageView img_right_add_group_chat;
    @BindView(R.id.img_left_add_group_chat)
    ImageView img_left_add_group_chat;
    @BindView(R.id.rl_add_group_chat)
    RelativeLayout mRlAddGroupChat;
    @BindView(R.id.iv_dis_toggle)
    ImageView img_disturb;
    @BindView(R.id.tv_dis_details)
    TextView tv_dis_details;

    /**
     * Repaints the screen from callTimeInfo. The title is set before the null check, but this
     * method runs only after a successful load, so the title appears only once data arrives.
     */
    private void refreshUi() {
        initTitleBar();
        if (callTimeInfo == null) {
            return;
        }
        int tallType = callTimeInfo.getTallType();
        com.orhanobut.logger.Logger.d("tallType =" + tallType);
        // Maps the numeric talk type to its label. showChatTargetDialog passes this same label as
        // the current choice.
        txt_user_chatting.setText(AppUtils.getTallType(tallType));
        // This applies the server's disturb state. updateDisturbDetails below also turns it off
        // when active.
        if (callTimeInfo.isIsNotDisturb()) {
            updateDisturbSwitch(true);
        } else {
            updateDisturbSwitch(false);
        }
        if (callTimeInfo.isHiddenVisitStatus()) {
            updateInvisibilitySwitch(true);
        } else {
            updateInvisibilitySwitch(false);
        }

        if (callTimeInfo.isIsCallingHide()) {
            updateCallStatusSwitch(true);
        } else {
            updateCallStatusSwitch(false);
        }
        // 加入群聊推荐
        if (callTimeInfo.isJoinMulCall()) {
            updateGroupChatSwitch(true);
        } else {
            updateGroupChatSwitch(false);
        }

        // Example: isIsActive() true keeps state 0 (discharge on), and false gives state 1
        // (discharge off).
        int state = 0;
        if (!callTimeInfo.isIsActive()) {
            state = 1;
        }
        updateDisturbDetails(state);
    }

    /**
     * State 0 means discharge is on and state 1 means it is off; any other value changes nothing.
     * img_disturb shows the close drawable while discharge is on and the open drawable while it is
     * off.
     */
    private void updateDisturbDetails(int state) {
        switch (state) {
            case 0:// 开启放电后状态改变
                // The end-time text is set only when the server sends one. With an empty value,
                // the previous text stays.
                if (!TextUtils.isEmpty(callTimeInfo.getActiveEndTime()))
                    tv_dis_details.setText("您已开启放电\n放电持续至 " + callTimeInfo.getActiveEndTime());
                img_disturb.setImageResource(R.drawable.img_disturb_close);
                // Do-not-disturb is shown as off while discharge runs, matching the click
                // handler's warning that enabling it ends discharge.
                updateDisturbSwitch(false);
                break;
            case 1:// 刷新初始化,放电关闭
                img_disturb.setImageResource(R.drawable.img_disturb_open);
                // Example: a getActiveFreeCount() of 1 shows the free prompt, while 0 says further
                // discharges are charged. This matches the onClick branch that opens
                // BalanceIntegralDialog when no free count is left.
                if (callTimeInfo.getActiveFreeCount() > 0)
                    tv_dis_details.setText("开启后你将更容易接收到平台来电.详情 >>");
                else
                    tv_dis_details.setText("您今天免费放电次数已经用完,后续需收费");
                break;
            default:
                break;
        }
    }

    /**
     * 获取接听设置并刷新页面
     */
    private void loadCallSettings(int type, boolean isEnable) {
        // type picks the extra view update made after loading: 1 updates discharge details (after
        // openStatue) and 2 updates the do-not-disturb text (after requestSetDisturb). Types 0, 3,
        // 4 and 5 only refresh. isEnable is the state that was just requested.
        Map<String, String> map = new HashMap<String, String>();
        map.put(Constants.controlName, "AnswerSetPage");
        ApiRequestSender.getInstance().answerSetPage(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Skips all UI work if the activity is closing, since the reply can arrive after
                // the user has left.
                if (isFinishing())
                    return;
                com.orhanobut.logger.Logger.d("接听设置页面 ---- " + response.toString());
                // A failed status leaves callTimeInfo and every view as they were.
                if (response.isReturnStatus()) {
                    CallTimePage data = (CallTimePage) response.getData();
                    if (data == null) {
                        return;
                    }
                    // Replaces the whole snapshot, so later null checks and flag reads see the
                    // server's current values.
                    callTimeInfo = data.getOnlyOneData();
                    switch (type) {
                        case 1: {
                            int state = 0;
                            if (!isEnable) {
                                state = 1;
                            }
                            updateDisturbDetails(state);
                            break;
                        }
                        case 2:
                            if (isEnable) {
                                tvNoCall.setText("您已开启免打扰，结束时间：\n" + callTimeInfo.getNotDisturbEndTime());
                            } else {
                                tvNoCall.setText("开启后您将在24小时内不会收到平台来电");
                            }
                            break;
                        default:
                            break;
                    }
                    // refreshUi then repaints every switch from the new snapshot, including
                    // tvNoCall and tv_dis_details. The final text therefore follows the server's
                    // flags.
                    refreshUi();
                }
            }
        });
    }

    /**
     * Sends the enable request and flips the switch at once without waiting for the reply. The
     * reload after a successful reply repaints it from the server.
     */
    private void enableDisturbAndDismiss(ConfirmDialog dialog) {
        requestSetDisturb(true);
        updateDisturbSwitch(true);
        dialog.dismiss();
    }

    /**
     * One Butterknife handler for all rows. Each row and its arrow or ball images share one
     * action. The settings toggles return early until callTimeInfo is loaded, while navigation and
     * the chat-target picker do not depend on it.
     */
    @OnClick({R.id.img_left, R.id.rl_call_person, R.id.img_rigth, R.id.rl_calltime, R.id.img_calltime_rigth, R.id.img_Leftball, R.id.img_rightBall
            , R.id.rl_invisibility, R.id.rl_call_status, R.id.rl_add_group_chat, R.id.rl_switchButton, R.id.tv_dis_details, R.id.iv_dis_toggle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.rl_calltime:
            case R.id.img_calltime_rigth: {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Opens the call-time editor. This screen is not reloaded when the user comes
                // back, because onResume only calls super.
                intent.setClass(context, SetMyCallTimeActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rl_call_person:
            case R.id.img_rigth:
                // 聊天对象
                showChatTargetDialog();
                break;
            case R.id.rl_switchButton:
            case R.id.img_rightBall:
            case R.id.img_Leftball: {// 免打扰
                if (callTimeInfo == null)
                    return;
                // Selected means do-not-disturb is on, so this tap turns it off directly with no
                // confirmation.
                if (rl_switchButton.isSelected()) {
                    requestSetDisturb(false);
                    updateDisturbSwitch(false);
                    return;
                }

                // Turning do-not-disturb on while discharge is active asks first, because enabling
                // it ends discharge. The switch changes only if the user taps the confirm button.
                if (callTimeInfo.isIsActive()) {
                    final ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.show();
                    dialog.setMessage("开启免打扰会关闭您的放电状态\n确定要继续？");
                    dialog.setNoOnclickListener("取消", dialog::dismiss);
                    dialog.setYesOnclickListener("确定", () -> enableDisturbAndDismiss(dialog));

                } else {
                    requestSetDisturb(true);
                    updateDisturbSwitch(true);
                }

                return;
            }
            // 隐身浏览
            case R.id.rl_invisibility:
                if (callTimeInfo == null)
                    return;
                // Only VIP type 1 may change invisible browsing. Other users get a VIP prompt;
                // confirming it opens VipOpenActivity through dismissListener.
                if (User.getInstance().getVipType() == 1) {// vip
                    // The row's selected state, set by updateInvisibilitySwitch, gives the current
                    // value. The switch is repainted only after the server replies and the
                    // settings reload.
                    if (mRlInvisibility.isSelected()) {
                        requestSetHideBrowse(false);
                        AppUtils.mobclickAgent(context, "set_calltime", "隐身浏览__关闭");
                    } else {
                        requestSetHideBrowse(true);
                        AppUtils.mobclickAgent(context, "set_calltime", "隐身浏览__打开");
                    }
                } else {
                    // 弹出开通VIP弹窗
                    showVipPromptWithText("", "立即开通VIP会员，\n 解锁隐私特权，通话安全有保障！");
                    AppUtils.mobclickAgent(context, "set_calltime", "隐身浏览_弹出弹窗");
                }
                break;
            // 通话状态
            case R.id.rl_call_status: {
                if (callTimeInfo == null)
                    return;
                if (User.getInstance().getVipType() == 1) {// vip
                    // This row reads its current value from callTimeInfo instead of the view's
                    // selected state; after refreshUi, both come from the same snapshot.
                    if (callTimeInfo.isIsCallingHide()) {
                        requestSetHideCallType(false);
                        AppUtils.mobclickAgent(context, "set_calltime", "通话状态隐藏_关闭");
                    } else {
                        requestSetHideCallType(true);
                        AppUtils.mobclickAgent(context, "set_calltime", "通话状态隐藏_打开");
                    }
                } else {
                    // 弹出开通VIP弹窗
                    showVipPromptWithText("", "立即开通VIP会员，\n 解锁隐私特权，通话安全有保障！");
                    AppUtils.mobclickAgent(context, "set_calltime", "通话状态隐藏_弹出弹窗");
                }
            }
            break;
            // 加入群聊推荐
            case R.id.rl_add_group_chat:
                if (callTimeInfo == null)
                    return;
                // A confirmation dialog appears the first time in each direction. Example: the
                // user is not joined and 'is_first_add_group_chat' reads false, so the join dialog
                // opens. Either button then stores true, and the next join tap calls
                // requestJoinMulCall directly.
                boolean isFirstAddGroupChat = !callTimeInfo.isJoinMulCall() && !PreferenceUtils.getBoolean(this, "is_first_add_group_chat");
                boolean isFirstDelGroupChat = callTimeInfo.isJoinMulCall() && !PreferenceUtils.getBoolean(this, "is_first_del_group_chat");
                if (isFirstAddGroupChat || isFirstDelGroupChat)
                    showGroupChatDialog(!callTimeInfo.isJoinMulCall());
                else
                    requestJoinMulCall(!callTimeInfo.isJoinMulCall());
                break;
            case R.id.iv_dis_toggle:// 开启关闭放电
                if (callTimeInfo == null)
                    return;
                // Active discharge is turned off with use type "0". When it is off, a free count
                // above zero enables it for free. A count of zero opens the paid dialog with
                // getActiveMB and getActiveScore, and its confirm is handled under
                // activeRequestCode.
                if (callTimeInfo.isIsActive()) {
                    openStatue(false, "0");
                } else {
                    if (callTimeInfo.getActiveFreeCount() > 0)
                        openStatue(true, "0");
                    else {
                        BalanceIntegralDialog dialog = new BalanceIntegralDialog(context, activeRequestCode, callTimeInfo.getActiveMB(), callTimeInfo.getActiveScore());
                        dialog.setOnDismissListener(dismissListener);
                        dialog.show();
                    }
                }
                break;
            case R.id.tv_dis_details:// 放电提示文字点击
                if (callTimeInfo == null)
                    return;
                // VIP users, and users for whom AppUtils.isAngel is false, see the general
                // discharge explanation. The others see the text about buying VIP for an extra
                // daily discharge.
                if (User.getInstance().getVipType() == 1 || !AppUtils.isAngel(User.getInstance().getRoleID())) {
                    showVipPrompt("");
                } else {
                    showVipPromptWithText("", "普通用户每天可免费放电一次 \n 咨询师用户可购买VIP后每天额外放电一次");
                }

                break;
        }
    }

    // 群聊用户列表 取消
    private void onGroupChatCancel(boolean isAdd) {
        // Cancelling still marks this direction as seen. The dialog won't appear again for it, and
        // later taps go straight to the request.
        PreferenceUtils.putBoolean(isAdd ? context : context
                , isAdd ? "is_first_add_group_chat" : "is_first_del_group_chat"
                , true);
        confirmDialog.dismiss();
    }

    // 群聊用户列表 确认
    private void onGroupChatConfirm(boolean isAdd) {
        // Confirming marks the direction as seen and then sends the change. The switch updates
        // only after the reply reloads the settings.
        confirmDialog.dismiss();
        PreferenceUtils.putBoolean(isAdd ? context : context
                , isAdd ? "is_first_add_group_chat" : "is_first_del_group_chat"
                , true);
        requestJoinMulCall(isAdd);
    }

    // 多人语音
    private void showGroupChatDialog(boolean isJoinMulCallStatus) {
        // The dialog is reused, so the message, title and both listeners are reset on every call
        // to capture the current direction (true means joining). show is skipped while it is
        // already visible.
        if (confirmDialog == null)
            confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessage(isJoinMulCallStatus ? "加入后，你可能会接到其他用户的群聊语音电话" : "退出后，系统将不会把你推荐到群聊推荐页面，你可能会接不到群里语音电话");
        confirmDialog.setTitle(isJoinMulCallStatus ? "确定加入群聊语音用户列表吗？" : "确定退出群聊语音用户列表吗？");
        confirmDialog.setYesOnclickListener(isJoinMulCallStatus ? "加入群聊推荐" : "退出群聊推荐", () -> onGroupChatConfirm(isJoinMulCallStatus));
        confirmDialog.setNoOnclickListener("取消", () -> onGroupChatCancel(isJoinMulCallStatus));
        if (confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * 设置标题栏
     */
    private void initTitleBar() {
        txtTitle.setText("接听设置");
        imgLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setcalltime_activity);
        // Views must be bound before refreshUi or any switch update touches them.
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true).init();
        // context and dismissListener must be set before loadCallSettings runs and before any
        // dialog is built.
        context = this;
        dismissListener = new DismissResultListener();
        // Initial fetch. Every switch keeps its layout default until this succeeds.
        loadCallSettings(0, false);
        AppUtils.mobclickAgent(context, "set_calltime");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves the chosen chat target. The dismiss listener has already set the label, and the reload
     * with type 5 repaints it from the server. No loading dialog is shown for this request.
     */
    private void saveCallType(final String callType) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "SetUserTallType");
        map.put("TallType", callType);
        ApiRequestSender.getInstance().setUserCallType(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d(TAG + response.toString());
                if (isFinishing())
                    return;
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    loadCallSettings(5, false);
                }
            }
        });
    }

    /**
     * 设置多人语音列表
     */
    private void requestJoinMulCall(final boolean isJoinMulCall) {
        // The loading dialog is hidden on error and after a reply, except when the reply arrives
        // while the activity is finishing.
        showLoadingDialog(true);
        Map<String, String> map = new HashMap<String, String>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "SetUserIsJoinMulCall");
        // IsEnable is sent as "true" or "false" here, unlike openStatue, which sends "1" or "0".
        map.put("IsEnable", String.valueOf(isJoinMulCall));
        ApiRequestSender.getInstance().setJoinCallList(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isFinishing())
                    return;
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    // Reload type 0 only refreshes, so updateGroupChatSwitch in refreshUi shows
                    // the new membership.
                    loadCallSettings(0, false);
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 设置免打扰
     */
    private void requestSetDisturb(final boolean isToDisturb) {
        showLoadingDialog(false);
        Map<String, String> map = new HashMap<String, String>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "SetUserIsDisturb");
        map.put("IsEnable", String.valueOf(isToDisturb));
        ApiRequestSender.getInstance().setUserIsDisturb(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("requestSetCallstate" + response.toString());
                if (isFinishing())
                    return;
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    // Type 2 passes the requested state, so loadCallSettings can write the
                    // do-not-disturb text with the new end time.
                    loadCallSettings(2, isToDisturb);
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 通话状态隐藏
     */
    private void requestSetHideCallType(final boolean isEnable) {
        showLoadingDialog(true);
        Map<String, String> map = new HashMap<String, String>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "SetHideCallType");
        map.put("IsEnable", String.valueOf(isEnable));
        ApiRequestSender.getInstance().setHideCallType(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isFinishing())
                    return;
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    // Type 4 has no extra branch; the hidden-call switch changes only through
                    // refreshUi.
                    loadCallSettings(4, false);
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 设置隐身浏览
     */
    private void requestSetHideBrowse(final boolean isEnable) {
        showLoadingDialog(true);
        Map<String, String> map = new HashMap<String, String>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "SetHideBrowseType");
        map.put("IsEnable", String.valueOf(isEnable));
        ApiRequestSender.getInstance().setHideBrowseType(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isFinishing())
                    return;
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    // Type 3 has no extra branch; the invisibility switch changes only through
                    // refreshUi.
                    loadCallSettings(3, false);
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 开同vip 提示
     */
    private void showVipPrompt(String title) {
        // Both VIP prompts use openVipRequestCode, so confirming either one opens VipOpenActivity
        // from the dismiss listener.
        WarningIconDialog dialog = new WarningIconDialog(this, openVipRequestCode);
        dialog.setOnDismissListener(dismissListener);
        dialog.showHidesure(R.drawable.img_vip, title, "平台每位用户每天有1次免费放电机会，可以提高自己在首页列表的曝光机会。开通VIP后，每天可额外获得1次放电机会哦（非VIP5声币/次）", "开通VIP", null);
    }

    /**
     * 开同vip 提示
     */
    private void showVipPromptWithText(String title, String text) {
        WarningIconDialog dialog = new WarningIconDialog(this, openVipRequestCode);
        dialog.setOnDismissListener(dismissListener);
        dialog.show(R.drawable.img_vip, title, text, "开通VIP", null);
    }

    /**
     * 选择聊天对象
     */
    private void showChatTargetDialog() {
        SingleSelectDialog dialog = new SingleSelectDialog(context, chatTargetRequestCode);
        dialog.setOnDismissListener(dismissListener);
        // The current label is passed along with the talk-type list. On confirm, the dismiss
        // listener saves getSelectedId under chatTargetRequestCode.
        dialog.showDialog(AppUtils.getTallTypeList(), "聊天对象", txt_user_chatting.getText().toString());

    }

    /**
     * 免打扰开关状态更新
     *
     * @param isDisturb 是否正在免打扰状态
     */
    private void updateDisturbSwitch(boolean isDisturb) {
        com.orhanobut.logger.Logger.d("当前状态 ---- " + isDisturb);
        // The selected flag set here is what onClick checks to choose the direction of the next
        // tap.
        rl_switchButton.setSelected(isDisturb);

        String tip = "开启后您将在24小时内不会收到平台来电";
        // 正在免打扰
        if (isDisturb) {
            img_Leftball.setVisibility(View.GONE);
            img_rightBall.setVisibility(View.VISIBLE);
            // Reads the end time from callTimeInfo, so this branch needs a loaded snapshot.
            tip = "您已开启免打扰，结束时间：\n" + callTimeInfo.getNotDisturbEndTime();
        } else {
            img_Leftball.setVisibility(View.VISIBLE);
            img_rightBall.setVisibility(View.GONE);
        }
        tvNoCall.setText(tip);
    }

    /**
     * 隐身浏览开关状态更新
     *
     * @param isDisturb 是否正在隐身浏览状态
     */
    private void updateInvisibilitySwitch(boolean isDisturb) {
        // Selected tracks the value. Exactly one of the two images is visible: the left one for
        // off and the right one for on.
        mRlInvisibility.setSelected(isDisturb);
        if (isDisturb) {
            mImgLeftInvisibility.setVisibility(View.GONE);
            mImgRightInvisibility.setVisibility(View.VISIBLE);
        } else {
            mImgLeftInvisibility.setVisibility(View.VISIBLE);
            mImgRightInvisibility.setVisibility(View.GONE);
        }
    }

    /**
     * 通话状态开关状态更新
     *
     * @param isDisturb 通话状态
     */
    private void updateCallStatusSwitch(boolean isDisturb) {
        // Same left-off, right-on pattern. The click handler for this row reads callTimeInfo
        // rather than this selected state.
        mRlCallStatus.setSelected(isDisturb);
        if (isDisturb) {
            mImgLeftCallStatus.setVisibility(View.GONE);
            mImgRightCallStatus.setVisibility(View.VISIBLE);
        } else {
            mImgLeftCallStatus.setVisibility(View.VISIBLE);
            mImgRightCallStatus.setVisibility(View.GONE);
        }
    }

    private void updateGroupChatSwitch(boolean isDisturb) {
        // Same left-off, right-on pattern, driven from isJoinMulCall in refreshUi.
        mRlAddGroupChat.setSelected(isDisturb);
        if (isDisturb) {
            img_left_add_group_chat.setVisibility(View.GONE);
            img_right_add_group_chat.setVisibility(View.VISIBLE);
        } else {
            img_left_add_group_chat.setVisibility(View.VISIBLE);
            img_right_add_group_chat.setVisibility(View.GONE);
        }
    }

    /**
     * Turns discharge on or off. IsEnable is "1" or "0". useType is "0" from the click handler and
     * the cancel dialog, and "1" or "2" from the paid dialog depending on checkBalance. After
     * success, reload type 1 updates the discharge details.
     */
    public void openStatue(final boolean isActive, String useType) {
        showLoadingDialog(false);
        Map<String, String> map = new HashMap<String, String>();
        map.put(Constants.controlName, "ActiveOperation");
        map.put("IsEnable", isActive ? "1" : "0");
        map.put("UseType", useType);
        ApiRequestSender.getInstance().openActive(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("requestSetCallstate" + response.toString());
                if (isFinishing())
                    return;
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    loadCallSettings(1, isActive);
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * Shared by every dialog that carries a request code. It casts to BaseDialog to read the code
     * and then to the concrete dialog class, so each dialog must be built with the code that
     * matches its class.
     */
    private class DismissResultListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (dialogInterface == null) {
                return;
            }
            BaseDialog dismissDialog = (BaseDialog) dialogInterface;
            Log.i(TAG, "getRequestId" + dismissDialog.getRequestId());
            switch (dismissDialog.getRequestId()) {
                case chatTargetRequestCode: {
                    // 聊天对象
                    SingleSelectDialog selectDialog = (SingleSelectDialog) dialogInterface;
                    // Only a confirmed choice is shown and saved. Closing without confirming
                    // leaves the label unchanged.
                    if (selectDialog.getIsConfirm()) {
                        txt_user_chatting.setText(selectDialog.getSelectedText());
                        saveCallType(selectDialog.getSelectedId());

                    }
                }
                break;
                case cancelVipRequestCode: {// 关闭放电
                    WarningIconDialog dialog = (WarningIconDialog) dialogInterface;
                    // A confirmed WarningIconDialog with this code turns discharge off with use
                    // type "0".
                    if (dialog.isConfirm()) {
                        openStatue(false, "0");
                    }
                }
                break;
                case openVipRequestCode: {// 开同vip
                    WarningIconDialog dialog = (WarningIconDialog) dialogInterface;
                    if (dialog.isConfirm()) {
                        AppUtils.mobclickAgent(context, "set_calltime", "跳转VIP开通");
                        Intent intent = new Intent();
                        intent.setClass(context, VipOpenActivity.class);
                        intent.putExtra("classify", 19);
                        intent.putExtra("source", 7);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
                case activeRequestCode: {// 付费放电
                    BalanceIntegralDialog dialog = (BalanceIntegralDialog) dialogInterface;
                    // Cancelling the paid dialog sends nothing. Otherwise, checkBalance true sends
                    // use type "1" and false sends "2".
                    if (!dialog.isConfirm())
                        return;
                    openStatue(true, dialog.checkBalance ? "1" : "2");
                }
                break;
            }
        }
    }

}
