/*
 * Drives the screen where the user types a verification code to bind or unbind a phone number.
 * onCreate reads the mode, phone number and country code from the Intent, then starts a 60-second
 * countdown. A Timer thread posts the ticks to a main-thread handler, which relabels and enables
 * the resend button. Completing the code entry calls verifyCode. On success it calls
 * bindOtherAccount with the number, or with an empty string when unbinding; that call's success
 * updates User, posts a MessageEvent and closes the screen. The resend button calls
 * sendVerifyCode, which restarts the countdown on success, and onDestroy cancels the Timer and
 * drops the handler.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.AccountStatus;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 解绑或绑定手机号码时 输入验证码
 */

public class BindMobileFillInCodeActivity extends MCallFragmentActivity {

    private Context mContext;
    private TextView tvInputPhone;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.btn_next)
    TextView btnNext;

    private String mobile = "";
    private String code;

    private boolean codeComplete = false;

    /**
     * Seconds left; the Timer thread copies it into each message's arg1 and then lowers it, and
     * startCountdown resets it to countdownSeconds.
     */
    private int countdown;
    /**
     * Message code the handler matches to tell countdown ticks apart from any other message.
     */
    private final int countdownMessageWhat = 0x3EA;
    private final int countdownSeconds = 60;
    private Timer timer = null;

    /**
     * 0 means binding and 1 means unbinding, as derived in initData; it picks the title, the event
     * names and whether verifyCode clears mobile.
     */
    private int codeType;
    private String inputCode = "";

    /**
     * Created during construction on the main thread, so ticks posted from the Timer thread run
     * here, where views may be touched. A tick of 0 or less ends the countdown and re-enables the
     * button. Any other tick shows text such as "45S重新获取" and keeps the button disabled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == countdownMessageWhat) {
                if (msg.arg1 <= 0) {
                    stopCountdown();
                    btnNext.setEnabled(true);
                    btnNext.setText("获取验证码");
                } else {
                    btnNext.setText(String.valueOf(msg.arg1) + "S重新获取");
                    btnNext.setEnabled(false);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.fillin_code_activity);
        ButterKnife.bind(this);
        initData();
        // Starts the countdown at once, so the resend button is disabled from the first tick.
        startCountdown();

        AppUtils.mobclickAgent(mContext, codeType == 0 ? "bind_phone_code" : "unbind_phone_code");
    }

    private void initData() {
        // A missing extra defaults to 3, so with no codeType the screen binds; any other value,
        // such as 4, means unbinding. initViews must run after this because it reads codeType for
        // the title.
        codeType = getIntent().getIntExtra("codeType", 3) == 3 ? 0 : 1;
        initViews();
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        // Adds "+" to the country code unless it already has one: "86" shows as "+86 " before the
        // number, "+86" is kept as is, and a null code leaves only a leading space.
        mTvPhone.setText((code == null ? "" : code.contains("+") ? code : "+" + code) + " " + mobile);

        final VerificationCodeEditText codeEditText = (VerificationCodeEditText) findViewById(R.id.verification_code_editText);
        // Only the completed-input callback acts: it stores the full code, sends it for checking
        // and hides the keyboard. Per-character changes are ignored.
        codeEditText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onInputCompleted(CharSequence s) {
                inputCode = s.toString();
                codeComplete = true;
                verifyCode();
                CommonUtils.closeSoftKeyboard(codeEditText, mContext);
            }

            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }
        });

        immersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 绑定手机号码
     *
     * @param phoneNumber 如果解绑 传空字符串
     */
    private void bindOtherAccount(final String phoneNumber) {
        // Sends login type 2 with phoneNumber as UnionID and an empty NickName; verifyCode passes
        // an empty string here when unbinding.
        showLoadingDialog("", false);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "OtherAccountBinding");
        params.put("LoginType", String.valueOf(2));
        params.put("UnionID", phoneNumber);
        params.put("NickName", "");
        ApiRequestSender.getInstance().bindAccount(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("错误信息 ---- " + e.getMessage());
                hideLoadingDialog();
                // verifyCode empties mobile before an unbind request, so on failure the number is
                // read back from the Intent for the next attempt.
                mobile = getIntent().getStringExtra("mobile");
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);
                // Skips the UI work once the screen is finishing, since the reply can arrive after
                // the user has left.
                if (isFinishing())
                    return;
                Logger.d("解绑手机--- " + baseBean.toString());
                if (baseBean.isReturnStatus()) {
                    ToastUtils.showToast(baseBean.getMessageCN());
                    AccountStatus data = (AccountStatus) baseBean.getData();
                    if (data != null) {
                        Logger.d("解绑手机--- " + data.getPhone());
                        Logger.d("解绑手机--- " + data.isIsBindingPhone());
                    }
                    // An empty phoneNumber, as sent for unbinding, records 0; any number records
                    // 1.
                    User.getInstance().setIsMobile(TextUtils.isEmpty(phoneNumber) ? 0 : 1);
                    if (data != null)
                        EventBus.getDefault().post(new MessageEvent("un_bind_phone", data));
                    finish();
                } else {
                    // Same restore as in onError, for a reply that reports failure.
                    mobile = getIntent().getStringExtra("mobile");
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * Schedules a tick at once and then every 1000 ms, so the messages carry 60, 59 and so on down
     * to 0, where the handler cancels the Timer. Each call builds a fresh Timer. The resend path
     * can run only after the earlier Timer was cancelled at zero, because the button stays
     * disabled until then.
     */
    private void startCountdown() {
        countdown = countdownSeconds;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Reads the field once into a local, because onDestroy sets it to null on the main
                // thread while this runs on the Timer thread.
                Handler h = handler;
                if (h == null)
                    return;
                Message message = h.obtainMessage();
                message.arg1 = countdown;
                message.what = countdownMessageWhat;
                Logger.d("sendTime =" + countdown);
                h.sendMessage(message);
                // Lowered after sending, so the first message carries the full 60.
                countdown--;
            }
        }, 0, 1000);
    }

    /**
     * Timer.cancel may be called more than once, so both the zero tick and onDestroy can call
     * this.
     */
    private void stopCountdown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initViews() {
        tvInputPhone = (TextView) findViewById(R.id.tv_input_phone);
        tvInputPhone.setText(codeType == 0 ? R.string.bindMobile : R.string.removeMobile);

        // imgLeft belongs to the base activity; it is shown here so it can act as the back button
        // handled in onClick.
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 验证验证码
     */
    private void verifyCode() {
        showLoadingDialog("", false);
        Map<String, String> params = new HashMap<>();
        params.put("MessageContent", inputCode);
        params.put(Constants.controlName, "IsPhonePhoneMessageRightS");
        params.put(Constants.phoneNumber, mobile);

        ApiRequestSender.getInstance().isPhoneCodeRight(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);
                if (isFinishing())
                    return;
                Logger.d("验证码是否正确 --- " + baseBean.toString());
                if (baseBean.isReturnStatus()) {
                    // For an unbind, the empty number passed to bindOtherAccount marks the request
                    // as a removal; bindOtherAccount restores mobile if that request fails.
                    if (codeType == 1) {
                        mobile = "";
                    }
                    bindOtherAccount(mobile);
                }
                hideLoadingDialog();

            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        showLoadingDialog("", false);
        Map<String, String> params = new HashMap<>();
        // Requests a new code for the same number shown on screen.
        params.put("PhoneNumber", mobile);
        params.put(Constants.controlName, "SendPhoneCheckMessage");

        ApiRequestSender.getInstance().sendPhoneCheckMessage(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);
                if (isFinishing())
                    return;

                if (baseBean.isReturnStatus()) {
                    // Only a successful send restarts the 60-second wait; after a failure the
                    // button stays enabled for another try.
                    startCountdown();
                }
                hideLoadingDialog();
            }
        });
    }

    public void closeSoftKeyboard(EditText e, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(e.getWindowToken(), 0);
    }

    @OnClick({R.id.img_left, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                // Both clicks report under the same event name as onCreate, with a label that
                // tells which button was pressed.
                AppUtils.mobclickAgent(mContext, codeType == 0 ? "bind_phone_code" : "unbind_phone_code", "返回");
                finish();
                break;
            case R.id.btn_next:
                AppUtils.mobclickAgent(mContext, codeType == 0 ? "bind_phone_code" : "unbind_phone_code", "重新发送");
                //重新发送验证码
                sendVerifyCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the Timer, then removes queued ticks and clears the handler, so later ticks find
        // null and post nothing.
        stopCountdown();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
