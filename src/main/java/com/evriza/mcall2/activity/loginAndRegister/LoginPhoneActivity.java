/*
 * Phone-number login screen. initView wires text and focus watchers that toggle the clear icons,
 * highlight the field icons and enable the login button, and it loads saved login history into the
 * inherited list. One onClick dispatches by view id to account login, third-party login, password
 * recovery, area-code selection or clearing a field. QQ results reach the social SDK through
 * onActivityResult, and the SDK's AuthResult arrives on an Otto handler that builds a
 * ThirdPartyLoginUser. The chosen area code returns separately as an EventBus MessageEvent.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.SelectAreaCodeActivity;
import com.evriza.mcall2.entity.ThirdPartyLoginUser;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.vellebex.android.socialsdk.SocialSdk;
import com.vellebex.android.socialsdk.b.AuthResult;
import com.vellebex.android.socialsdk.a.UserInfo;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：手机登录界面
 */
public class LoginPhoneActivity extends BaseLoginActivity {


    /**
     * Set by LoginPhoneActivity_ViewBinding when onCreate calls ButterKnife.bind; each field is
     * null before that.
     */
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_pwd)
    EditText mEditPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.txt_findPwd)
    TextView mTxtFindPwd;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvClearPhone;
    @BindView(R.id.iv_clear_psw)
    ImageView mIvClearPsw;
    @BindView(R.id.img_account)
    ImageView mImgAccount;
    @BindView(R.id.img_password)
    ImageView mImgPassword;

    /**
     * Raw saved history string read from the "login_history" preference; it is empty when nothing
     * has been saved.
     */
    private String loginHistory;

    private void initView() {
        //状态栏深色字体
        immersionBar.statusBarDarkFont(true).init();
        mTxtTitle.setText("手机登录");
        mImgLeft.setVisibility(View.VISIBLE);
        // onTextChanged shows the clear icon and selects the account icon only while the field has
        // text, and afterTextChanged then recomputes the login button. Example: deleting the last
        // digit hides the clear icon, deselects the icon and disables login.
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mIvClearPhone.setVisibility(View.GONE);
                    mImgAccount.setSelected(false);
                } else {
                    mIvClearPhone.setVisibility(View.VISIBLE);
                    mImgAccount.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        // Losing focus hides the clear icon even when there is text. Regaining focus shows it
        // again only if the field is non-empty; the text watcher alone would leave it visible on
        // an unfocused field.
        mEditPhone.setOnFocusChangeListener((v, hasFocus) -> updatePhoneClearVisibility(v, hasFocus));
        // Same pattern for the password field. Its changes also re-run updateLoginButton, although
        // only the phone field affects the result.
        mEditPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mIvClearPsw.setVisibility(View.GONE);
                    mImgPassword.setSelected(false);
                } else {
                    mIvClearPsw.setVisibility(View.VISIBLE);
                    mImgPassword.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        mEditPwd.setOnFocusChangeListener((v, hasFocus) -> updatePasswordClearVisibility(v, hasFocus));

        // Parsing is skipped for an empty string, leaving loginHistories as the fresh empty list
        // created just above.
        loginHistory = PreferenceUtils.getString(this, "login_history", "");
        loginHistories = new ArrayList<>();
        if (!TextUtils.isEmpty(loginHistory)) {
            loginHistories = parseLoginHistories(loginHistory);
        }
    }

    private void updatePhoneClearVisibility(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(mEditPhone.getText().toString())) {
            mIvClearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvClearPhone.setVisibility(View.GONE);
        }
    }

    private void updatePasswordClearVisibility(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(mEditPwd.getText().toString())) {
            mIvClearPsw.setVisibility(View.VISIBLE);
        } else {
            mIvClearPsw.setVisibility(View.GONE);
        }
    }

    /**
     * Enabled exactly when the phone field is non-empty. The password is not checked, so a blank
     * password still allows pressing login.
     */
    private void updateLoginButton() {
        boolean isEnable = true;
        if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
            isEnable = false;
        }
        mBtnLogin.setEnabled(isEnable);
    }

    /**
     * Only the listed ids call this method. Each case is picked by view id, and an id without a
     * case does nothing.
     */
    @OnClick({R.id.btn_login, R.id.txt_findPwd, R.id.img_qq, R.id.img_weixin, R.id.img_left, R.id.iv_clear_phone, R.id.iv_clear_psw, R.id.tv_phone_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Passes the raw field text, untrimmed, to the inherited account login.
                loginByAccount(mEditPhone.getText().toString(), mEditPwd.getText().toString());
                break;
            case R.id.txt_findPwd:
                AppUtils.mobclickAgent(this, "login", "登陆界面-忘记密码按钮");
                // Password recovery opens the registration screen; navigateToRegister sets the
                // extra it sends.
                navigateToRegister();
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.img_qq:
                AppUtils.mobclickAgent(this, "login", "QQ登陆按钮");
                loginWithQQ();

                break;
            case R.id.img_weixin:
                AppUtils.mobclickAgent(this, "login", "微信登陆按钮");
                loginWithWeChat();
                break;
            case R.id.iv_clear_phone:
                mEditPhone.setText("");
                break;
            case R.id.iv_clear_psw:
                mEditPwd.setText("");
                break;
            case R.id.tv_phone_num:
                // The selected code is not delivered through onActivityResult; the label is
                // updated later by onEventMainThread.
                startActivity(new Intent(mContext, SelectAreaCodeActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        // Order matters: the layout is set first, then the views are bound, then initView
        // uses them.
        ButterKnife.bind(this);
        initView();
        //自定义页面统计
        AppUtils.mobclickAgent(this, "login");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode =" + requestCode);
        Logger.d("requestCode =" + requestCode);
        // Only these two request codes are passed to the SDK's QQ callback; any other request code
        // is ignored here.
        if(requestCode == 11101 || requestCode == 10102) {
            SocialSdk.oauthQQCallback(requestCode, resultCode, data);
        }
    }

    /**
     * Handles the social SDK's authorization result: type 1 is success, 2 failure and 3 cancel,
     * and any other type does nothing.
     */
    @com.squareup.otto.Subscribe
    public void onOauthResult(AuthResult result) {
        switch (result.getType()) {
            case 1:// 成功
                UserInfo thirdLoginUser = result.getUser();
                Logger.d("thirdLoginUser =" + new Gson().toJson(thirdLoginUser));
                thirdPartyUser = new ThirdPartyLoginUser();
                thirdPartyUser.setHeadimgurl(thirdLoginUser.getAvatar());
                thirdPartyUser.setNickname(thirdLoginUser.getName());
                // The unionid field is filled with the OAuth token string taken from the user's
                // token object.
                thirdPartyUser.setUnionid(thirdLoginUser.getToken().getToken());
                thirdPartyUser.setSex(thirdLoginUser.getGender());
                thirdPartyUser.setCity(thirdLoginUser.getCity());
                thirdPartyUser.setProvince(thirdLoginUser.getProvince());

                // The login channel code is derived from the user's type: type 3 is sent as 4, and
                // every other type is sent as 3.
                loginByThirdParty(thirdPartyUser, thirdLoginUser.getType() == 3 ? 4 : 3);
                break;
            case 2:// 失败
                // Failure and cancel close the loading dialog here; the success path does not
                // close it in this method.
                hideLoadingDialog();
                ToastUtils.showToast("登录失败：" + result.getErrorMsg());
                break;
            case 3:// 取消
                hideLoadingDialog();
                break;
        }
    }


    /**
     * Runs on the main thread, so it may set the label directly. The message must be non-null,
     * because a switch on a null String throws NullPointerException; messages other than
     * "select_code" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {
            case "select_code":
                mTvPhoneNum.setText(event.getCode());
                break;
        }
    }


    /**
     * Opens RegisterActivity with codeType 2 and FLAG_ACTIVITY_NEW_TASK. This activity is not
     * finished, so it stays open underneath.
     */
    private void navigateToRegister() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity.class);
        intent.putExtra("codeType", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
