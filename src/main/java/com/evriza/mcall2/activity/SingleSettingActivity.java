/*
 * Shows a privacy settings screen whose switches mirror a UserLevelBean fetched from the server
 * each time the activity resumes. loadPrivacySettings stores the bean in userLevel, then
 * initOnlineToogle copies its flags and description texts into the views and only afterwards
 * attaches the listeners. Changes then reach the server by two routes: onCheckedChanged for the
 * online, browse and call switches, and onClick for the four wall switches and the three level
 * rows. Touch listeners keep non-VIP users off the browse and call switches and offer a VIP dialog
 * instead.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.WarningIconDialog;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserLevelBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.DebugLog;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Desc 隐私设置
 */

public class SingleSettingActivity extends MCallFragmentActivity implements CompoundButton.OnCheckedChangeListener {
    public final String TAG = SingleSettingActivity.class.getSimpleName();

    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.switch_button_online)
    SwitchButton mSwitchButtonOnline;
    @BindView(R.id.switch_button_gone)
    SwitchButton mSwitchButtonGone;
    @BindView(R.id.switch_button_call_status)
    SwitchButton mSwitchButtonCallStatus;
    @BindView(R.id.tv_wealth_level_des)
    TextView mTvWealthLevelDes;
    @BindView(R.id.switch_button_wealth_level)
    SwitchButton mSwitchButtonWealthLevel;
    @BindView(R.id.tv_charisma_level_des)
    TextView mTvCharismaLevelDes;
    @BindView(R.id.switch_button_charisma_level)
    SwitchButton mSwitchButtonCharismaLevel;
    @BindView(R.id.tv_local_tycoon_des)
    TextView mTvLocalTycoonDes;
    @BindView(R.id.switch_button_local_tycoon)
    SwitchButton mSwitchButtonLocalTycoon;
    @BindView(R.id.switch_button_gift_wall)
    SwitchButton mSwitchButtonGiftWall;
    @BindView(R.id.tv_gift_wall_des)
    TextView tvGiftWallDes;
    @BindView(R.id.switch_button_defend_wall)
    SwitchButton mSwitchButtonDefendWall;
    @BindView(R.id.tv_defend_wall_des)
    TextView tvDefendWallDes;
    @BindView(R.id.switch_button_hand_in_wall)
    SwitchButton mSwitchButtonHandInWall;
    @BindView(R.id.tv_hand_in_wall_des)
    TextView tvHandInWallDes;
    @BindView(R.id.switch_button_hand_lucky_wall)
    SwitchButton mSwitchButtonHandLuckyWall;
    @BindView(R.id.tv_hand_lucky_wall_des)
    TextView tvHandLuckyWallDes;
    // 当前用户是否为VIP
    private boolean isVip;
    /**
     * Holds the activity itself, so the anonymous callbacks and DismissHandler can pass it as a
     * Context without qualifying this.
     */
    private Context context = this;


    /**
     * Request id given to the VIP warning dialog; DismissHandler acts only on dialogs that carry
     * this id.
     */
    private final int VIP_REQUEST_CODE = 110;//弹出vip开通提示框


    /**
     * Last privacy state from the server; null until the first successful load, which is why the
     * level-row clicks check it before use. The wealth, tycoon and charm updates write their new
     * hidden flag back into it, so the next tap toggles from the right value.
     */
    private UserLevelBean userLevel;
    /**
     * Starts true so onCheckedChanged ignores the online, browse and call switches;
     * initOnlineToogle clears it only when the user is not signed out.
     */
    private boolean isInitializing = true;
    private DismissHandler dismissListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_setting);
        // Binding must come before initView, which writes to the bound title and back-button
        // views.
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true).init();

        initView();
    }

    private void initView() {
        mTxtTitle.setText(R.string.single_setting);
        mImgLeft.setVisibility(View.VISIBLE);
        // Created once here and shared by every VIP dialog this screen shows.
        dismissListener = new DismissHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the VIP purchase screen or the level screen
        // shows the server's current state.
        loadPrivacySettings();
    }

    /**
     * Opens the VIP purchase screen after the VIP prompt closes with its confirm action; a cancel,
     * or a dialog with another request id, does nothing.
     */
    private class DismissHandler implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dialog == null) {
                return;
            }
            // The cast to BaseDialog assumes this listener is only attached to dialogs of that
            // type, as showVipDialog does.
            if (((BaseDialog) dialog).getRequestId() == VIP_REQUEST_CODE) {
                //noinspection SimplifiableIfStatement
                if (((WarningIconDialog) dialog).isConfirm()) {
                    // The analytics event is logged only on confirm, just before the purchase
                    // screen starts.
                    AppUtils.mobclickAgent(context, "set_calltime", "跳转VIP开通");
                    Intent intent = new Intent();
                    intent.setClass(context, VipOpenActivity.class);
                    intent.putExtra("classify", 19);
                    intent.putExtra("source", 7);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 设置是否对外隐藏通话状态
     *
     * @param isEnable 是否隐藏通话状态
     */
    private void updateHideCall(final boolean isEnable) {
        // Sends the call-status hide flag exactly as chosen. A successful reply shows the server
        // message and any other reply shows a fixed failure text; the switch is not reverted in
        // either case.
        showLoadingDialog("", true);
        Map<String, String> map = new HashMap<>();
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
                ToastUtils.showToast(
                        response.isReturnStatus() ?
                                response.getMessageCN() :
                                "设置失败");
                hideLoadingDialog();
            }
        });
    }

    /**
     * 切换对外是否显示自己的 财富等级
     *
     * @param isHide 当前是否隐藏，请求会设置为相反的状态
     */
    private void updateWealthLevelHidden(boolean isHide) {
        // isHide is the current state and the request asks for its opposite. Example: with
        // isIsHideWealthLevel() true, IsEnable goes out as "false", and only a successful reply
        // unchecks the switch and stores false in userLevel.
        showLoadingDialog("", true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SetHideWealthLevelType");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("IsEnable", String.valueOf(!isHide));
        ApiRequestSender.getInstance().setHideWealthLevelType(params, new ResultSubscriber(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Returns before touching views once the activity is finishing, which also skips
                // hiding the loading dialog and the toast.
                if (isFinishing()) {
                    return;
                }
                com.orhanobut.logger.Logger.d("财富等级设置 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    com.orhanobut.logger.Logger.d("财富等级设置 ---- " + isHide);
                    // Storing the new flag in userLevel as well makes the next layout_wealth tap
                    // send the opposite of this new state.
                    mSwitchButtonWealthLevel.setChecked(!isHide);
                    userLevel.setIsHideWealthLevel(!isHide);
                }
                hideLoadingDialog();
                ToastUtils.showToast(response.getMessageCN());
            }
        });
    }

    /**
     * 切换对外是否显示自己的 财富
     *
     * @param isHide 当前是否隐藏，请求会设置为相反的状态
     */
    private void updateWealthHidden(boolean isHide) {
        // Uses the same toggle scheme as updateWealthLevelHidden, for the tycoon row: it sends
        // !isHide and, on success, sets mSwitchButtonLocalTycoon and userLevel's wealth flag to
        // that value.
        showLoadingDialog("", true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SetHideWealthType");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("IsEnable", String.valueOf(!isHide));
        ApiRequestSender.getInstance().setHideWealthType(params, new ResultSubscriber(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("神豪榜设置 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    mSwitchButtonLocalTycoon.setChecked(!isHide);
                    userLevel.setIsHideWealth(!isHide);
                }
                hideLoadingDialog();
                // The server message is shown whether the request succeeded or not.
                ToastUtils.showToast(response.getMessageCN());
            }
        });
    }

    /**
     * 更改对外隐藏在线状态
     *
     * @param isEnable true开启 false 关闭
     */
    private void updateHideOnline(final boolean isEnable) {
        // Unlike the other updates, this shows no loading dialog and does not override onError, so
        // error handling is left to ResultSubscriber itself.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "SetUserIsHideOnline");
        params.put("IsEnable", String.valueOf(isEnable));
        ApiRequestSender.getInstance().setUserIsHideOnline(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                DebugLog.d("setHideOnlineState =" + baseResponse.toString());
                if (isFinishing()) {
                    return;
                }
                // Both outcomes leave the switch as the user set it; only the toast reports the
                // result.
                if (baseResponse.isReturnStatus()) {
                    //设置成功-啥都不干
                } else {
                    //设置失败-啥都不干
                }
                ToastUtils.showToast(baseResponse.getMessageCN());
            }
        });
    }

    /**
     * 获取隐私设置
     */
    private void loadPrivacySettings() {
        // The request carries only the control name, with no user id, unlike the update calls.
        showLoadingDialog("", true);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetPrivacySetInfo");
        ApiRequestSender.getInstance().getPrivacySetInfo(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("隐私设置信息 --- " + baseResponse.toString());
                if (isFinishing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    // The response data is cast straight to UserLevelBean. A reply whose status is
                    // not successful keeps the previous bean and leaves the views unchanged.
                    userLevel = ((UserLevelBean) baseResponse.getData());
                    initOnlineToogle();
                }
                hideLoadingDialog();

            }
        });
    }

    /**
     * Server-supplied description texts for the level and wall rows, filled and shown by
     * initOnlineToogle.
     */
    private String wealthMsg = "", wealthLevelMsg = "", charmLevelMsg = "";
    String giftWallMsg = "", guardWallMsg = "", handWallMsg = "", luckyWallMsg = "";

    /**
     * 初始化开关数据信息
     */
    public void initOnlineToogle() {
        // When the user is signed out, no switch or text is set and isInitializing keeps its
        // value, but the listeners below are still attached.
        if (!User.getInstance().isSignOut()) {
            mSwitchButtonOnline.setChecked(userLevel.isIsHideOnline());
            // Cleared after the online switch is set and before the others are. Because listeners
            // are attached only at the end of this method, the first population sends no requests
            // either way.
            isInitializing = false;
            //判断是否vip
            isVip = User.getInstance().getVipType() == 1;
            // isVip was read just above as getVipType() equal to 1. It starts false, so the touch
            // listeners treat the user as non-VIP until a load with a signed-in user succeeds.
            mSwitchButtonGone.setChecked(userLevel.isIsHideBrowse());
            mSwitchButtonCallStatus.setChecked(userLevel.isIsHideCall());

            mSwitchButtonWealthLevel.setChecked(userLevel.isIsHideWealthLevel());
            mSwitchButtonCharismaLevel.setChecked(userLevel.isIsHideCharmLevel());
            mSwitchButtonLocalTycoon.setChecked(userLevel.isIsHideWealth());

            // A checked wall switch mirrors the bean's hide flag for that wall, and setWallHidden
            // later sends the checked state as IsEnable.
            mSwitchButtonHandInWall.setChecked(userLevel.isHideHandBulletinWall());
            mSwitchButtonGiftWall.setChecked(userLevel.isHideGiftBulletinWall());
            mSwitchButtonDefendWall.setChecked(userLevel.isHideGuardBulletinWall());
            mSwitchButtonHandLuckyWall.setChecked(userLevel.isHideLuckyBulletinWall());
            wealthMsg = userLevel.getHideShowWealthMsg();
            wealthLevelMsg = userLevel.getHideShowWealthLevelMsg();
            charmLevelMsg = userLevel.getHideShowCharmLevelMsg();
            giftWallMsg = userLevel.getHideShowGiftBulletinWallMsg();
            guardWallMsg = userLevel.getHideShowGuardBulletinWallMsg();
            handWallMsg = userLevel.getHideShowHandBulletinWallMsg();
            luckyWallMsg = userLevel.getHideShowLuckyBulletinWallMsg();
            mTvWealthLevelDes.setText(wealthLevelMsg);
            mTvCharismaLevelDes.setText(charmLevelMsg);
            mTvLocalTycoonDes.setText(wealthMsg);

            tvDefendWallDes.setText(guardWallMsg);
            tvGiftWallDes.setText(giftWallMsg);
            tvHandInWallDes.setText(handWallMsg);
            tvHandLuckyWallDes.setText(luckyWallMsg);
        }
        // Runs after every successful load, so the listeners are set again on each resume;
        // Android's setters replace the previous listener rather than adding another.
        setListeners();
    }

    /**
     * 设置监听，主要是判断VIP的开关
     */
    private void setListeners() {
        // 非VIP用户拦截触摸并弹出开通VIP提示
        mSwitchButtonGone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the prompt once per gesture, on ACTION_DOWN, rather than on every move
                // event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!isVip) {
                        showVipDialog("", getString(R.string.vip_tips));
                    }
                }
                // Returning true for non-VIP users consumes the whole gesture, so the switch never
                // toggles and no check change is sent; VIP users fall through to normal handling.
                return !isVip;
            }
        });
        // The same VIP gate as the browse switch, for the call-status switch.
        mSwitchButtonCallStatus.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!isVip) {
                    showVipDialog("", getString(R.string.vip_tips));
                }
            }
            return !isVip;
        });
        //隐身开关
        mSwitchButtonOnline.setOnCheckedChangeListener(this);
        // All ten switches share this listener, but onCheckedChanged acts only on the online,
        // browse and call-status switches; the other switches reach the server through onClick.
        mSwitchButtonGone.setOnCheckedChangeListener(this);
        mSwitchButtonCallStatus.setOnCheckedChangeListener(this);
        mSwitchButtonWealthLevel.setOnCheckedChangeListener(this);
        mSwitchButtonCharismaLevel.setOnCheckedChangeListener(this);
        mSwitchButtonLocalTycoon.setOnCheckedChangeListener(this);
        mSwitchButtonGiftWall.setOnCheckedChangeListener(this);
        mSwitchButtonHandLuckyWall.setOnCheckedChangeListener(this);
        mSwitchButtonHandInWall.setOnCheckedChangeListener(this);
        mSwitchButtonDefendWall.setOnCheckedChangeListener(this);

    }


    /**
     * 显示开通VIP提示框
     *
     * @param title   标题提示语
     * @param content 内容提示语
     */
    private void showVipDialog(String title, String content) {
        // VIP_REQUEST_CODE lets DismissHandler recognise this dialog when it closes.
        WarningIconDialog warningDialog = new WarningIconDialog(this, VIP_REQUEST_CODE);
        warningDialog.setOnDismissListener(dismissListener);
        warningDialog.show(R.drawable.img_vip, title, content, "开通VIP", null);
    }

    /**
     * The wall switches are handled here as clicked views, not through check changes, so they pass
     * through setWallHidden with its throttle and rollback.
     */
    @OnClick({R.id.img_left, R.id.layout_wealth, R.id.layout_charisma, R.id.layout_tycoon, R.id.tv_charisma_level, R.id.tv_wealth_level, R.id.tv_local_tycoon, R.id.iv_ask, R.id.iv_ask_local, R.id.iv_ask_charisma, R.id.switch_button_gift_wall, R.id.switch_button_hand_lucky_wall
            , R.id.switch_button_hand_in_wall, R.id.switch_button_defend_wall, R.id.iv_ask_gift_wall, R.id.iv_ask_hand_lucky_wall, R.id.iv_ask_hand_in_wall, R.id.iv_ask_defend_wall, })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            // The numbers follow the wall-type mapping noted in setWallHidden: 1 gift, 2 lucky
            // gift, 3 hand-in, 4 defend.
            case R.id.switch_button_gift_wall:
                setWallHidden(1, mSwitchButtonGiftWall);
                break;
            case R.id.switch_button_hand_lucky_wall:
                setWallHidden(2, mSwitchButtonHandLuckyWall);
                break;
            case R.id.switch_button_hand_in_wall:
                setWallHidden(3, mSwitchButtonHandInWall);
                break;
            case R.id.switch_button_defend_wall:
                setWallHidden(4, mSwitchButtonDefendWall);
                break;
            case R.id.iv_ask_gift_wall:
            case R.id.iv_ask_hand_lucky_wall:
            case R.id.iv_ask_hand_in_wall:
            case R.id.iv_ask_defend_wall:
                // All four wall help icons open the level screen with the same analytics event.
                AppUtils.mobclickAgent(context, "main_aboutme", "我的等级按钮点击");
                startActivity(new Intent(context, UserLevelActivity.class));
                break;
            case R.id.layout_charisma:
                // 魅力等级设置开关，打开--表示隐藏，关闭--表示显示

                if (userLevel == null || !isClickAllowed()) return;
                // Passes the current hidden flag, and setHideCharmType requests its opposite. The
                // null check runs first, so a click before any data has loaded does not update
                // lastClickTime.
                setHideCharmType(userLevel.isIsHideCharmLevel());
                break;
            case R.id.layout_wealth:
                if (userLevel == null || !isClickAllowed()) return;
                updateWealthLevelHidden(userLevel.isIsHideWealthLevel());
                break;
            case R.id.layout_tycoon:
                if (userLevel == null || !isClickAllowed()) return;
                updateWealthHidden(userLevel.isIsHideWealth());
                break;
            case R.id.tv_wealth_level:
            case R.id.tv_local_tycoon:
            case R.id.iv_ask:
            case R.id.iv_ask_local:
                // The wealth-level and tycoon rows share one rule page; charm has its own below.
                H5RuleUtils.getWebViewUrl(this, "WealthManagementRule", "财富等级规则");
                break;
            case R.id.tv_charisma_level:
            case R.id.iv_ask_charisma:
                H5RuleUtils.getWebViewUrl(this, "CharmManagementRule", "魅力等级规则");
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last throttled click in milliseconds. It starts at 0, so the first call always
     * passes, because the elapsed time equals the current time.
     */
    private long lastClickTime;
    private final int CLICK_INTERVAL_MS = 500;  // ms

    /**
     * 设置关闭类型
     */
    private void setWallHidden(int wallType, final SwitchButton button) {
        // The checked state is read as the value the user just chose, so a refused click is undone
        // by flipping the switch back without any request.
        if (!isClickAllowed()) {
            button.setChecked(!button.isChecked());
            return;
        }
        //wallType 1礼物墙2幸运礼物墙3上墙表白服务4设为守护
        com.orhanobut.logger.Logger.d("--是否开启 = " + button.isChecked());
        Map<String, String> params = new HashMap<>();
        // This request sends no user id, unlike the other update calls.
        params.put("type", "" + wallType);
        // A checked switch is sent as IsEnable true and an unchecked one as false, matching how
        // initOnlineToogle set the switch from the hide flag.
        params.put("IsEnable", "" + button.isChecked());
        params.put(Constants.controlName, "SetHideBulletinWallType");
        ApiRequestSender.getInstance().setHideWall(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!isFinishing() && !isDestroyed()) {
                    // Reverts the switch on a network error unless the activity is finishing or
                    // destroyed, when its views should no longer be changed.
                    button.setChecked(!button.isChecked());
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (!baseResponse.isReturnStatus()) {
                    // A reply that is not successful flips the switch back, so it keeps matching
                    // the server.
                    button.setChecked(!button.isChecked());//请求失败时保持原有状态
                }
                ToastUtils.showToast(baseResponse.getMessageCN());
            }
        });
    }

    public boolean isClickAllowed() {

        boolean isAllowed = true;

        // Every call records its time, even a refused one, so taps that keep coming less than 500
        // ms apart stay blocked. Example: taps at 1000, 1300 and 1900 ms give gaps of 300
        // (refused) and 600 (allowed), since the second gap is measured from the refused tap.
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        lastClickTime = currentClickTime;
        if (elapsedTime >= CLICK_INTERVAL_MS) {
            isAllowed = true;
        } else {
            isAllowed = false;
        }
        return isAllowed;
    }

    /**
     * 切换魅力等级显示状态
     *
     * @param state 当前是否隐藏，请求会设置为相反的状态
     */
    public void setHideCharmType(boolean state) {
        // Uses the same toggle scheme as the wealth level: it sends !state and, on success, sets
        // the charisma switch and userLevel to that value, so the next tap toggles from the new
        // state.
        showLoadingDialog("", true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SetHideCharmType");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("IsEnable", String.valueOf(!state));
        ApiRequestSender.getInstance().setHideCharmType(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isFinishing()) {
                    return;
                }
                com.orhanobut.logger.Logger.d("魅力等级设置 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    mSwitchButtonCharismaLevel.setChecked(!state);
                    userLevel.setIsHideCharmLevel(!state);
                }
                ToastUtils.showToast(response.getMessageCN());
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        com.orhanobut.logger.Logger.d("当前状态 ----- " + isInitializing + " --- " + isChecked);
        switch (buttonView.getId()) {
            case R.id.switch_button_online:
                // The three server-backed switches ignore changes while isInitializing is still
                // true; any other switch id falls to default and does nothing.
                if (isInitializing) {
                    return;
                }
                DebugLog.d("online isChecked =" + isChecked);
                updateHideOnline(isChecked);
                break;
            case R.id.switch_button_gone:
                if (isInitializing) {
                    return;
                }
                updateHideBrowse(isChecked);
                break;
            case R.id.switch_button_call_status:
                if (isInitializing) {
                    return;
                }
                updateHideCall(isChecked);
                break;
            default:
                break;
        }

    }

    private void updateHideBrowse(final boolean isEnable) {
        // Sends the browse hide flag as chosen. As in updateHideOnline, the switch keeps the
        // user's choice whatever the server answers, and only the toast reports the outcome.
        showLoadingDialog("", true);
        Map<String, String> map = new HashMap<>();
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
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                if (isFinishing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    //设置成功-啥都不干
                } else {
                    //设置失败-啥都不干
                }
                ToastUtils.showToast(baseResponse.getMessageCN());
                hideLoadingDialog();
            }
        });
    }
}
