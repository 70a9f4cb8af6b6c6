/*
 * Runs the account-and-password login screen. onCreate reads the intent extras, binds the views
 * and calls initView, which restores the latest saved account and wires text and focus listeners
 * that restyle the fields and enable the login button. Login history is kept as a JSON string
 * under the "login_history" preference key and parsed into loginHistories. A drop-down PopupWindow
 * shows that list, and its adapter reports selections and deletions back through a Handler, after
 * which the list is saved again. Clicks, the keyboard done action and Otto events lead to login
 * calls of the base class, and OAuth results become a ThirdPartyLoginUser that is passed to
 * loginByThirdParty.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.LoginHistoryAdapter;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.LoginHistory;
import com.evriza.mcall2.entity.ThirdPartyLoginUser;
import com.evriza.mcall2.entity.event.PhoneNumberEvent;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LinkableText;
import com.vellebex.android.socialsdk.a.UserInfo;
import com.vellebex.android.socialsdk.b.AuthResult;
import com.vellebex.android.socialsdk.SocialSdk;
import com.orhanobut.logger.Logger;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 账号密码登录页面
 */
public class LoginActivity extends BaseLoginActivity implements Handler.Callback {


    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.txt_findPwd)
    TextView txtFindPwd;

    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.txt_regist)
    TextView txtRegist;
    @BindView(R.id.img_account)
    ImageView img_account;
    @BindView(R.id.img_password)
    ImageView img_password;

    @BindView(R.id.txt_protocol)
    TextView txtProtocol;
    /**
     * Built lazily on the first toggle and reused afterwards, so its width is fixed once, from
     * popupWidth, at creation time.
     */
    private PopupWindow popupWindow;
    /**
     * Stays zero until onWindowFocusChanged measures the account row, and initPopupWindow reads it
     * only once, so the measurement must happen before the first drop-down click.
     */
    private int popupWidth;

    @BindView(R.id.ll_quickLogin)
    AutoLinearLayout ll_quickLogin;

    /**
     * 清空账号
     */
    @BindView(R.id.iv_clear_num)
    ImageView mIvClearNum;
    /**
     * 清空密码
     */
    @BindView(R.id.iv_clear_psw)
    ImageView mIvClearPsw;
    @BindView(R.id.img_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_login_btn)
    ImageView ivLoginBtn;
    @BindView(R.id.account_content)
    RelativeLayout parent;

    @BindView(R.id.iv_down)
    ImageView mIvDown;

    /**
     * Created together with the popup from loginHistories; after a deletion it is told to redraw
     * its rows.
     */
    private LoginHistoryAdapter historyAdapter;

    /**
     * 登录历史记录
     */
    private String loginHistory;
    /**
     * Created at the end of onCreate and handed to the history adapter; handleMessage treats what
     * 1 as a selection and what 2 as a deletion.
     */
    private Handler handler;
    /**
     * 是否从游客界面跳转过来
     */
    boolean isFromVisitor = false;
    MessageDialog conflictDialog;
    /**
     * Set from the "hx_logout" extra; when true, initView shows the conflict dialog after the view
     * is set up.
     */
    private boolean isHxLogout;

    /**
     * Marks that the popup width has been measured, so later window focus changes skip the
     * measurement.
     */
    private boolean isPopWindowShown = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen, and the visitor flag
     * is read back in onCreate.
     */
    public static void openLoginActivity(Context context, boolean isFromVisitor) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isfromvisitor", isFromVisitor);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The title stays hidden, and the back arrow is visible only when the screen was opened from
     * the visitor screen; tapping it finishes the activity.
     */
    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.GONE);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(isFromVisitor ? View.VISIBLE : View.GONE);
        immersionBar.statusBarDarkFont(true).init();
    }

    /**
     * loadLoginHistory runs before any listener is attached, so a restored account does not pass
     * through the text watcher; that is why the bold style is set by the explicit empty check
     * below.
     */
    private void initView() {
        initTitleBar();
        loadLoginHistory();

        //动态设置editText 字体粗细
        final TextPaint paint = editAccount.getPaint();
        final TextPaint pwdPaint = editPwd.getPaint();

        //账号内容为空时，不设置为加粗

        if (TextUtils.isEmpty(editAccount.getText())) {
            paint.setFakeBoldText(false);
        } else {
            paint.setFakeBoldText(true);
        }
        btnLogin.setSelected(false);

        editPwd.setOnEditorActionListener(this::onEditorAction);

        // Each edit of the account bolds the text, toggles the clear icon and picks the avatar
        // shown in the logo view.
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    paint.setFakeBoldText(true);
                    img_account.setSelected(true);
                    mIvClearNum.setVisibility(View.VISIBLE);
                    // contains is a substring test on the raw JSON string and only filters cheaply
                    // before parsing. For example, typing "138" passes if any stored text contains
                    // "138". The loop then needs an exact match on num or phone: each non-matching
                    // entry resets the default logo, while a match loads its avatar and breaks, so
                    // the logo ends as the matched avatar or the default.
                    if (loginHistory.contains(s.toString())) {
                        List<LoginHistory> histories = parseLoginHistories(loginHistory);
                        for (int i = 0; i < histories.size(); i++) {
                            LoginHistory history = histories.get(i);
                            if (s.toString().equals(history.getNum())) {
                                //有登录历史:显示历史数据的头像,否则显示默认头像
                                ImageLoader.getInstance().loadCircleImage(mContext, mIvLogo, history.getHeadUrl());
                                break;
                            } else if (s.toString().equals(history.getPhone())) {
                                ImageLoader.getInstance().loadCircleImage(mContext, mIvLogo, history.getHeadUrl());
                                break;
                            } else {
                                mIvLogo.setImageResource(R.drawable.login_logo);
                            }
                        }
                    } else {
                        mIvLogo.setImageResource(R.drawable.login_logo);
                    }
                } else {
                    img_account.setSelected(false);
                    paint.setFakeBoldText(false);
                    mIvClearNum.setVisibility(View.GONE);
                    mIvLogo.setImageResource(R.drawable.login_logo);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state is checked again after every edit of either field.
                updateLoginButton();
            }
        });

        // The clear icon is hidden whenever the account field loses focus.
        editAccount.setOnFocusChangeListener(this::onAccountFocusChanged);
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    pwdPaint.setFakeBoldText(true);
                    img_password.setSelected(true);
                    mIvClearPsw.setVisibility(View.VISIBLE);
                } else {
                    pwdPaint.setFakeBoldText(false);
                    img_password.setSelected(false);
                    mIvClearPsw.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        editPwd.setOnFocusChangeListener(this::onPwdFocusChanged);

        // The two agreement texts are appended as clickable spans; the LinkMovementMethod set
        // below is what makes those spans react to taps, and long clicks are turned off.
        txtProtocol.setVisibility(View.VISIBLE);
        txtProtocol.append(new LinkableText("《用户服务协议》",
                R.color.pink_protocol, this::showServiceAgreement));
        txtProtocol.append("及");
        txtProtocol.append(new LinkableText("《用户隐私政策》",
                R.color.pink_protocol, this::showPrivacyPolicy));
        txtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        txtProtocol.setLongClickable(false);

        if (isHxLogout) {
            showConflictDialog();
        }
    }

    /**
     * 显示隐私政策
     *
     * @param view 视图
     */
    private void showPrivacyPolicy(View view) {
        // Opens the privacy policy through H5RuleUtils under the key "SecretRule"; the view
        // argument is ignored.
        H5RuleUtils.getWebViewUrl(this, "SecretRule", "用户隐私政策");
    }

    /**
     * 显示用户服务协议
     *
     * @param view 视图
     */
    private void showServiceAgreement(View view) {
        // Opens the service agreement through H5RuleUtils under the key "ServiceRule".
        H5RuleUtils.getWebViewUrl(this, "ServiceRule", "用户服务协议");
    }

    /**
     * An empty preference or an empty parsed list hides the drop-down arrow. Otherwise entry 0
     * fills the account field, its avatar fills the logo and the clear icon is shown.
     */
    private void loadLoginHistory() {
        loginHistory = PreferenceUtils.getString(this, "login_history", "");
        if (!TextUtils.isEmpty(loginHistory)) {
            loginHistories = parseLoginHistories(loginHistory);
            if (loginHistories != null && !loginHistories.isEmpty()) {
                mIvDown.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCircleImage(mContext, mIvLogo, loginHistories.get(0).getHeadUrl());
                editAccount.setText(loginHistories.get(0).getNum());
                mIvClearNum.setVisibility(View.VISIBLE);
                CommonUtils.editInput(editAccount);
                img_account.setSelected(true);
            } else {
                mIvDown.setVisibility(View.GONE);
            }
        } else {
            mIvDown.setVisibility(View.GONE);
        }
    }

    /**
     * Serializes loginHistories wrapped under the "data" key and parses that JSON again to decide
     * the arrow's visibility. For example, deleting the only entry leaves an empty list, which
     * hides the arrow. The string is then saved and read back into loginHistory, so the watcher's
     * substring test no longer matches removed entries.
     */
    private void saveLoginHistory() {
        historyData.clear();
        historyData.put("data", loginHistories);
        String data = gson.toJson(historyData);
        if (!TextUtils.isEmpty(data)) {
            //删除操作的时候
            List<LoginHistory> loginHistories = parseLoginHistories(data);
            Log.d(TAG, "delLocateData: " + data);
            mIvDown.setVisibility(loginHistories == null || loginHistories.size() == 0 ? View.GONE : View.VISIBLE);
        } else {
            mIvDown.setVisibility(View.GONE);
        }
        PreferenceUtils.putString(this, "login_history", data);
        loginHistory = PreferenceUtils.getString(this, "login_history");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode =" + requestCode);
        Logger.d("requestCode =" + requestCode);
        // Only these two request codes are forwarded to SocialSdk.oauthQQCallback; any other
        // result is ignored here.
        if (requestCode == 11101 || requestCode == 10102) {
            SocialSdk.oauthQQCallback(requestCode, resultCode, data);
        }

    }

    private void measurePopupWidth() {
        //账号栏宽度+2dp = popWindow 宽度
        popupWidth = parent.getWidth() + ScreenUtils.dip2px(this, 2.0F);
    }


    /**
     * Most cases return early; only the two third-party login cases break out of the switch and so
     * reach the timestamp line at the end. Every case except the arrow, clear, phone and back
     * actions is guarded against double clicks.
     */
    @OnClick({R.id.btn_login, R.id.img_weixin, R.id.img_qq, R.id.txt_regist, R.id.img_phone,
            R.id.iv_down, R.id.iv_clear_num, R.id.iv_clear_psw, R.id.txt_findPwd, R.id.img_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login://账号登录
                if (CommonUtils.isDoubleClick()) {
                    return;
                }
                AppUtils.mobclickAgent(this, "login", "账号登陆按钮");
                // The raw field text is passed on without trimming.
                loginByAccount(editAccount.getText().toString(), editPwd.getText().toString());
                return;

            case R.id.img_left:
                //从游客界面跳转过来
                finish();
                return;

            case R.id.img_weixin://微信登录
                if (CommonUtils.isDoubleClick()) {
                    return;
                }
                AppUtils.mobclickAgent(this, "login", "微信登陆按钮");
                loginWithWeChat();
                break;

            case R.id.img_qq://QQ登录
                if (CommonUtils.isDoubleClick()) {
                    return;
                }
                AppUtils.mobclickAgent(this, "login", "QQ登陆按钮");
                loginWithQQ();
                break;

            case R.id.txt_findPwd://忘记密码
                if (CommonUtils.isDoubleClick()) {
                    return;
                }
                AppUtils.mobclickAgent(this, "login", "登陆界面-忘记密码按钮");
                goForgetPassword();
                return;
            case R.id.txt_regist://注册
                if (CommonUtils.isDoubleClick()) {
                    return;
                }
                AppUtils.mobclickAgent(this, "login", "注册账号按钮");
                goRegister();
                return;
            case R.id.iv_down://查看登录历史
                togglePopupWindow();
                return;

            case R.id.iv_clear_num://清除账号
                // Setting empty text fires the watcher, which hides the clear icon, restores the
                // default logo and disables the login button.
                editAccount.setText("");
                return;
            case R.id.iv_clear_psw:
                editPwd.setText("");
                return;
            case R.id.img_phone:
                AppUtils.mobclickAgent(this, "login", "手机号登陆按钮");
                startActivity(new Intent(mContext, LoginPhoneActivity.class));
                return;
            default:
                return;
        }
        // 第三方登录时记录时间
        ApiConfig.thirdLoginTime = System.currentTimeMillis() / 1000;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        // The flag is read only when the extra is present, so an absent extra leaves it false.
        if (getIntent().hasExtra("hx_logout")) {
            isHxLogout = getIntent().getBooleanExtra("hx_logout", false);
        }
        isFromVisitor = getIntent().getBooleanExtra("isfromvisitor", false);
        initView();
        AppUtils.mobclickAgent(this, "login");

        // The handler is created here, while the adapter that uses it is built only on the first
        // drop-down click.
        handler = new Handler(this);
    }

    @Override
    protected void onDestroy() {

        // Listeners are detached and every queued handler message is dropped, so a pending
        // selection or deletion cannot reach the destroyed activity.
        editPwd.setOnEditorActionListener(null);
        editPwd.addTextChangedListener(null);
        editPwd.setCursorVisible(false);
        editAccount.setCursorVisible(false);
        editAccount.addTextChangedListener(null);
        editAccount.setOnEditorActionListener(null);
        handler.removeCallbacksAndMessages(null);
        hideLoadingDialog();
        super.onDestroy();
    }


    /**
     * Fills the account field with the received phone number, which in turn fires the text
     * watcher; an empty number is ignored.
     */
    @Subscribe
    public void onEventMainThread(PhoneNumberEvent event) {
        Log.d(TAG, "phoneNum==" + event.getPhonenumber());
        if (!TextUtils.isEmpty(event.getPhonenumber())) {
            editAccount.setText(event.getPhonenumber());
        }
    }

    //输入控件焦点改变时
    private void onAccountFocusChanged(View view, boolean hasFocus) {
        // The clear icon appears only when the field has focus and holds text.
        if (hasFocus && !TextUtils.isEmpty(editAccount.getText().toString())) {
            mIvClearNum.setVisibility(View.VISIBLE);
        } else {
            mIvClearNum.setVisibility(View.GONE);
        }
    }

    /**
     * Works the same way as the account rule, applied to the password field and its clear icon.
     */
    private void onPwdFocusChanged(View view, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(editPwd.getText().toString())) {
            mIvClearPsw.setVisibility(View.VISIBLE);
        } else {
            mIvClearPsw.setVisibility(View.GONE);
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either the IME done action or an Enter key event submits the form; event is null for
        // pure IME actions, hence the check, and returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            loginByAccount(editAccount.getText().toString(), editPwd.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * The button is enabled only when both fields are non-empty, and ivLoginBtn mirrors that state
     * through its selected flag.
     */
    private void updateLoginButton() {
        if (!TextUtils.isEmpty(editAccount.getText().toString()) && !TextUtils.isEmpty(editPwd.getText().toString())) {
            btnLogin.setEnabled(true);
            Logger.d("登录页面 --- 进来了");
        } else {
            btnLogin.setEnabled(false);
        }
        ivLoginBtn.setSelected(btnLogin.isEnabled());
    }


    /**
     * 初始化登录历史弹窗
     */
    private void initPopupWindow() {
        // Height is fixed at 400 dp. The transparent background together with focusable and
        // outside-touchable lets a tap outside the popup dismiss it.
        final View view = View.inflate(mContext, R.layout.activity_options, null);
        ListView popoverView = (ListView) view.findViewById(R.id.list);
        historyAdapter = new LoginHistoryAdapter(mContext, loginHistories, handler);
        popoverView.setAdapter(historyAdapter);
        popupWindow = new PopupWindow(view, popupWidth, ScreenUtils.dip2px(mContext, 400.0F));
        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);//透明背景
        popupWindow.setBackgroundDrawable(transparent);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Every dismissal, whether by an outside tap, a selection or a toggle, restores the down
        // arrow.
        popupWindow.setOnDismissListener(this::resetDownArrow);
    }

    private void resetDownArrow() {
        mIvDown.setImageResource(R.drawable.login_down);
    }

    /**
     * Builds the popup on first use, then shows it just below the account row, offset by -2 and -3
     * px, and flips the arrow up; a second click dismisses it.
     */
    private void togglePopupWindow() {
        if (popupWindow == null) {
            initPopupWindow();
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(parent, -2, -3);
            mIvDown.setImageResource(R.drawable.login_up);
        } else {
            popupWindow.dismiss();
        }

    }


    private void goRegister() {
        Intent it = new Intent();
        it.setClass(this, RegisterActivity.class);
        // Registration and password recovery both open RegisterActivity, told apart by codeType 1
        // or 2; only registration passes the visitor flag along.
        it.putExtra("codeType", 1);
        it.putExtra("isfromvisitor", isFromVisitor);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    //忘记密码
    private void goForgetPassword() {
        Intent it = new Intent();
        it.setClass(this, RegisterActivity.class);
        it.putExtra("codeType", 2);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }


    /**
     * Builds a single-button MessageDialog whose only button dismisses it; the early return
     * applies only while conflictDialog is showing.
     */
    private void showConflictDialog() {
        Logger.d("环信挤号进来了----");
        if (conflictDialog != null && conflictDialog.isShowing()) {
            return;
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.setSingleBtn(true);
        dialog.show();
        dialog.setMessage("你的账号已在其他平台或被其他用户登录，如果是本人操作，请重新登录。如非本人操作，则密码可能已泄漏，建议重新修改密码。");
        dialog.setYesOnclickListener("重新登录", dialog::dismiss);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * activity 在测量宽高后,可以获取到宽高,不会获取到  0
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "showPopWindow:  " + isPopWindowShown);
        // The flag is set inside the body, so the body runs once per activity instance, on the
        // first focus change, when layout has given the row a real width.
        while (!isPopWindowShown) {
            measurePopupWidth();
            isPopWindowShown = true;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {//选择/删除登录历史
        Bundle data = msg.getData();
        switch (msg.what) {
            case 1:
                // sel_id is an index into loginHistories. Setting the text fires the watcher, the
                // cursor moves to the end, the stored avatar is loaded and the popup closes.
                int selId = data.getInt("sel_id");
                String num = loginHistories.get(selId).getNum();
                editAccount.setText(num);
                editAccount.setSelection(num.length());
                // 已经有头像,重新加载imageView 即可
                ImageLoader.getInstance().loadCircleImage(mContext, mIvLogo, loginHistories.get(selId).getHeadUrl());
                popupWindow.dismiss();
                break;
            case 2:
                int delId = data.getInt("del_id");
                // The entry is removed before saving, so the stored JSON, the arrow and the
                // redrawn rows all reflect the deletion.
                loginHistories.remove(delId);
                saveLoginHistory();
                historyAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        return false;
    }

    @Subscribe
    public void onOauthResult(AuthResult authResult) {
        switch (authResult.getType()) {
            case 1:
                //登录成功
                UserInfo thirdLoginUser = authResult.getUser();
                Logger.d("thirdLoginUser =" + thirdLoginUser.getName());
                thirdPartyUser = new ThirdPartyLoginUser();
                thirdPartyUser.setHeadimgurl(thirdLoginUser.getAvatar());
                thirdPartyUser.setNickname(thirdLoginUser.getName());
                // The unionid field receives the OAuth token string.
                thirdPartyUser.setUnionid(thirdLoginUser.getToken().getToken());
                thirdPartyUser.setSex(thirdLoginUser.getGender());
                thirdPartyUser.setCity(thirdLoginUser.getCity());
                thirdPartyUser.setProvince(thirdLoginUser.getProvince());
                // A user type of 3 becomes login type 4, and any other user type becomes 3.
                int type = thirdLoginUser.getType() == 3 ? 4 : 3;
                loginByThirdParty(thirdPartyUser, type);
                break;

            case 2:
                hideLoadingDialog();
                ToastUtils.showToast("登录失败：" + authResult.getErrorMsg());
                break;

            case 3:
                //取消login过程
                hideLoadingDialog();
                break;

            default:
                break;
        }

    }
}
