/*
 * Shows the guide screen with QQ, WeChat and phone login buttons. Each click first checks the
 * is_show_user_protocol preference; if it is not set, the protocol dialog opens and the same click
 * is replayed only when the dialog reports agreement. Authorisation results reach onOauthResult
 * through the bus registration in the base class, and QQ activity results are forwarded to the
 * SDK. A successful result becomes a ThirdPartyLoginUser passed to loginByThirdParty. The screen
 * also adds clickable agreement links, chooses a background by screen type, and holds a background
 * pulse animation that restarts itself through a Handler each time it ends.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.userProtocol.UserProtocolDialog;
import com.evriza.mcall2.entity.ThirdPartyLoginUser;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LinkableText;
import com.vellebex.android.socialsdk.a.UserInfo;
import com.vellebex.android.socialsdk.b.AuthResult;
import com.vellebex.android.socialsdk.SocialSdk;
import com.orhanobut.logger.Logger;
import com.squareup.otto.Subscribe;

/**
 * 引导登录入口
 */
public class GuideLoginActivity extends BaseLoginActivity {
    @BindView(R.id.txt_protocol)
    TextView txtProtocol;
    @BindView(R.id.iv_slogan)
    ImageView ivSlogan;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_avatarBg1)
    ImageView ivAvatarBg1;
    @BindView(R.id.iv_avatarBg2)
    ImageView ivAvatarBg2;
    /**
     * The animators and the set are created lazily on the first start and then reused.
     */
    private AnimatorSet heartBeatSet;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    /**
     * Full display size in pixels, recorded in initView; in the code shown it is only logged.
     */
    private int realSizeHeight;
    private int realSizeWidth;

    private ObjectAnimator heartBeatAnimator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_login);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued restart messages so the handler does not start the animation again after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (null != heartBeatAnimator && heartBeatAnimator.isRunning()) {
            heartBeatAnimator.cancel();
        }
        stopHeartBeatAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode =" + requestCode);
        Logger.d("requestCode =" + requestCode);
        // QQ授权结果交给SDK处理
        if (requestCode == 11101 || requestCode == 10102) {
            SocialSdk.oauthQQCallback(requestCode, resultCode, data);
        }

    }

    @OnClick({R.id.ll_qqLogin, R.id.ll_weChatLogin, R.id.ll_phoneLogin})
    public void onClick(View view) {
        // When the dialog is shown the click is consumed; onProtocolAgreed later calls onClick
        // again with the same view.
        if (showUserProtocolIfNeeded(view)) return;

        switch (view.getId()) {
            // 手机登录
            case R.id.ll_phoneLogin:
                // Phone login replaces this screen rather than stacking on top of it.
                startActivity(new Intent(GuideLoginActivity.this, LoginActivity.class));
                finish();
                break;
            // 微信登录
            case R.id.ll_weChatLogin:
                loginWithWeChat();
                break;
            // qq登录
            case R.id.ll_qqLogin:
                loginWithQQ();
                break;
            default:
                break;
        }
    }

    /**
     * 第三方登录回调
     *
     * @param oauthVerify 认证结果
     */
    @Subscribe
    public void onOauthResult(AuthResult oauthVerify) {
        // The type values 1, 2 and 3 mean success, error and finished, as the case labels note;
        // any other value is ignored.
        switch (oauthVerify.getType()) {
            case 1://成功
                UserInfo userInfo = oauthVerify.getUser();
                Logger.d("thirdLoginUser =" + new Gson().toJson(userInfo));
                thirdPartyUser = new ThirdPartyLoginUser();
                thirdPartyUser.setHeadimgurl(userInfo.getAvatar());//头像
                thirdPartyUser.setNickname(userInfo.getName());//昵称
                // The UnionID request parameter is filled from the authorisation token string.
                thirdPartyUser.setUnionid(userInfo.getToken().getToken());//token
                thirdPartyUser.setSex(userInfo.getGender());//性别
                thirdPartyUser.setCity(userInfo.getCity());
                thirdPartyUser.setProvince(userInfo.getProvince());

                // A user type of 3 is sent as login type 4 (QQ), and any other type as 3 (WeChat);
                // for example, type 3 sets loginType to "QQ".
                loginByThirdParty(thirdPartyUser, userInfo.getType() == 3 ? 4 : 3);
                break;
            case 2://错误
                hideLoadingDialog();
                ToastUtils.showToast("登录失败：" + oauthVerify.getErrorMsg());
                break;
            case 3://登录结束
                hideLoadingDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Every message restarts the pulse; the message's what value is not checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startHeartBeatAnimation();

        }
    };

    /**
     * 是否需要提示用户协议
     * @param view 登录按钮
     * @return true 是 ; false 否
     */
    private boolean showUserProtocolIfNeeded(View view){
        // If the preference is missing it defaults to false, so the dialog is shown.
        if(!PreferenceUtils.getBoolean(this,
                "is_show_user_protocol",false)) {
            UserProtocolDialog userProtocolDialog = new UserProtocolDialog();
            userProtocolDialog.setSize(326,0).setOutCancel(false).showGravity(Gravity.CENTER).show(((FragmentActivity) mContext).getSupportFragmentManager());
            // The listener captures the clicked view so that the same button's action can run
            // after agreement.
            userProtocolDialog.setOnDismissListener(() -> onProtocolAgreed(userProtocolDialog, view));
            return true;
        }else{
            return false;
        }
    }

    /**
     * 协议被同意
     * @param userProtocolDialog 协议提示弹窗
     * @param view 登录按钮
     */
    private void onProtocolAgreed(UserProtocolDialog userProtocolDialog, View view) {
        // If the user declines, nothing happens and the screen stays as it is.
        if (userProtocolDialog.isAgree()){
            onClick(view);
        }
    }
    /**
     * 初始化屏幕尺寸、协议链接和背景
     */
    private void initView() {
        Display display = ((WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes the system bars, while the older getSize fallback reports only the
        // area available to the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            display.getRealSize(point);
        else
            display.getSize(point);

        realSizeHeight = point.y;
        realSizeWidth = point.x;
        Logger.d("mRealSizeHeight =" + realSizeHeight);
        txtProtocol.setVisibility(View.VISIBLE);
        // The links are spans appended to the text; LinkMovementMethod, set just below, is needed
        // for taps to reach them.
        txtProtocol.append(new LinkableText("《用户服务协议》", R.color.pink_protocol, this::onServiceRuleClick));
        txtProtocol.append("及");
        txtProtocol.append(new LinkableText("《用户隐私政策》", R.color.pink_protocol, this::onPrivacyPolicyClick));
        //使链接可点击
        txtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        txtProtocol.setLongClickable(false);
        // Full-screen devices get a separate background image.
        if (ScreenUtils.isAllScreenDevice(this)) {//全面屏
            ivBg.setImageResource(R.drawable.guide_login_color_bg_x);
        } else {
            ivBg.setImageResource(R.drawable.guide_login_color_bg);
        }
    }

    /**
     * 点击隐私政策规则
     */
    private void onPrivacyPolicyClick(View view) {
        H5RuleUtils.getWebViewUrl(this, "SecretRule", "用户隐私政策");
    }

    /**
     * 点击服务规则
     */
    private void onServiceRuleClick(View view) {
        H5RuleUtils.getWebViewUrl(this, "ServiceRule", "用户服务协议");
    }


    private void startHeartBeatAnimation() {
        if (null == scaleXAnimator) {
            // Both axes scale from 1.2 to 1.5 and repeat indefinitely; the set below runs them
            // together with a 10000 ms duration.
            scaleXAnimator = ObjectAnimator.ofFloat(ivBg, "scaleX", 1.2f, 1.5f);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);//-1表示无限循环
        }
        if (null == scaleYAnimator) {
            scaleYAnimator = ObjectAnimator.ofFloat(ivBg, "scaleY", 1.2f, 1.5f);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);//-1表示无限循环
        }
        if (null == heartBeatSet) {
            heartBeatSet = new AnimatorSet();
            heartBeatSet.play(scaleXAnimator).with(scaleYAnimator);//两个动画同时执行
            heartBeatSet.setInterpolator(new WaveInterpolator());//插值器
            heartBeatSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    handler.sendEmptyMessageDelayed(100, 0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {


                }
            });
            heartBeatSet.setDuration(10000);
        }
        heartBeatSet.start();
    }

    /**
     * Maps progress v in [0,1] to x = 6v. For x < 2 it returns 0.5 + 0.5·sin(π/2·(x−1)), a rise
     * from 0 to 1; for 2 ≤ x < 6 it returns (0.5 + 0.5·sin(π/4·(x−8)))², a fall back to 0. The
     * constant 3.1416 approximates π.
     */
    class WaveInterpolator implements TimeInterpolator {
        // 前三分之一为正弦曲线，其余部分为正弦曲线的平方
        @Override
        public float getInterpolation(float v) {
            float multiple = 6;
            float x = v * multiple;
            float start = 0;
            float end = multiple;

            float Twave = (end - start) * 0.33333334f;
            if (x >= start && x < (1 - 0.6666666f) * (end - start)) {
                // For example, v = 1/6 gives x = 1 and sin 0, so the result is 0.5; at x = 2 the
                // result is 1, which matches the start of the second segment.
                return (float) (Math.sin(3.1416f / Twave * (x - Twave / 2.0f - start)) * 0.5 + 0.5f);
            } else if (x >= (1 - 0.6666666f) * (end - start) && x < 6) {
                //平方
                return (float) (Math.pow((Math.sin(3.1416f / (0.6666666f * (end - start)) * (x - 2.6666667f * (end - start) / 2.0f - start)) * 0.5 + 0.5f), 2));
            } else {
                // Only v ≥ 1 reaches here; at x = 6 the second segment would also give 0, so the
                // curve stays continuous.
                return 0f;
            }
        }
    }


    /**
     * Cancels only while running, so calling it when nothing has started is harmless.
     */
    public void stopHeartBeatAnimation() {
        if (null != heartBeatSet && heartBeatSet.isRunning())
            heartBeatSet.cancel();
    }


}
