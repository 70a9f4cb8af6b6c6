/*
 * Shows which of phone, QQ and WeChat are bound to the user's account, and lets the user bind or
 * unbind the two social accounts or open phone binding. Account state comes from the launching
 * intent or from a GetBindingState request, and refreshBindingUi turns it into icon, label and
 * button states. Binding first runs an OAuth login through SocialSdk; its result arrives on the
 * Otto bus at onOauthResult and is then sent by bindThirdAccount, while unbinding sends the same
 * OtherAccountBinding request with an empty UnionID. loginType, set by the click handlers, tells
 * the later requests which account is involved. Phone changes arrive through EventBus, and both
 * buses are registered in onCreate and unregistered in onDestroy.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.AccountStatus;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.vellebex.android.socialsdk.a.UserInfo;
import com.vellebex.android.socialsdk.SocialSdk;
import com.vellebex.android.socialsdk.AppChecker;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindAccountActivity extends MCallFragmentActivity {

    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.img_qq)
    ImageView imgQQ;
    @BindView(R.id.img_weixin)
    ImageView imgWeixin;
    @BindView(R.id.txt_phoneNum)
    TextView txtPhoneNum;
    @BindView(R.id.txt_qqNum)
    TextView txtQQNum;
    @BindView(R.id.txt_weixinNum)
    TextView txtWeixinNum;
    @BindView(R.id.txt_bindPhoneState)
    TextView txtBindPhoneState;
    @BindView(R.id.txt_bindQQState)
    TextView txtBindQQState;
    @BindView(R.id.txt_bindWeixinState)
    TextView txtBindWeixinState;
    private Context context;
    /**
     * These flags and nicknames are copied from accountStatus on every refreshBindingUi; a
     * nickname stays empty unless its account is bound.
     */
    private boolean isBoundQQ = false, isBoundWeChat = false, isBoundPhone = false;
    private String qqNickName = "", weChatNickName = "", phone = "";
    //是微信登陆还是QQ登录
    private int loginType;
    //当前绑定的状态
    private int bindState;
    //区号
    private String areaCode;
    /**
     * These are the values sent as LoginType in the binding requests; isAppInstalled uses its own
     * numbering, where 2 is QQ and 3 is WeChat.
     */
    private final int qqLoginType = 4;
    private final int weixinLoginType = 3;
    //当前用户只绑定了手机
    private final int statePhoneOnly = 100;
    //当前用户绑定了手机以及微信或者QQ
    private final int statePhoneAndOther = 101;
    //当前用户没有绑定手机
    private final int stateNoPhone = 102;
    /**
     * Null until it comes from the intent or the server; later replaced by binding responses and
     * by phone events.
     */
    private AccountStatus accountStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.bind_account_activity);

        // Binding must come first, because loadAccountStatus can call refreshBindingUi, which
        // writes to the bound views.
        ButterKnife.bind(this);

        //利用消息总线接收登录返回的结果
        com.vellebex.android.socialsdk.b.BusProvider.getInstance().register(this);
        //注册事件总线，接收手机绑定状态的变化
        EventBus.getDefault().register(this);

        // When the intent carries no account data, the screen keeps its layout defaults until the
        // GetBindingState response arrives.
        loadAccountStatus();

        AppUtils.mobclickAgent(context, "bind_account");
    }


    @Override
    protected void onDestroy() {
        // Both buses are unregistered before the activity is torn down, so no event reaches it
        // afterwards.
        com.vellebex.android.socialsdk.b.BusProvider.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 加载账户信息 先从传过来的intent中获取账户信息
     */
    private void loadAccountStatus() {
        //设置沉浸式状态栏字体暗色
        immersionBar.statusBarDarkFont(true).init();
        // A missing extra gives null here, which sends the code down the request path.
        accountStatus = (AccountStatus) getIntent().getSerializableExtra("account_info");
        //如果没有拿到属性，那么主动再次获取绑定状态
        if (accountStatus == null) {
            fetchBindingState();
        } else {
            refreshBindingUi();
        }
        //设置标题栏
        initTitleBar();
    }

    /**
     * 获取账户绑定状态
     */
    private void fetchBindingState() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetBindingState");
        ApiRequestSender.getInstance().getBindAccountStatus(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isFinishing()) {
                    return;
                }
                Logger.d("获取账号绑定状态 ----- " + response.toString());
                // Only a success response changes the screen; otherwise the previous state stays
                // shown.
                if (response.isReturnStatus()) {
                    accountStatus = (AccountStatus) response.getData();
                    refreshBindingUi();
                }
            }
        });
    }

    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.bindAccount);
        //初始化图标
        imgLeft = (ImageView) findViewById(R.id.img_left);
        // No listener is set here; the back arrow's click is wired through the @OnClick handler.
        imgLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 当前界面刷新
     */
    private void refreshBindingUi() {
        // Guards against calls before any state has loaded and against phone events that carry no
        // object.
        if (accountStatus == null)
            return;
        //先获取各种绑定信息
        isBoundPhone = accountStatus.isIsBindingPhone();
        isBoundQQ = accountStatus.isIsBindingQQ();
        isBoundWeChat = accountStatus.isIsBindingWeChat();

        //获取账号信息
        qqNickName = accountStatus.getQQNickName() != null && isBoundQQ ? accountStatus.getQQNickName() : "";
        weChatNickName = accountStatus.getWeChatNickName() != null && isBoundWeChat ? accountStatus
                .getWeChatNickName() : "";
        phone = accountStatus.getPhone() != null && isBoundPhone ? accountStatus
                .getPhone() : "";
        //设置图标的选中状态
        imgPhone.setSelected(isBoundPhone);
        imgQQ.setSelected(isBoundQQ);
        imgWeixin.setSelected(isBoundWeChat);
        //获取填写的区域码
        areaCode = PreferenceUtils.getString(
                MCallApplication.getInstance().getContext(),
                "area_code_key");

        // For a signed-out user, only the icons are updated; the labels, colours and account texts
        // keep their previous values. Otherwise the branches below cover all eight combinations of
        // the three flags, so exactly one sets bindState and the button states.
        if (User.getInstance().isSignOut())
            return;
        //根据手机、微信、QQ的绑定情况设置各按钮的状态
        if (isBoundPhone && !isBoundWeChat && isBoundQQ) {
            //手机和QQ都绑定啦
            bindState = statePhoneAndOther;
            txtBindQQState.setEnabled(true);
            txtBindWeixinState.setEnabled(true);
            // 显示绑定的状态
            setPhoneState(R.string.changeMobile, R.color.tv_yellow);
            setQqState(R.string.removebind, R.color.tv_yellow);
            setWeixinState(R.string.bind, R.color.pink_protocol);
        } else if (isBoundPhone && !isBoundWeChat && !isBoundQQ) {
            bindState = statePhoneOnly;
            txtBindQQState.setEnabled(true);
            txtBindWeixinState.setEnabled(true);
            // 显示绑定的状态
            setPhoneState(R.string.changeMobile, R.color.tv_yellow);
            setQqState(R.string.bind, R.color.pink_protocol);
            setWeixinState(R.string.bind, R.color.pink_protocol);
        } else if (isBoundPhone && isBoundWeChat && !isBoundQQ) {
            bindState = statePhoneAndOther;
            txtBindQQState.setEnabled(true);
            txtBindWeixinState.setEnabled(true);
            //设置按钮状态
            setPhoneState(R.string.changeMobile, R.color.tv_yellow);
            setQqState(R.string.bind, R.color.pink_protocol);
            setWeixinState(R.string.removebind, R.color.tv_yellow);
        } else if (isBoundPhone && isBoundWeChat && isBoundQQ) {
            bindState = statePhoneAndOther;
            txtBindQQState.setEnabled(true);
            txtBindWeixinState.setEnabled(true);
            //设置按钮状态
            setPhoneState(R.string.changeMobile, R.color.tv_yellow);
            setQqState(R.string.removebind, R.color.tv_yellow);
            setWeixinState(R.string.removebind, R.color.tv_yellow);
        } else if (!isBoundPhone && isBoundWeChat && !isBoundQQ) {
            // With neither phone nor QQ bound, WeChat is the only bound method, so its button is
            // disabled and greyed and cannot start an unbind. The QQ-only case below is handled
            // the same way.
            bindState = stateNoPhone;
            //不可以解绑微信
            txtBindQQState.setEnabled(true);
            txtBindWeixinState.setEnabled(false);
            //设置按钮状态
            setPhoneState(R.string.bind, R.color.pink_protocol);
            setQqState(R.string.bind, R.color.pink_protocol);
            setWeixinState(R.string.removebind, R.color.gray_middle);
        } else if (!isBoundPhone && isBoundWeChat && isBoundQQ) {
            bindState = stateNoPhone;
            txtBindQQState.setEnabled(true);
            txtBindWeixinState.setEnabled(true);
            //设置按钮状态
            setPhoneState(R.string.bind, R.color.pink_protocol);
            setQqState(R.string.removebind, R.color.tv_yellow);
            setWeixinState(R.string.removebind, R.color.tv_yellow);
        } else if (!isBoundPhone && !isBoundWeChat && isBoundQQ) {
            bindState = stateNoPhone;
            //不可以解绑QQ
            txtBindQQState.setEnabled(false);
            txtBindWeixinState.setEnabled(true);
            //设置按钮状态
            setPhoneState(R.string.bind, R.color.pink_protocol);
            setQqState(R.string.removebind, R.color.gray_middle);
            setWeixinState(R.string.bind, R.color.pink_protocol);
        } else if (!isBoundPhone && !isBoundWeChat && !isBoundQQ) {
            // Nothing is bound: all three buttons offer binding and both social buttons stay
            // enabled.
            bindState = stateNoPhone;
            txtBindQQState.setEnabled(true);
            txtBindWeixinState.setEnabled(true);
            //设置按钮状态
            setPhoneState(R.string.bind, R.color.pink_protocol);
            setQqState(R.string.bind, R.color.pink_protocol);
            setWeixinState(R.string.bind, R.color.pink_protocol);
        }
        // 显示绑定的账号
        txtPhoneNum.setText(!TextUtils.isEmpty(phone) ? phone : "电话号码");
        txtQQNum.setText(!TextUtils.isEmpty(qqNickName) ? qqNickName : "qq");
        txtWeixinNum.setText(!TextUtils.isEmpty(weChatNickName) ? weChatNickName : "微信");
    }

    /**
     * 绑定或解绑微信
     */
    private void onWeixinBindClick() {
        // loginType is set before branching, because both the unbind request and the later OAuth
        // result path read it to pick the nickname and LoginType.
        loginType = weixinLoginType;
        //如果已经绑定了微信，那么调用解绑账户
        if (isBoundWeChat) {
            AppUtils.mobclickAgent(context, "bind_account", "解绑微信");
            // Unbinding needs no OAuth step; it sends the request straight away with the stored
            // nickname.
            bindOrUnbindThirdAccount();
        } else {
            AppUtils.mobclickAgent(context, "bind_account", "绑定微信");
            authWeixin();
        }
    }

    /**
     * 绑定或解绑QQ
     */
    private void onQqBindClick() {
        loginType = qqLoginType;
        //如果已经绑定了QQ号，那么调用解绑账户
        if (isBoundQQ) {
            AppUtils.mobclickAgent(context, "bind_account", "解绑QQ");
            bindOrUnbindThirdAccount();
        } else {
            //授权登录QQ
            AppUtils.mobclickAgent(context, "bind_account", "绑定QQ");
            authQq();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two request codes checked below are handed to SocialSdk.oauthQQCallback. Any other
        // result reaches only super.
        super.onActivityResult(requestCode, resultCode, data);
        //QQ授权返回的请求码
        if (requestCode == 11101 || requestCode == 10102)
            SocialSdk.oauthQQCallback(requestCode, resultCode, data);
    }

    /**
     * 设置手机绑定状态
     */
    private void setPhoneState(int id, int colorId) {
        txtBindPhoneState.setText(id);
        txtBindPhoneState.setTextColor(ContextCompat.getColor(context, colorId));
    }

    /**
     * 设置Qq绑定状态
     */
    private void setQqState(int id, int colorId) {
        txtBindQQState.setText(id);
        txtBindQQState.setTextColor(ContextCompat.getColor(context, colorId));
    }

    /**
     * 设置微信绑定状态
     */
    private void setWeixinState(int id, int colorId) {
        txtBindWeixinState.setText(id);
        txtBindWeixinState.setTextColor(ContextCompat.getColor(context, colorId));
    }

    /**
     * 解除第三方账户绑定
     */
    private void bindOrUnbindThirdAccount() {
        showLoadingDialog("", false);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "OtherAccountBinding");
        params.put("LoginType", String.valueOf(loginType));
        // The empty UnionID is the only difference from the request that bindThirdAccount sends to
        // the same endpoint.
        params.put("UnionID", "");
        params.put("NickName", loginType == qqLoginType ? qqNickName : weChatNickName);
        ApiRequestSender.getInstance().bindAccount(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("错误信息 ---- " + e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isFinishing()) {
                    return;
                }
                Logger.d("解绑第三方账号 --- " + response.toString());
                if (response.isReturnStatus()) {
                    AccountStatus status = (AccountStatus) response.getData();
                    // A success with no data closes the dialog and leaves the screen unchanged.
                    if (status == null) {
                        hideLoadingDialog();
                        return;
                    }
                    accountStatus = status;
                    refreshBindingUi();
                    ToastUtils.showToast(response.getMessageCN());
                }
                // Reached for both success and failure responses; a transport error closes the
                // dialog in onError instead.
                hideLoadingDialog();
            }

        });
    }

    @OnClick({R.id.img_left, R.id.txt_bindPhoneState, R.id.txt_bindWeixinState, R.id.txt_bindQQState})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(context, "bind_account", "返回");
                finish();
                break;
            case R.id.txt_bindPhoneState:
                AppUtils.mobclickAgent(context, "bind_account", "绑定手机");
                // This screen learns about phone changes only through the un_bind_phone event
                // handled in onEventMainThread.
                Intent intent = new Intent(context, BindMobileActivity.class);
                intent.putExtra("codeType", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.txt_bindWeixinState:
                onWeixinBindClick();
                break;
            case R.id.txt_bindQQState:
                onQqBindClick();
                break;
            default:
                break;
        }
    }

    /**
     * 查看是否安装了第三方应用，1为微博，2为QQ，3为微信
     */
    private boolean isAppInstalled(int loginType) {
        // Unknown codes keep the default true, so for example isAppInstalled(4) reports the app as
        // installed.
        boolean result = true;
        switch (loginType) {
            case 3:
                result = AppChecker.isInstalledWeChat(context);
                break;
            case 1:
                result = AppChecker.isInstalledWeibo(context);
                break;
            case 2:
                result = AppChecker.isInstalledQQ(context);
                break;
        }
        return result;
    }

    /**
     * 授权登录微信
     */
    private void authWeixin() {
        // In this method's numbering, 3 means WeChat.
        if (isAppInstalled(3)) {
            // The dialog opened here is closed by onOauthResult in every branch, or just below
            // when the app is missing.
            showLoadingDialog("", true);
            SocialSdk.doOauthVerify(this, SHARE_MEDIA.WEIXIN);
        } else {
            ToastUtils.showToast("未安装微信");
            hideLoadingDialog();
        }
    }

    /**
     * 授权登录QQ
     */
    private void authQq() {
        //判断是否安装了QQ
        if (isAppInstalled(2)) {
            showLoadingDialog("", true);
            SocialSdk.doOauthVerify(this, SHARE_MEDIA.QQ);
        } else {
            ToastUtils.showToast("未安装QQ");
            hideLoadingDialog();
        }
    }

    /**
     * Otto delivers the OAuth outcome here because the activity registered with BusProvider in
     * onCreate. Every branch closes the loading dialog.
     */
    @com.squareup.otto.Subscribe
    public void onOauthResult(com.vellebex.android.socialsdk.b.AuthResult event) {
        //1为成功，2为失败，3为取消
        switch (event.getType()) {
            case 1:
                hideLoadingDialog();
                UserInfo thirdLoginUser = event.getUser();
                // getType() decides which nickname field receives the name; bindThirdAccount then
                // picks a nickname by loginType.
                if (thirdLoginUser.getType() == 3) {
                    qqNickName = thirdLoginUser.getName();
                } else {
                    weChatNickName = thirdLoginUser.getName();
                }
                String json = new Gson().toJson(thirdLoginUser);
                Logger.d("thirdLoginUser =" + json);
                //授权成功之后绑定
                bindThirdAccount(thirdLoginUser.getToken().getToken());
                break;
            case 2:
                hideLoadingDialog();
                Logger.d("onOauthResult#BusEvent.TYPE_FAILURE " + event.getException().toString());
                break;
            case 3:
                hideLoadingDialog();
                Logger.d("onOauthResult#BusEvent.TYPE_CANCEL");
                break;
            default:
                hideLoadingDialog();
                break;
        }
    }

    /**
     * 绑定第三方账号
     */
    private void bindThirdAccount(String unionId) {
        // Same request as the unbind path, but it carries the OAuth token and the nickname just
        // stored from the login result.
        showLoadingDialog("", false);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "OtherAccountBinding");
        params.put("LoginType", String.valueOf(loginType));
        params.put("UnionID", unionId);
        params.put("NickName", loginType == qqLoginType ? qqNickName : weChatNickName);
        ApiRequestSender.getInstance().bindAccount(params, new ResultSubscriber() {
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
                Logger.d("绑定第三方账号 --- " + response.toString());
                if (response.isReturnStatus()) {
                    AccountStatus status = (AccountStatus) response.getData();
                    if (status == null) {
                        hideLoadingDialog();
                        return;
                    }
                    accountStatus = status;
                    refreshBindingUi();
                    // Shows the server's message only after a success that returned account data.
                    ToastUtils.showToast(response.getMessageCN());
                }
                hideLoadingDialog();
            }
        });

    }

    /**
     * 事件总线回调
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // 获取事件总线中的内容
        String msg = event.getMessage();
        // A null message would throw NullPointerException here, since Java string switches do not
        // accept null. For every message, refreshBindingUi runs again after the switch, so
        // un_bind_phone redraws twice and any other message redraws from the current
        // accountStatus.
        switch (msg) {
            case "un_bind_phone":
                Logger.d("绑定手机 --- " + (accountStatus != null && accountStatus.isIsBindingPhone()));
                // The event's object replaces the stored state; if it is null, refreshBindingUi
                // returns early and the flags keep their old values.
                accountStatus = (AccountStatus) event.getObject();
                refreshBindingUi();
                break;
            default:
                break;
        }
        //重新刷新界面
        refreshBindingUi();
    }
}
