/*
 * Lets the user set a new password after the phone number has been verified. It shows a clear icon
 * while the field has text, and enables the confirm button only while the typed password is an
 * acceptable length. Confirming sends the phone number and verification code from the launching
 * intent, along with the new password, through ApiRequestSender. A successful response shows the
 * server's message, and one second later the handler starts LoginActivity. The loading dialog
 * shown before the request is hidden again when a response or an error arrives.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class ReSetPwdActivity extends MCallFragmentActivity {

    @BindView(R.id.img_lock)
    ImageView imgLock;
    @BindView(R.id.rl_clearPwd)
    ImageView ivClearPwd;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    private Context context;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the handler, which builds its LoginActivity intent from this context.
        context = this;
        setContentView(R.layout.reset_pwd_activity);

        // Must run after setContentView, so the annotated fields resolve against the inflated
        // layout, and before initView, which reads those fields.
        ButterKnife.bind(this);

        initView();

        AppUtils.mobclickAgent(this, "findpwd_phonenumber_sure");

    }

    private void initView() {

        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();

        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while the field holds text; tapping it empties
                // the field, which in turn hides the icon again.
                if (!TextUtils.isEmpty(charSequence)) {
                    ivClearPwd.setVisibility(View.VISIBLE);
                } else {
                    ivClearPwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pwd = editable.toString();
                // Runs after every edit, including the programmatic clear from the clear icon, so
                // the button state always follows the current text.
                if (!TextUtils.isEmpty(pwd)) {
                    // Lengths 6 to 32 inclusive enable confirm. Empty text disables confirm.
                    if (pwd.length() < 6 || pwd.length() > 32) {
                        btnConfirm.setEnabled(false);
                    } else {
                        btnConfirm.setEnabled(true);
                    }
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });

        code = getIntent().getStringExtra("code");
    }

    private void initTitleBar() {

        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.reset_pwd);
        txtTitle.setVisibility(View.GONE);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_left, R.id.rl_clearPwd, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(ReSetPwdActivity.this, "findpwd_phonenumber_sure", "重设密码返回按钮");
                finish();
                break;
            case R.id.rl_clearPwd:
                editPwd.setText("");
                break;
            case R.id.btn_confirm:
                AppUtils.mobclickAgent(ReSetPwdActivity.this, "findpwd_phonenumber_sure", "重设密码确认按钮");
                submitResetPassword();
                break;
        }
    }

    private void submitResetPassword() {

        showLoadingDialog(false);
        Map<String, String> map = new HashMap<>();
        // The phone number and verification code come from extras of the launching intent; a
        // missing extra puts null into the map.
        map.put("PhoneNumber", getIntent().getStringExtra("mobile"));
        map.put("MessageContent", getIntent().getStringExtra("VerifiesCode"));
        map.put("NewPassWord", editPwd.getText().toString());
        map.put(Constants.controlName, "ReSetPassword");
        ApiRequestSender.getInstance().reSetPassword(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                // On failure only the dialog is hidden, so the confirm button stays usable for
                // another attempt.
                super.onError(e);
                ReSetPwdActivity.this.hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);

                // Returns early if the screen is already closing, and in that case the loading
                // dialog is not hidden here.
                if (ReSetPwdActivity.this.isFinishing()) return;

                Logger.d("忘记密码 ---- " + response.toString());

                // A response with a false status shows no toast; the code falls through and only
                // hides the dialog.
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    // The login screen opens 1000 ms later through the handler, and this activity
                    // is not finished here.
                    handler.sendEmptyMessageDelayed(successMessageWhat, 1000);
                    AppUtils.mobclickAgent(ReSetPwdActivity.this, "findpwd_phonenumber_sure", "重设密码成功");
                }

                ReSetPwdActivity.this.hideLoadingDialog();
            }

        });
    }

    //忘记密码成功时值
    private final int successMessageWhat = 1001;

    // Opens the login screen once the password reset has succeeded
    Handler handler = new Handler() {
        // Runs on the Looper of the thread that built the handler field, which is the thread
        // constructing the activity.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only the value 1001 posted from onNext after a successful reset triggers navigation;
            // any other message is ignored.
            if (msg.what == successMessageWhat) {
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    };
}
