/*
 * Shows the visitor login sheet, which offers phone, WeChat and QQ login. Opening it pauses media
 * playback and logs analytics, including the page it was opened from. OAuth results arrive through
 * the Otto-subscribed onOauthResult, which copies the third-party profile into the inherited
 * thirdPartyUser and calls loginByThirdParty. QQ activity results are forwarded to SocialSdk so it
 * can complete its flow.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.entity.ThirdPartyLoginUser;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.vellebex.android.socialsdk.a.UserInfo;
import com.vellebex.android.socialsdk.b.AuthResult;
import com.vellebex.android.socialsdk.SocialSdk;
import com.orhanobut.logger.Logger;
import com.squareup.otto.Subscribe;

/**
 * 游客登录
 */
public class VisitorLoginActivity extends BaseLoginActivity {

    /**
     * Close and the main container both finish with a fade. Phone opens LoginActivity and then
     * finishes. WeChat and QQ start the inherited OAuth calls. visitor_login_container is bound
     * but has no case, so its taps do nothing.
     */
    @OnClick({R.id.iv_login_close, R.id.iv_login_phone, R.id.iv_login_wx, R.id.iv_login_qq,
            R.id.visitor_login_container, R.id.visitor_login__main_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_close:
                AppUtils.mobclickAgent(mContext, "visitorlogin_activity", "关闭");
                finish();
                // Called after finish so the exit uses a fade instead of the default transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.iv_login_phone:
                AppUtils.mobclickAgent(mContext, "visitorlogin_activity", "手机号/考米号登录（注册）");
                LoginActivity.openLoginActivity(mContext, true);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.iv_login_wx:
                AppUtils.mobclickAgent(mContext, "visitorlogin_activity", "微信登录（注册）");
                loginWithWeChat();
                break;
            case R.id.iv_login_qq:
                AppUtils.mobclickAgent(mContext, "visitorlogin_activity", "QQ登录（注册）");
                loginWithQQ();
                break;
            case R.id.visitor_login__main_container:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_login);
        ButterKnife.bind(this);

        // Assigned after binding so that the analytics calls and the click handlers use this
        // activity as context.
        mContext = this;

        MediaPlayerManager.getInstance().pausePlay();
        AppUtils.mobclickAgent(mContext, "visitorlogin_activity");
        Intent intent = getIntent();
        // The source-page event is logged only when the caller supplied the extra.
        if (intent.hasExtra("visitorloginactivity_frompage"))
            AppUtils.mobclickAgent(mContext, "visitorloginactivity_frompage", intent.getStringExtra("visitorloginactivity_frompage"));
    }

    @Override
    public void onBackPressed() {
        // Back closes the sheet with the same fade as the close icon and does not call the
        // superclass.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode =" + requestCode);

        Logger.d("requestCode =" + requestCode);
        // Only these two request codes are forwarded to SocialSdk.oauthQQCallback. All other results are
        // ignored.
        if (requestCode == 11101 || requestCode == 10102) {
            SocialSdk.oauthQQCallback(requestCode, resultCode, data);
        }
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
     * Type 1 builds the third-party user and logs in. Type 2 hides the loading dialog and shows
     * the error message. Type 3 only hides the dialog, and any other type is ignored.
     */
    @Subscribe
    public void onOauthResult(AuthResult result) {
        switch (result.getType()) {
            case 1:
                UserInfo thirdLoginUser = result.getUser();
                Logger.d("thirdLoginUser =" + thirdLoginUser.getName());
                thirdPartyUser = new ThirdPartyLoginUser();
                thirdPartyUser.setHeadimgurl(thirdLoginUser.getAvatar());
                thirdPartyUser.setNickname(thirdLoginUser.getName());
                // The token string from the provider is stored as the union id.
                thirdPartyUser.setUnionid(thirdLoginUser.getToken().getToken());
                thirdPartyUser.setSex(thirdLoginUser.getGender());
                thirdPartyUser.setCity(thirdLoginUser.getCity());
                thirdPartyUser.setProvince(thirdLoginUser.getProvince());
                // A provider type of 3 is sent as login type 4, and every other provider type is
                // sent as 3.
                loginByThirdParty(thirdPartyUser, thirdLoginUser.getType() == 3 ? 4 : 3);
                break;

            case 2:
                hideLoadingDialog();
                ToastUtils.showToast("登录失败：" + result.getErrorMsg());
                break;

            case 3:
                hideLoadingDialog();
                break;

            default:
                break;
        }
    }
}
