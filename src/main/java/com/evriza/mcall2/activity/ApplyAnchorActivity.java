/*
 * Shows the apply-as-anchor page and routes the apply button to the next step based on the user's
 * state. handleApply checks, in order, a direct apply flag, guest status, whether this account has
 * seen the live protocol, and the current role. Each path ends in a single AppUtils or
 * AgreeProtocolActivity call.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.orhanobut.logger.Logger;

/**
 * <pre>
 * desc   : 申请主播页
 * </pre>
 */

public class ApplyAnchorActivity extends MCallFragmentActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;

    private Context context;

    private void initView() {
        mImgLeft.setVisibility(View.VISIBLE);
        mTxtTitle.setText("申请主播");
    }

    /**
     * The button passes false, so the chain below runs. Guests go to login, and accounts without
     * the protocol flag go to the protocol screen. Angels and specialists go to the reason screen,
     * and every other role goes to authentication.
     */
    private void handleApply(boolean apply) {
        if (apply){
            AppUtils.toApplyAuthorCheckingActivity(context);
            return;
        }
        if (User.getInstance().isSignOut()){ //游客
            AppUtils.toVisitorLoginActivity(ApplyAnchorActivity.class.getSimpleName());
            return;
        }
        // The protocol flag is stored per account, under the fixed prefix followed by the current
        // account, so a second account on the same device starts without the flag.
        Logger.d("protocol =" + PreferenceUtils.getBoolean(this, "is_first_show_live_protocol_" + AppUtils
                .getCurrentAccount()));
        // The default is false, so an account that has never set the flag is sent to the protocol
        // screen first.
        if (!PreferenceUtils.getBoolean(this, "is_first_show_live_protocol_"
                + AppUtils.getCurrentAccount(), false)) { //没阅读过协议书
            AgreeProtocolActivity.openLiveProtocolActivity(this, 50);
        } else if (AppUtils.isAngel(AppUtils.getCurrentRoleId()) || AppUtils.isSpecialist(AppUtils
                .getCurrentRoleId())) { //普通天使和特约
            AppUtils.toApplyReasonActivity(this);
        } else {//其它角色
            AppUtils.toAuthenticationActivity(this, false);
        }
    }

    @OnClick({R.id.img_left, R.id.apply_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.apply_now:
                handleApply(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applyanchor_activity);
        ButterKnife.bind(this);
        // initView needs the bound title and arrow views, so it comes after ButterKnife.bind.
        immersionBar.statusBarDarkFont(true).init();
        context = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
