/*
 * Lets the user enter a phone number, request a verification code for it, and move on to the
 * code-entry screen. onCreate inflates the layout, binds the views, registers for events and reads
 * the mode from the intent. The text watcher enables the next button only while the field has
 * text. A tap on next either reuses a number already sent or calls the send-code API, and on
 * success starts BindMobileFillInCodeActivity with the number and area code. The area code in
 * tv_phone_num is set by a "select_code" event, and the mode only chooses the analytics labels.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户绑定活动页
 *
 */

public class BindMobileActivity extends MCallFragmentActivity {
    @BindView(R.id.tv_phone_num) TextView mTvPhoneNum;
    @BindView(R.id.ll_quickLogin)AutoLinearLayout mLlQuickLogin;
    @BindView(R.id.rl_protocol) RelativeLayout mRlProtocol;
    @BindView(R.id.rl_main) RelativeLayout mRlMain;
    @BindView(R.id.txt_protocol) TextView txtProtocol;
    @BindView(R.id.edit_phone)EditText editPhoneNum;
    @BindView(R.id.btn_next) TextView btnNext;
    @BindView(R.id.img_phone)ImageView imgPhone;

    /**
     * Mode flag: 0 when the intent carried codeType 3 or no value, 1 otherwise; it only selects
     * "bind_phone" or "unbind_phone" analytics names.
     */
    private int codeType;
    /**
     * Number for which the send-code request last succeeded; it stays null until then.
     */
    private String sentPhoneNum;
    private Context context;

    private void initViews() {
        Intent intent = getIntent();
        // Example: with no extra the default 3 gives codeType 0, and an extra of 2 gives 1. Every
        // value other than 3 is treated the same way.
        codeType = intent.getIntExtra("codeType", 3);
        if (codeType == 3) {
            codeType = 0;
        } else {
            codeType = 1;
        }
        initBackButton();
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();
        editPhoneNum.addTextChangedListener(phoneTextWatcher);
        // The register layout is reused, so its protocol text, quick-login block and protocol row
        // are hidden, and the hint is changed for binding.
        txtProtocol.setVisibility(View.GONE);
        mLlQuickLogin.setVisibility(View.GONE);
        mRlProtocol.setVisibility(View.GONE);
        editPhoneNum.setHint("填写你要绑定的手机号");
        immersionBar.statusBarDarkFont(true).init();

    }

    /**
     * 设置返回按钮
     */
    private void initBackButton() {
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
    }

    /**
     * A tap on tv_phone_num opens the area-code list; the chosen code comes back through the
     * "select_code" event.
     */
    @OnClick({R.id.img_left, R.id.btn_next, R.id.tv_phone_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                goBack();
                break;
            case R.id.btn_next:
                // The tap is reported under the mode's analytics event before the request is sent.
                if (codeType == 0) {
                    AppUtils.mobclickAgent(context, "bind_phone", "下一步");
                } else {
                    AppUtils.mobclickAgent(context, "unbind_phone", "下一步");
                }
                requestPhoneCode();
                break;
            case R.id.tv_phone_num:
                startActivity(new Intent(context, SelectAreaCodeActivity.class));
                break;
        }
    }

    private void requestPhoneCode(){
        //获取手机号码
        final String phone =  editPhoneNum.getText().toString();
        // If this same number already received a code, no second request is sent and the
        // code-entry screen opens directly; unlike the success path, this activity is not finished
        // here.
        if (!TextUtils.isEmpty(sentPhoneNum) && sentPhoneNum.equals(phone)) {
            Intent chexk = new Intent(context, BindMobileFillInCodeActivity.class);
            chexk.putExtra("codeType", 3);
            chexk.putExtra("mobile", phone);
            // The area code travels as "code" and is read from tv_phone_num's text at the moment
            // of the tap.
            chexk.putExtra("code", mTvPhoneNum.getText().toString());
            chexk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(chexk);
            return;
        }

        showLoadingDialog(false);
        // Request body: the number under "PhoneNumber" and the operation name
        // "SendPhoneCheckMessage" under the key held in Constants.controlName.
        Map<String, String> params = new HashMap<>();
        params.put("PhoneNumber", phone);
        params.put(Constants.controlName, "SendPhoneCheckMessage");
        ApiRequestSender.getInstance().sendPhoneCheckMessage(params, new ResultSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // The response may arrive after the screen has started closing, and in
                        // that case no new screen is started from it.
                        if (isFinishing()) {
                            return;
                        }
                        // When returnStatus is false nothing is started and the dialog is simply
                        // hidden, so the user can try again with the same input.
                        if (baseResponse.isReturnStatus()) {
                            //保存已经发送成功的手机号
                            sentPhoneNum = phone;
                            Intent chexk = new Intent(context, BindMobileFillInCodeActivity.class);
                            chexk.putExtra("codeType", 3);
                            chexk.putExtra("mobile", phone);
                            chexk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            chexk.putExtra("code", mTvPhoneNum.getText().toString());
                            startActivity(chexk);
                            finish();
                        }
                        hideLoadingDialog();
                    }

                });
    }

    /**
     * Both the back arrow and the hardware back key end here, so each exit is reported under the
     * mode's analytics event before the screen closes.
     */
    private void goBack() {
        if (codeType == 0) {
            AppUtils.mobclickAgent(context, "bind_phone", "返回");
        } else {
            AppUtils.mobclickAgent(context, "unbind_phone", "返回");
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        // initViews must run before the analytics call because it is what sets codeType.
        setContentView(R.layout.register);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        initViews();
        if (codeType == 0) {
            AppUtils.mobclickAgent(context, "bind_phone");
        } else {
            AppUtils.mobclickAgent(context, "unbind_phone");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "select_code":
                mTvPhoneNum.setText(event.getCode());
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls goBack, which finishes the activity, and the event is still passed to
        // the superclass, whose result is returned.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the next button in step with the field. Any text, even one character, enables the
     * button and marks img_phone selected; clearing the field disables it. No format check is made
     * here.
     */
    class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence o, int start, int before, int count) {
            if (!TextUtils.isEmpty(o.toString())) {
                imgPhone.setSelected(true);
                btnNext.setEnabled(true);
            } else {
                imgPhone.setSelected(false);
                btnNext.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
