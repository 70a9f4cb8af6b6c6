/*
 * Lets the user choose whether their wealth and charm levels are hidden, starting from a
 * MyLevelBean passed in the launching intent under "userLevelInfo". onCreate binds the views, and
 * then initData copies the bean's hide flags and messages into the two switches and labels and
 * records whether each level may be changed. Tapping a level row, if allowed and outside the click
 * interval, sends a request carrying the inverted current state. On success the callback updates
 * the switch and the shared bean and posts an EventBus message, so the next tap sends the opposite
 * value.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.bean.MyLevelBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 魅力财富等级设置
 *
 */
public class UserLevelSettingActivity extends MCallFragmentActivity {

    @BindView(R.id.switch_wealth)
    SwitchButton switchWealth;
    @BindView(R.id.switch_charm)
    SwitchButton switchCharm;

    @BindView(R.id.tv_weal_msg)
    TextView mTvWealMsg;
    @BindView(R.id.tv_charm_msg)
    TextView mTvCharmMsg;

    /**
     * Shared by onClick and both request callbacks: each successful toggle writes the new hide
     * flag back here, so a later tap reads the updated state. Stays null when the intent carries
     * no level info, and onClick then ignores every tap.
     */
    MyLevelBean myLevel;

    /**
     * True only when the bean's permission value is exactly 1. While it is false, taps on the
     * matching row are ignored without touching the click timer.
     */
    private boolean wealthSettable;
    private boolean charmSettable;

    private void initData() {
        // Must run after ButterKnife.bind in onCreate because it writes to the bound switches and
        // labels.
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        myLevel = (MyLevelBean) getIntent().getSerializableExtra("userLevelInfo");

        // Without level info the switches keep their layout state and both settable flags stay
        // false.
        if (myLevel == null) {
            return;
        }

        Logger.d("当前状态 --- " + myLevel.isIsHideWealth());
        Logger.d("当前状态 --- " + myLevel.isIsHideCharm());

        // An empty or null message leaves the label's layout text; otherwise the message is shown
        // in parentheses, so "abc" becomes "(abc)".
        if (!TextUtils.isEmpty(myLevel.getHideShowWealthMsg())) {
            mTvWealMsg.setText("(" + myLevel.getHideShowWealthMsg() + ")");
        }
        if (!TextUtils.isEmpty(myLevel.getHideShowCharmMsg())) {
            mTvCharmMsg.setText("(" + myLevel.getHideShowCharmMsg() + ")");
        }

        switchWealth.setChecked(myLevel.isIsHideWealth());
        switchCharm.setChecked(myLevel.isIsHideCharm());

        wealthSettable = myLevel.getCanSetWealth() == 1;
        charmSettable = myLevel.getCanSetCharm() == 1;
    }

    /**
     * Sends the inverted hide state for wealth: with hideWealth true the request carries IsEnable
     * "false", and on success the switch and the bean both become false.
     */
    private void requestHideWealth(final boolean hideWealth) {
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SetHideWealthLevelType");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("IsEnable", String.valueOf(!hideWealth));
        ApiRequestSender.getInstance().setHideWealthLevelType(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                // On failure only the loading dialog is closed; the switch and the bean keep their
                // old state.
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Once the activity is finishing, this returns before touching any views, so no
                // toast is shown and the dialog is not hidden here.
                if (isFinishing()) {
                    return;
                }
                // Only a successful status changes local state; the server message is shown either
                // way.
                if (response.isReturnStatus()) {
                    Logger.d("财富等级设置 ---- " + hideWealth);
                    switchWealth.setChecked(!hideWealth);
                    myLevel.setIsHideWealth(!hideWealth);
                    // Other subscribers receive the new hide state under the key "update_wealth".
                    EventBus.getDefault().post(new MessageEvent("update_wealth", !hideWealth));
                }
                ToastUtils.showToast(response.getMessageCN());
                hideLoadingDialog();
            }
        });
    }

    private void initTitleBar() {
        txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText("等级展示");
        imgLeft = findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
    }

    private final int clickIntervalMillis = 800;
    //最后一次的点击时间
    private long lastClickTime;

    /**
     * Returns true when at least 800 ms have passed since the previous call, and records every
     * call whether it is refused or not. Example: calls at t, t+500 and t+1000 allow only the
     * first, because 1000 − 500 is still below 800. Both level rows share this timer.
     */
    public boolean isClickAllowed() {
        long curClickTime = System.currentTimeMillis();
        boolean isClickAble = (curClickTime - lastClickTime) >= clickIntervalMillis;
        lastClickTime = curClickTime;
        return isClickAble;
    }

    @OnClick({R.id.rl_charmRule, R.id.rl_wealthRule, R.id.img_left, R.id.layout_charisma, R.id.layout_wealth})
    public void onClick(View v) {
        if (myLevel == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_charisma:
                // The permission check runs first, so a tap on a blocked row never updates
                // lastClickTime.
                if (!charmSettable || !isClickAllowed()) {
                    return;
                }
                // Passes the current hidden state; setHideCharmType inverts it for the request.
                setHideCharmType(myLevel.isIsHideCharm());
                break;
            case R.id.layout_wealth:
                if (!wealthSettable || !isClickAllowed()) {
                    return;
                }
                requestHideWealth(myLevel.isIsHideWealth());
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.rl_wealthRule:
                H5RuleUtils.getWebViewUrl(this, "WealthManagementRule", "财富等级规则");
                break;
            case R.id.rl_charmRule:
                H5RuleUtils.getWebViewUrl(this, "CharmManagementRule", "魅力等级规则");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_setting_activity);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 设置魅力等级的隐藏状态
     *
     * @param hideCharm 当前是否隐藏，请求时取反
     */
    public void setHideCharmType(final boolean hideCharm) {
        // Same flow as requestHideWealth, but for charm: the inverted state goes out as IsEnable
        // and, on success, becomes the switch state, the bean's flag and the "update_charm" event
        // value.
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SetHideCharmType");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("IsEnable", String.valueOf(!hideCharm));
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
                if (response.isReturnStatus()) {
                    switchCharm.setChecked(!hideCharm);
                    myLevel.setIsHideCharm(!hideCharm);
                    EventBus.getDefault().post(new MessageEvent("update_charm", !hideCharm));
                }
                ToastUtils.showToast(response.getMessageCN());
                hideLoadingDialog();
            }
        });
    }

}
