/*
 * Runs the phone-number screen for two modes: registration (codeType 1, the default) and password
 * recovery (codeType 2). The screen also has buttons that start a third-party login. In register
 * mode, pressing next compares the typed number with two saved preference keys, then does one of
 * three things: opens InputPswActivity directly, reopens the code popup, or asks the server
 * whether the number exists and, if it does, requests a registration code. In recovery mode, next
 * requests a phone check code at once. Each request path ends by showing FillInCodePopupwindow
 * with the typed number and the area-code text, which is set through an EventBus "select_code"
 * event.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.SelectAreaCodeActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.RegistCityInfo;
import com.evriza.mcall2.entity.ThirdPartyLoginUser;
import com.evriza.mcall2.entity.event.HandlerEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.SmsEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.FillInCodePopupwindow;
import com.evriza.mcall2.view.LinkableText;
import com.vellebex.android.socialsdk.SocialSdk;
import com.vellebex.android.socialsdk.a.UserInfo;
import com.vellebex.android.socialsdk.b.AuthResult;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * imgLeft, txtTitle, immersionBar, loginHistories, thirdPartyUser, TAG, loginByThirdParty,
 * parseLoginHistories and the loading-dialog helpers used below are inherited from
 * BaseLoginActivity.
 */
public class RegisterActivity extends BaseLoginActivity {

