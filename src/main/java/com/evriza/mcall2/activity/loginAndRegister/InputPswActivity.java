/*
 * A registration screen that collects a password and passes it on to SelSexActivity together with
 * the values the calling screen sent. initView copies the type, code, verification code, mobile
 * and city info extras into fields. It then installs a text watcher that keeps password in step
 * with the edit field and enables the next button only for lengths 6 to 32. onClick checks the
 * characters with CommonUtils.isPwdLegal before forwarding, and the eye icon switches between
 * masked and plain text. ButterKnife.bind must run before initView, because initView uses the
 * bound views.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.RegistCityInfo;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;

public class InputPswActivity extends BaseLoginActivity {
    /**
     * The activity itself, used as the Context for analytics calls and for the outgoing intent.
     */
    private Context context = this;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.edit_pwd)
    EditText mEditPwd;
    @BindView(R.id.iv_pass)
    ImageView mIvPass;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    private String emptyString = "";
    /**
     * Mirrors the edit field's current text, updated on every change by the watcher, so onClick
     * reads this field instead of the view.
     */
    private String password = "";
    private String code = "";
    private String verificationCode = "";
    private String mobile = "";
    private RegistCityInfo cityInfo;
    private int registerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_psw);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText("设置密码");
        immersionBar.statusBarDarkFont(true).init();

        // Defaults to 0 when the caller passed no type; the value is only forwarded here, not
        // interpreted.
        registerType = getIntent().getIntExtra(Constants.type, 0);

        // An absent extra leaves the matching field at its empty-string default.
        if (getIntent().hasExtra("code")) {
            code = getIntent().getStringExtra("code");
        }
        if (getIntent().hasExtra("verification_code")) {
            verificationCode = getIntent().getStringExtra("verification_code");
        }
        if (getIntent().hasExtra("mobile")) {
            mobile = getIntent().getStringExtra("mobile");
        }

        if (getIntent().hasExtra("cityInfo")) {
            cityInfo = (RegistCityInfo) getIntent().getSerializableExtra("cityInfo");
        }

        mEditPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                password = charSequence.toString();

                // Length counts chars: 5 chars keeps the button disabled, 6 through 32 enable it,
                // and 33 disables it again.
                mBtnNext.setEnabled(!TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 32);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Limits typed characters to ASCII letters, digits and the symbols listed in this string.
        mEditPwd.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~`@#$%^*-_=+|?/()<>[]{},.;&"));
    }

    @OnClick({R.id.img_left, R.id.iv_pass, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(context, "regist_complete_info", "返回");
                finish();
                break;
            case R.id.btn_next:

                // The watcher checks only length, so the character rule is enforced here; on
                // failure a toast is shown and the user stays on this screen.
                if (!CommonUtils.isPwdLegal(password)) {
                    ToastUtils.showToast("密码含有非法字符");
                    return;
                }

                // Mobile, code, type and password are always put on the intent, while verification
                // code and city info are added only when this screen received them.
                Intent intent = new Intent();
                intent.setClass(context, SelSexActivity.class);
                intent.putExtra("mobile", mobile);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("code", code);
                intent.putExtra(Constants.type, registerType);
                intent.putExtra("password", password);

                if (!TextUtils.isEmpty(verificationCode)) {
                    intent.putExtra("verification_code", verificationCode);
                }

                if (cityInfo != null) {
                    intent.putExtra("cityInfo", cityInfo);
                }

                startActivity(intent);
                break;
            case R.id.iv_pass:
                // The analytics event is logged before the visibility changes.
                AppUtils.mobclickAgent(context, "regist_complete_info", "密码");
                togglePasswordVisibility();
                break;
        }
    }

    /**
     * 切换密码显示状态(密文/明文)
     */
    private void togglePasswordVisibility() {
        // The icon's selected state records whether the password is shown, with selected meaning
        // plain text; each branch changes that state, the input type and the icon together so the
        // three stay in agreement.
        if (mIvPass.isSelected()) {
            mIvPass.setSelected(false);
            mEditPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mIvPass.setImageResource(R.drawable.close_pwd);
        } else {
            mIvPass.setSelected(true);
            mEditPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mIvPass.setImageResource(R.drawable.open_pwd);
        }
        // Puts the cursor at the end of the existing text after the input type change.
        String ps = mEditPwd.getText().toString();
        mEditPwd.setSelection(ps.length());
    }

}
