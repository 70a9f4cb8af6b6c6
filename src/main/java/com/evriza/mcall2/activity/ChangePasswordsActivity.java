/*
 * Changes the account password. Three fields collect the old password, the new one and its repeat.
 * The confirm button, or the keyboard's search action, runs validateInput, and input that passes
 * sends a ChangePassword request through ApiRequestSender. The three TextWatchers share the
 * oldPassword, newPassword and confirmPassword fields: each refreshes its own value, then enables
 * the button only while all three are 6 to 32 characters long after trimming. On a successful
 * response the server's message is shown and the user is logged out.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;

import java.util.HashMap;
import java.util.Map;

/**
 * 更改密码
 */
public class ChangePasswordsActivity extends MCallFragmentActivity implements View.OnClickListener{

    private Context activityContext;

    private TextView titleText;

    private ImageView backImage;

    private EditText oldPwdEdit,newPwdEdit,confirmPwdEdit;

    private TextView sureButton;

    /**
     * Trimmed text of the three fields, written by the TextWatchers and by validateInput; each
     * stays null until its field first changes, and TextUtils.isEmpty treats that as empty.
     */
    private String oldPassword,newPassword,confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = ChangePasswordsActivity.this;
        setContentView(R.layout.changepassword_activity);
        initViews();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();

        initTitleBar();
        oldPwdEdit = (EditText) findViewById(R.id.edit_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.edit_new_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.edit_new_pwd_re);
        sureButton = (TextView) findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);

        // Only length is checked here, so the button can be enabled before validateInput's other
        // checks pass; for example old "abc123", new "abcdef" and confirm "zzzzzz" enable it, but
        // the mismatch check then stops the submit.
        oldPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                oldPassword = oldPwdEdit.getText().toString().trim();
                // Any of the three being null, empty, shorter than 6 or longer than 32 disables
                // submit; for example an old password "12345" (5 characters) disables it even when
                // the other two are 8 characters long.
                if (TextUtils.isEmpty(newPassword) ||TextUtils.isEmpty(oldPassword)||TextUtils.isEmpty(confirmPassword )
                        || newPassword.length() < 6 || newPassword.length() > 32
                        || oldPassword.length() < 6 || oldPassword.length() > 32
                        || confirmPassword.length() < 6 || confirmPassword.length() > 32
                        ) {
                    disableSubmit();
                } else {
                    enableSubmit();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule as the old-password watcher, but it refreshes newPassword first.
        newPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPassword = newPwdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newPassword) ||TextUtils.isEmpty(oldPassword)||TextUtils.isEmpty(confirmPassword )
                        || newPassword.length() < 6 || newPassword.length() > 32
                        || oldPassword.length() < 6 || oldPassword.length() > 32
                        || confirmPassword.length() < 6 || confirmPassword.length() > 32
                        ) {
                    disableSubmit();
                } else {
                    enableSubmit();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule again, but it refreshes confirmPassword first.
        confirmPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmPassword = confirmPwdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newPassword) ||TextUtils.isEmpty(oldPassword)||TextUtils.isEmpty(confirmPassword )
                        || newPassword.length() < 6 || newPassword.length() > 32
                        || oldPassword.length() < 6 || oldPassword.length() > 32
                        || confirmPassword.length() < 6 || confirmPassword.length() > 32
                        ) {
                    disableSubmit();
                } else {
                    enableSubmit();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only IME_ACTION_SEARCH on the confirm field submits and consumes the event; other
        // actions return false, so the default handling still runs.
        confirmPwdEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH)// 修改回车键功能
            {
                validateInput();
                // 隐藏键盘
                CommonUtils.hideKeyboard(ChangePasswordsActivity.this);
                return true;
            }
            return false;
        });

        // Each field accepts only the listed ASCII letters, digits and symbols, so characters
        // outside the set, such as spaces or Chinese text, cannot be typed; CommonUtils.isPwdLegal
        // still checks the new password before sending.
        oldPwdEdit.setKeyListener(DigitsKeyListener
                .getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~`@#$%^*-_=+|?/()<>[]{},.;&"));
        newPwdEdit.setKeyListener(DigitsKeyListener
                .getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~`@#$%^*-_=+|?/()<>[]{},.;&"));
        confirmPwdEdit.setKeyListener(DigitsKeyListener
                .getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~`@#$%^*-_=+|?/()<>[]{},.;&"));
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar(){

        titleText = (TextView) findViewById(R.id.txt_title);

        titleText.setText(R.string.changepassword);

        backImage = (ImageView) findViewById(R.id.img_left);



        backImage.setVisibility(View.VISIBLE);

        backImage.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData(){

    }

    private void disableSubmit() {
        sureButton.setEnabled(false);
    }

    private void enableSubmit() {
        sureButton.setEnabled(true);
    }

    /**
     * 请求修改密码
     */
    private void requestUpdatePassword() {
        // Disables the button and shows a loading dialog while the request is in flight. Only the
        // old and new passwords are sent, because the confirmation was already compared in
        // validateInput.
        disableSubmit();
        showLoadingDialog("", false);
        Map<String, String> params = new HashMap<String, String>();

        params.put(Constants.controlName, "ChangePassword");
        params.put("OldPassword", oldPassword);
        params.put("NewPassword", newPassword);
        ApiRequestSender.getInstance().updatePassword(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                // The base ResultSubscriber handles the error first; the dialog then closes and
                // the button is enabled again so the user can retry.
                super.onError(e);
                hideLoadingDialog();
                enableSubmit();

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // A false return status shows no toast here and only restores the button; a true
                // one toasts the text from getMessageCN and calls AppUtils.logout(false).
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    AppUtils.logout(false);
                }
                enableSubmit();
                hideLoadingDialog();

            }
        });
    }

    /**
     * Rereads all three fields, then checks them in order: old, new and confirm not empty, new
     * differs from old, confirm matches new, and CommonUtils.isPwdLegal accepts new. The first
     * failing check's message is toasted, and only a full pass sends the request. For example, old
     * "abc123" with new "abc123" stops at the same-password check even if the confirm field
     * differs.
     */
    private void validateInput() {
        String errorMessage = null;
        oldPassword = oldPwdEdit.getText().toString().trim();
        newPassword = newPwdEdit.getText().toString().trim();
        confirmPassword = confirmPwdEdit.getText().toString().trim();
        if(TextUtils.isEmpty(oldPassword)){
            errorMessage = "请输入原密码";
        }else  if(TextUtils.isEmpty(newPassword)){
            errorMessage = "请输入新密码";
        }else if(TextUtils.isEmpty(confirmPassword)){
            errorMessage = "请输入确认密码";
        }else if(oldPassword.equals(newPassword)){
            errorMessage = "新密码不可设置与旧密码一样";
        }else if(!(newPassword.equals(confirmPassword))){
            errorMessage = "新密码两次输入不一致，请重新输入";
        }else if(CommonUtils.isPwdLegal(newPassword)){
            requestUpdatePassword();
            return;
        }else {
            errorMessage = "密码含有非法字符";
        }
        ToastUtils.showToast(errorMessage);
    }

    /**
     * View.OnClickListener
     * @param view
     */
    @Override
    public void onClick(View view) {
        // img_left is the back arrow set up in initTitleBar; btn_sure fires only while the
        // TextWatchers have it enabled.
        switch (view.getId()){
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_sure:
                validateInput();
                break;

        }
    }
}