    @BindView(R.id.register_view)
    View registerView;
    /**
     * Holds the area code as displayed text, for example "+44". It is stripped of its '+' for the
     * areanum request field, but passed unchanged to the popup and to InputPswActivity.
     */
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.img_weixin) ImageView mImgWeixin;
    @BindView(R.id.img_qq) ImageView mImgQq;
    @BindView(R.id.rl_protocol) RelativeLayout mRlProtocol;
    @BindView(R.id.txt_protocol) TextView txtProtocol;
    @BindView(R.id.edit_phone) EditText editPhoneNum;
    @BindView(R.id.btn_next) TextView btnNext;
    @BindView(R.id.img_phone) ImageView imgPhone;
    @BindView(R.id.iv_clear_num) ImageView mIvClearNum;

    private String loginHistory;
    /**
     * Both saved-number fields are reloaded from preferences on every JumpCompleteInfoActivity
     * call, so they only mirror the values read at the last press of next.
     */
    private String savedPhoneNumber = "";
    private String savedPhoneNumberReturn = "";
    private Context context;
    /**
     * Replaced on each successful code request. In recovery mode it also carries the server's
     * MessageContent as its MD5Code.
     */
    private RegistCityInfo registCityInfo = null;
    /**
     * Points at the most recently shown popup, since each show creates a new instance.
     * onBackPressed closes it before leaving the screen.
     */
    private FillInCodePopupwindow fillInCodePopup;
    private int codeType;    // 1 注册；2 忘记密码
    /**
     * Read in onCreate after initView runs, and forwarded to every popup that is opened.
     */
    boolean fromVisitor = false;  //游客登陆状态

    /** 隐私链接 */
    private void onPrivacyClick(View target) {
        // The View parameter is there so the method fits the LinkableText click callback. The work
        // is delegated to H5RuleUtils with a rule key and a page title.
        H5RuleUtils.getWebViewUrl(this, "SecretRule", "用户隐私政策");
    }

    /** 手机的文本框焦点变化 */
    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        // 当前焦点有变化
        if (hasFocus && !TextUtils.isEmpty(editPhoneNum.getText().toString())) {
            // 输入框有字时
            mIvClearNum.setVisibility(View.VISIBLE);
        } else {
            // 输入框失去焦点或为空时隐藏删除按钮
            mIvClearNum.setVisibility(View.GONE);
        }
    }

    /** 服务协议链接 */
    private void onServiceClick(View target) {
        H5RuleUtils.getWebViewUrl(this, "ServiceRule", "用户服务协议");
    }

    /**
     * Sets codeType, which onCreate reads right after this call, so initView must run before any
     * mode check. A missing "codeType" extra falls back to 1.
     */
    private void initView() {
        immersionBar.statusBarDarkFont(true).init();
        codeType = getIntent().getIntExtra("codeType", 1);
        showBackButton();
        editPhoneNum.setHint(R.string.fillInRegistedPhone);
        editPhoneNum.addTextChangedListener(new PhoneTextWatcher());
        // Only register mode shows the agreement line, built as two clickable links joined by "及".
        if (codeType == 1) {
            txtProtocol.setVisibility(View.VISIBLE);
            txtProtocol.append(new LinkableText("《用户服务协议》", R.color.pink_protocol, this::onServiceClick));
            txtProtocol.append("及");
            txtProtocol.append(new LinkableText("《用户隐私政策》", R.color.pink_protocol, this::onPrivacyClick));
            // Without LinkMovementMethod, the click spans appended above would render but never
            // receive taps.
            txtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            txtProtocol.setLongClickable(false);
        } else {
            txtProtocol.setVisibility(View.GONE);
        }
        editPhoneNum.setOnFocusChangeListener(this::onPhoneFocusChanged);
    }

    /** 显示左边的返回按钮 */
    private void showBackButton() {
        // img_left has no bound field, so it is looked up here and stored in the inherited
        // imgLeft. Its clicks still reach onClick through the view binding.
        imgLeft = (ImageView) findViewById(R.id.img_left); // 能够看见左边返回按钮
        imgLeft.setVisibility(View.VISIBLE);
    }

    /** 发送手机验证码 */
    private void requestPhoneCode() {
        // Recovery path. It sends only the bare number, without the area code, and shows the popup
        // when the response status is true.
        showLoadingDialog("", false);
        Map<String, String> loginTask = new HashMap<>();
        loginTask.put("PhoneNumber", editPhoneNum.getText().toString());
        loginTask.put(Constants.controlName, "SendPhoneCheckMessage");
        ApiRequestSender.getInstance().sendPhoneCheckMessage(loginTask, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // A response that arrives after the activity has started finishing is dropped, so
                // no popup is shown.
                if (isFinishing()) {
                    return;
                }
                Logger.d("发送验证码  ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    try {
                        // The response is serialized back to JSON with Gson so its "Data" object
                        // can be read generically. Data's MessageContent becomes the MD5Code of
                        // the city info passed to the popup, along with fixed province and city
                        // values.
                        String info = new Gson().toJson(baseResponse);
                        JSONObject obj = new JSONObject(info);
                        JSONObject data = obj.optJSONObject("Data");
                        String verification_code = data.optString("MessageContent");
                        Logger.d("发送验证码  ---- " + verification_code);

                        registCityInfo = new RegistCityInfo();
                        registCityInfo.setProvincename("广东");
                        registCityInfo.setCityname("深圳");
                        registCityInfo.setProvinceid("19");
                        registCityInfo.setCityid("200");
                        registCityInfo.setMD5Code(verification_code);

                        fillInCodePopup = new FillInCodePopupwindow(RegisterActivity.this);
                        fillInCodePopup.showPopWindow(registerView,
                                false,
                                codeType,
                                editPhoneNum.getText().toString(),
                                registCityInfo,
                                fromVisitor,
                                mTvPhoneNum.getText().toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether the status is true or false. Transport errors hide the dialog in
                // onError instead.
                hideLoadingDialog();
            }
        });

    }

    /** 发送注册验证码 */
    private void sendRegisterCode() {
        // Reached only when checkPhoneExists gets a true status.
        showLoadingDialog(false);
        Map<String, String> loginTask = new HashMap<>();
        loginTask.put(Constants.controlName, "UserRegisterBegin");
        loginTask.put(Constants.phoneNumber, editPhoneNum.getText().toString());
        loginTask.put("Remark", "发送验证码");
        // Splitting "+44" on '+' gives ["", "44"], so index 1 yields "44". The text must therefore
        // contain a '+'; without one the split returns a single element and index 1 throws
        // ArrayIndexOutOfBoundsException.
        loginTask.put("areanum", mTvPhoneNum.getText().toString().split("\\+")[1]);
        ApiRequestSender.getInstance().userRegisterBegin(loginTask, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("注册页面发送验证码 ---- " + baseResponse.toString());
                if (isFinishing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    // Unlike the recovery path, this city info carries only the province and city
                    // names, with no ids and no code.
                    registCityInfo = new RegistCityInfo();
                    registCityInfo.setProvincename("广东");
                    registCityInfo.setCityname("深圳");
                    fillInCodePopup = new FillInCodePopupwindow(RegisterActivity.this);
                    fillInCodePopup.showPopWindow(registerView,
                            false,
                            codeType,
                            editPhoneNum.getText().toString(),
                            registCityInfo,
                            fromVisitor,
                            mTvPhoneNum.getText().toString());
                }
                hideLoadingDialog();
            }
        });
    }

    /** 点击事件 */
    @OnClick({R.id.btn_next, R.id.img_left, R.id.img_qq,
            R.id.img_weixin, R.id.iv_clear_num, R.id.tv_phone_num})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // next, qq and weixin are guarded by CommonUtils.isDoubleClick, on top of the
                // debouncing done in the view binding.
                if (CommonUtils.isDoubleClick()) {
                    return;
                }
                Logger.d("当前类型 ---- " + codeType);
                if (codeType == 1) {
                    AppUtils.mobclickAgent(this, "regist_entrance", "填写手机号下一步");
                    JumpCompleteInfoActivity();
                } else {
                    AppUtils.mobclickAgent(this, "find_pwd", "填写手机号下一步");
                    requestPhoneCode();
                }
                // Posted right after either request is started, before any response arrives.
                EventBus.getDefault().post(new HandlerEvent(true));
                break;
            case R.id.img_left:
                if (codeType == 1) {
                    AppUtils.mobclickAgent(this, "regist_entrance", "填写手机号返回");
                    // Clearing the three keys makes the next visit start from checkPhoneExists.
                    // onDestroy clears them again.
                    PreferenceUtils.putString(context, "phonenumber", "");
                    PreferenceUtils.putString(context, "phonenumberReturn", "");
                    PreferenceUtils.putString(context, "VerifiesCode", "");
                    String string = PreferenceUtils.getString(context, "phonenumberReturn");
                    Log.d(TAG, "string==" + string);
                } else {
                    AppUtils.mobclickAgent(this, "find_pwd", "填写手机号返回");
                }
                EventBus.getDefault().post(new HandlerEvent(true));
                finish();
                break;
            case R.id.img_qq:
                if (CommonUtils.isDoubleClick()) {
                    return;
                }
                AppUtils.mobclickAgent(this, "login", "QQ登陆按钮");
                loginWithQQ();
                break;
            case R.id.img_weixin:
                if (CommonUtils.isDoubleClick()) {
                    return;
                }
                AppUtils.mobclickAgent(this, "login", "微信登陆按钮");
                loginWithWeChat();
                break;
            case R.id.iv_clear_num:
                editPhoneNum.setText("");
                break;
            case R.id.tv_phone_num:
                // The chosen code comes back through the "select_code" event.
                startActivity(new Intent(context, SelectAreaCodeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 已保存的手机号与输入一致时直接跳转到设置密码界面，
     * 与返回时保存的手机号一致时重新弹出验证码窗口，
     * 否则查询手机号是否存在
     */
    public void JumpCompleteInfoActivity() {


        // Example: saved "phonenumber" equals the typed number, so InputPswActivity opens with no
        // request. If "phonenumber" is empty and "phonenumberReturn" equals the typed number, the
        // popup reopens without requesting a new code. Any other case goes to checkPhoneExists,
        // and a non-empty "phonenumber" takes precedence, so "phonenumberReturn" is then never
        // consulted.
        savedPhoneNumber = PreferenceUtils.getString(context, "phonenumber");
        savedPhoneNumberReturn = PreferenceUtils.getString(context, "phonenumberReturn");
        Log.d(TAG, "phonenumber==" + savedPhoneNumber);
        Log.d(TAG, "phonenumberReturn==" + savedPhoneNumberReturn);
        String currentPhoneNumber = editPhoneNum.getText().toString();
        if (!TextUtils.isEmpty(savedPhoneNumber)) {
            if (savedPhoneNumber.equals(currentPhoneNumber)) {
                RegistCompleteInfoActivity();
            } else {
                checkPhoneExists();
            }
        } else if (!TextUtils.isEmpty(savedPhoneNumberReturn)) {
            if (savedPhoneNumberReturn.equals(currentPhoneNumber)) {
                keepTimeShowPopWindow();
            } else {
                checkPhoneExists();
            }
        } else {
            checkPhoneExists(); //验证手机号是否存在
        }

    }

    /** 查询手机号是否存在 */
    private void checkPhoneExists() {

        // No loading dialog is shown here, and onError is not overridden, so failures are left to
        // ResultSubscriber.
        Map<String, String> loginTask = new HashMap<>();
        loginTask.put(Constants.controlName, "IsExistPhoneS");
        loginTask.put(Constants.phoneNumber, editPhoneNum.getText().toString());
        ApiRequestSender.getInstance().isPhone(loginTask, new ResultSubscriber(false) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("验证码是否正确 --- " + baseResponse.toString());
                // A true status chains straight into sendRegisterCode. For a false status, message
                // ID -10131 gets a single-button dialog showing the server's text, and any other
                // ID gets a toast.
                if (baseResponse.isReturnStatus()) {
                    // 收手机验证码
                    sendRegisterCode();
                } else {
                    if (baseResponse.getMessageID() == -10131) {
                        final ConfirmDialog dialog = new ConfirmDialog(context);
                        dialog.setMessage(baseResponse.getMessageCN());
                        dialog.setYesOnclickListener("知道了", () -> {
                            dismissDialog(dialog);
                        });
                        dialog.setSingleBtn(true);
                        dialog.show();
                    } else {
                        ToastUtils.showToast(baseResponse.getMessageCN());
                    }
                }
            }

            private void dismissDialog(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /** 跳转到设置密码界面 */
    public void RegistCompleteInfoActivity() {
        // Hands over type 2, the number, the area-code text and the stored "VerifiesCode" value.
        // FLAG_ACTIVITY_NEW_TASK is set, and this activity is not finished.
        String editPhone = editPhoneNum.getText().toString();
        Intent intent = new Intent();
        intent.setClass(context, InputPswActivity.class);
        intent.putExtra(Constants.type, 2);
        intent.putExtra("mobile", editPhone);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("code", mTvPhoneNum.getText().toString());
        intent.putExtra("verification_code", PreferenceUtils.getString(context, "VerifiesCode"));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode =" + requestCode);
        Logger.d("requestCode =" + requestCode);
        // Only request codes 11101 and 10102 are forwarded to SocialSdk.oauthQQCallback; all other
        // results are ignored here.
        switch (requestCode) {
            case 11101:
            case 10102:
                SocialSdk.oauthQQCallback(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the popup overload without RegistCityInfo. It is reached when the number matches
     * "phonenumberReturn", so no new code is requested.
     */
    public void keepTimeShowPopWindow() {
        fillInCodePopup = new FillInCodePopupwindow(this);
        fillInCodePopup.showPopWindow(registerView,
                false,
                codeType,
                editPhoneNum.getText().toString(),
                fromVisitor,
                mTvPhoneNum.getText().toString());
    }

    /**
     * Makes the same popup call as keepTimeShowPopWindow.
     */
    public void startTimeShowPopWindow() {
        fillInCodePopup = new FillInCodePopupwindow(this);
        fillInCodePopup.showPopWindow(registerView,
                false,
                codeType,
                editPhoneNum.getText().toString(),
                fromVisitor,
                mTvPhoneNum.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.register);
        // Binding has to follow setContentView, because the binder looks views up in the window,
        // and it has to precede initView, which touches bound views. context is assigned before
        // any click handler can use it.
        ButterKnife.bind(this);
        context = this;
        initView();
        fromVisitor = getIntent().getBooleanExtra("isfromvisitor", false); //游客登陆
        if (codeType == 1) {// 注册
            AppUtils.mobclickAgent(this, "regist_entrance");
            // The login history is parsed into the inherited loginHistories. The list stays empty
            // when nothing is saved.
            loginHistory = PreferenceUtils.getString(this, "login_history", ""); // 登陆历史
            loginHistories = new ArrayList<>();
            if (!TextUtils.isEmpty(loginHistory)) {
                loginHistories = parseLoginHistories(loginHistory);
            }

            txtTitle = (TextView) findViewById(R.id.txt_title);
            txtTitle.setText("输入手机号");
        } else if (codeType == 2) {// 忘记密码
            AppUtils.mobclickAgent(this, "find_pwd");
            // Recovery mode hides the agreement row and both third-party login buttons.
            mRlProtocol.setVisibility(View.GONE);
            mImgWeixin.setVisibility(View.GONE);
            mImgQq.setVisibility(View.GONE);
            txtTitle = (TextView) findViewById(R.id.txt_title);
            txtTitle.setText("忘记密码");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy =");
        // Pairs with the register call in onCreate, so this instance stops receiving events once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        PreferenceUtils.putString(context, "phonenumber", "");
        PreferenceUtils.putString(context, "phonenumberReturn", "");
        PreferenceUtils.putString(context, "VerifiesCode", "");
        fillInCodePopup = null;
    }

    /**
     * Runs on the main thread. Only the "select_code" message is handled: its code, chosen in
     * SelectAreaCodeActivity, replaces the area-code text.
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

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(SmsEvent event) {
        TextUtils.isEmpty(event.content);
    }

    /** 第三方登录 socialsdk */
    @com.squareup.otto.Subscribe
    public void onOauthResult(AuthResult result) {
        switch (result.getType()) {
            case 1:// 开始登陆
                UserInfo user = result.getUser();
                Logger.d("thirdLoginUser =" + new Gson().toJson(user));
                thirdPartyUser = new ThirdPartyLoginUser();
                thirdPartyUser.setHeadimgurl(user.getAvatar());
                thirdPartyUser.setNickname(user.getName());
                thirdPartyUser.setUnionid(user.getToken().getToken());
                thirdPartyUser.setSex(user.getGender());
                thirdPartyUser.setCity(user.getCity());
                thirdPartyUser.setProvince(user.getProvince());
                loginByThirdParty(thirdPartyUser, user.getType() == 3 ? 4 : 3);
                break;
            case 2:// 登录失败
                hideLoadingDialog();
                ToastUtils.showToast("登录失败：" + result.getErrorMsg());
                break;
            case 3: // 取消
                hideLoadingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 手机号文本变化
     */
    class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Any non-empty text selects the phone icon, shows the clear button and enables next;
         * empty text reverses all three. As a result, next can only be pressed once at least one
         * character has been entered.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s.toString())) { //!=""&&!=null

                imgPhone.setSelected(true);
                mIvClearNum.setVisibility(View.VISIBLE);
                btnNext.setEnabled(true);
            } else {
                imgPhone.setSelected(false);
                mIvClearNum.setVisibility(View.GONE);
                btnNext.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onBackPressed() {
        //返回键
        if (fillInCodePopup != null && fillInCodePopup.isShowing()) {
            fillInCodePopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
