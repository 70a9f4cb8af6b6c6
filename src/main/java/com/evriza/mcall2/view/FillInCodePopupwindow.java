/*
 * A full-screen popup that collects an SMS verification code for either registration or password
 * recovery, chosen by the pageType passed to showPopWindow. Call showPopWindow before the user
 * acts, because it sets the phone number, area code, page type and optional city info that every
 * request reads. When the code is complete, registration asks the server to check the code and
 * then the number, while the other types compare an MD5 digest against cityInfo. Either path then
 * launches the next activity. A Handler drives a one-second resend countdown on btnNext and a
 * delayed jump to LoginActivity, and dismiss clears its queued messages.
 */
package com.evriza.mcall2.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.ActivityStackManager;
import com.evriza.mcall2.activity.ReSetPwdActivity;
import com.evriza.mcall2.activity.loginAndRegister.InputPswActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.RegistCityInfo;
import com.evriza.mcall2.entity.event.PhoneNumberEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.Md5Utils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.jkb.vcedittext.VerificationCodeEditText;

import java.util.HashMap;
import java.util.Map;

public class FillInCodePopupwindow extends PopupWindow  implements View.OnClickListener{

    /**
     * initViews assigns this field with findViewById, and that is the assignment the click and
     * countdown code rely on.
     */
    @BindView(R.id.btn_next)
    TextView btnNext;

    private Activity activity;
    private View contentView;
    private String areaCode;

    /**
     * Holds the MD5 digest for the non-registration check. Only the seven-argument showPopWindow
     * sets it, so it stays null unless a call to that overload supplied it.
     */
    private RegistCityInfo cityInfo = null;

    TextView phoneView;


    //发送时间
    private int sendTime;
    //手机号
    private String phoneNumber = "";

    // 倒计时是否开始
    private boolean isCounting = false;

    // 发送消息的what
    private final int msgToLogin = 1001;
    private final int msgCountdown = 1002;

    /**
     * startCountdown resets the counter to this value. At one tick per second, the counter reaches
     * zero after about sixty seconds.
     */
    private final int countdownSeconds = 60;

    private String logTag = FillInCodePopupwindow.class.getSimpleName();

    /**
     * 1 = 注册 2 = 找回密码
     * 决定调用的接口
     */
    private int pageType;

    boolean fromVisitor = false;

    /**
     * 当前的验证码
     */
    private String verifyCode = "";

    /**
     * Inflates the layout and sizes the popup to its parent in both directions. It makes the popup
     * focusable so the code field can take input, then wires up the views in initViews.
     */
    public FillInCodePopupwindow(Activity context) {
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.fillin_code_activity, null);
        this.setContentView(contentView);
        // btnNext is also looked up directly in initViews.
        ButterKnife.bind(contentView);

        showBackButton();
        Log.d(logTag,"FillInCodePopupWindow2 =");
        //设置Popwindow的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        initViews();

    }

    /**
     * Hooks up the back and next buttons and the code field; the code field's listener is where
     * verification starts.
     */
    private void initViews() {
        ImageView back_btn = (ImageView) contentView.findViewById(R.id.img_left);
        back_btn.setOnClickListener(this);
        btnNext = (TextView) contentView.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
        phoneView = (TextView) contentView.findViewById(R.id.tv_phone);

        VerificationCodeEditText verCodeEditText = (VerificationCodeEditText) contentView.findViewById(R.id.verification_code_editText);


        verCodeEditText.setOnVerificationCodeChangedListener(new com.jkb.vcedittext.VerificationAction.OnVerificationCodeChangedListener() {


            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs once every digit is entered. The code goes into verifyCode first because
            // verifyPhoneCode, checkIsPhone and the ReSetPwdActivity extras all read that field.
            @Override
            public void onInputCompleted(CharSequence s) {

                String code = s.toString();
                verifyCode = code;

                if (pageType == 1) {
                    verifyPhoneCode();
                } else {
                    // The non-registration path checks locally: the MD5 of the typed code's bytes
                    // must equal cityInfo's digest. A null cityInfo falls through to the error
                    // toast.
                    if (cityInfo != null && Md5Utils.md5(code.getBytes()).equals(cityInfo.getMD5Code())) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ReSetPwdActivity.class);
                        intent.putExtra("VerifiesCode", verifyCode);
                        intent.putExtra("code", areaCode);
                        intent.putExtra("mobile", phoneNumber);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        // Nulling handler before dismiss means dismiss skips clearing the queue.
                        // After that, this instance can no longer post countdown or login
                        // messages.
                        handler = null;
                        dismiss();
                    } else {
                        ToastUtils.showToast("验证码不正确");
                    }
                }

            }
        });

    }

    /**
     * Requests a password-recovery SMS for phoneNumber. On a successful status it shows the
     * server's message and restarts the countdown.
     */
    private void sendPhoneCheckCode() {
        LoadingDialogUtils.showLoadingDialog(activity, true);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("PhoneNumber", phoneNumber);
        paramsMap.put(Constants.controlName, "SendPhoneCheckMessage");
        ApiRequestSender.getInstance().sendPhoneCheckMessage(paramsMap, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(activity);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // A response that arrives after the popup has closed is ignored, so no countdown
                // starts on a hidden window.
                if (!isShowing()) {
                    return;
                }

                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    startCountdown();
                }
                LoadingDialogUtils.hideLoadingDialog(activity);

            }
        });

    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // Resetting to the full count lets a resend restart from 60. Removing any queued tick
        // first keeps only one tick pending, so the counter never drops by two per second.
        sendTime = countdownSeconds;

        if (handler != null) {
            handler.removeMessages(msgCountdown);
            handler.sendEmptyMessageDelayed(msgCountdown, 1000);
        }

    }

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        if (handler != null) {
            handler.removeMessages(msgCountdown);
        }
    }
    /**
     * Built as a field initializer, so it belongs to the thread that constructs the popup.
     * msgCountdown ticks once per second, and msgToLogin hands the number back to the login
     * screen.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Log.d(logTag, "MSG_sendTime =" + sendTime);
            switch (msg.what) {
                case msgCountdown:
                    Log.d(logTag, "MSG_sendTime =" + sendTime);
                    // Example: starting at 60, the first tick shows 59S重新获取. The sixtieth tick
                    // reaches 0, re-enables the button and shows 获取验证码.
                    sendTime--;
                    if (sendTime == 0) {
                        Log.d(logTag, "sendTime == 0 =" + sendTime);
                        if (handler != null) {
                            handler.removeMessages(msgCountdown);
                        }
                        stopCountdown();
                        btnNext.setText("");
                        btnNext.setEnabled(true);
                        btnNext.setText("获取验证码");

                    } else {
                        btnNext.setText(sendTime + "S" + "重新获取");
                        btnNext.setEnabled(false);
                        if (handler != null) {
                            handler.removeMessages(msgCountdown);
                            // Each tick schedules the next one; nothing else keeps the countdown
                            // going.
                            handler.sendEmptyMessageDelayed(msgCountdown, 1000);
                        }
                    }

                    break;
                // Posts the phone number as a PhoneNumberEvent through BusProvider, then opens
                // LoginActivity in a new task and closes the popup.
                case msgToLogin:
                    // 到登录界面
                    com.vellebex.android.socialsdk.b.BusProvider.getInstance().post(new PhoneNumberEvent(phoneNumber));
                    Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    dismiss();

                    break;

            }
        }

        ;
    };

    /**
     * 显示标题栏的返回按钮
     */
    private void showBackButton() {
        ImageView back_btn = (ImageView) contentView.findViewById(R.id.img_left);
        back_btn.setVisibility(View.VISIBLE);
    }

    /**
     * 验证是否和验证码一致
     */
    private void verifyPhoneCode() {

        // Sends the entered code together with the number and area code. Only a successful status
        // goes on to checkIsPhone.
        Map<String, String> params = new HashMap<>();
        params.put("MessageContent", verifyCode);
        params.put(Constants.controlName, "IsPhonePhoneMessageRightS");
        params.put(Constants.phoneNumber, phoneNumber);
        params.put("areanum", areaCode);
        ApiRequestSender.getInstance().isPhoneCodeRight(params, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("验证码是否正确 --- " + response.toString());
                if (response.isReturnStatus()) {
                    checkIsPhone();
                }
            }
        });
    }

    /**
     * 注册页面发送验证码
     */
    private void sendRegisterCode() {

        // Registration resend: asks the server to begin registration for the number, which sends
        // the code. On success it restarts the countdown.
        LoadingDialogUtils.showLoadingDialog(activity, true);

        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "UserRegisterBegin");
        params.put(Constants.phoneNumber, phoneNumber);
        params.put("Remark", "发送验证码");
        params.put("areanum", areaCode);
        ApiRequestSender.getInstance().userRegisterBegin(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                LoadingDialogUtils.hideLoadingDialog(activity);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("注册页面发送验证码 ---- " + response.toString());

                // A late response after dismissal does not restart the countdown.
                if (!isShowing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    startCountdown();

                }
                LoadingDialogUtils.hideLoadingDialog(activity);
            }
        });
    }

    /**
     * 验证是否是手机号
     */
    public void checkIsPhone() {

        // Runs only after the code passed. On success, the registration path saves the number and
        // code in preferences and opens InputPswActivity. On failure, the server message is shown
        // and LoginActivity follows two seconds later.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(Constants.controlName, "IsExistPhoneS");
        paramsMap.put(Constants.phoneNumber, phoneNumber);
        ApiRequestSender.getInstance().isPhone(paramsMap, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);

                com.orhanobut.logger.Logger.d("验证是否是手机号 ---- " + response.toString());


                if (response.isReturnStatus()) {
                    Intent intent = new Intent();

                    if (pageType == 1) {
                        PreferenceUtils.putString(activity, "phonenumber", phoneNumber);
                        // Blanks phonenumberReturn, the same key the back button writes in
                        // onClick.
                        PreferenceUtils.putString(activity, "phonenumberReturn", "");
                        PreferenceUtils.putString(activity, "VerifiesCode", verifyCode);
                        intent.setClass(activity, InputPswActivity.class);
                        intent.putExtra(Constants.type, 2);
                        intent.putExtra("code",areaCode);
                        intent.putExtra("verification_code", verifyCode);
                        intent.putExtra("isfromvisitor", fromVisitor);

                        if (cityInfo != null) {
                            intent.putExtra("cityInfo", cityInfo);
                        }

                        // Closes LoginActivity through the activity stack before the next screen
                        // starts.
                        ActivityStackManager.getInstance().finish(LoginActivity.class.getSimpleName());
                    }

                    intent.putExtra("mobile", phoneNumber);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    handler = null;
                    dismiss();


                } else {

                    // The 2000 ms delay leaves the toast on screen before the login screen opens.
                    // The step is skipped once handler has been nulled.
                    if (handler != null) { //跳转到登录界面
                        handler.sendEmptyMessageDelayed(msgToLogin, 2000);
                    }
                    ToastUtils.showToast(response.getMessageCN());

                }
            }
        });


    }

    @Override
    public void dismiss() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        btnNext.setText(60 + "秒后重发");

        super.dismiss();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_left:

                // On registration, back stores the number under phonenumberReturn. It logs an
                // analytics event for each page type, then closes.
                if (pageType == 1) {
                    AppUtils.mobclickAgent(activity, "regist_phonecode_page", "手机验证码返回");
                    Log.d(logTag,"timer.phoneNum() ="+ phoneNumber);
                    PreferenceUtils.putString(activity, "phonenumberReturn", phoneNumber);
                } else if (pageType == 2) {
                    AppUtils.mobclickAgent(activity, "findpwd_phonenumber_page", "手机验证码返回");
                }
                dismiss();


                break;
            case R.id.btn_next:
                // Resend picks the endpoint by page type; page types other than 1 and 2 do
                // nothing. While the countdown runs, each tick keeps the button disabled.
                if (pageType == 1) {
                    sendRegisterCode();
                    AppUtils.mobclickAgent(activity, "regist_phonecode_page", "手机验证码重新发送");
                } else if (pageType == 2) {
                    AppUtils.mobclickAgent(activity, "findpwd_phonenumber_page", "手机验证码重新发送");

                    sendPhoneCheckCode();
                }

                break;
        }
    }

    /**
     * Does nothing if the popup is already showing. Otherwise it shows full-screen and records the
     * request parameters. It starts the countdown when isJumpToNext is false and shows area code A
     * and number N as "A N".
     */
    public void showPopWindow(View parentView, boolean isJumpToNext,
                              int pageType, String phoneNumber,
                              RegistCityInfo cityInfo, boolean fromVisitor, String areaCode) {

        if (!isShowing()) {
            // Shown before the fields are set; they are read only later, on user input or on
            // handler ticks.
            showAsDropDown(parentView, 0, 0);
            this.pageType = pageType;
            this.phoneNumber = phoneNumber;
            this.cityInfo = cityInfo;
            this.fromVisitor = fromVisitor;
            this.areaCode = areaCode;

            if (!isJumpToNext) {
                startCountdown();
            }


            if(pageType == 1) {
                AppUtils.mobclickAgent(activity,"regist_phonecode_page");
            }else if(pageType == 2) {
                AppUtils.mobclickAgent(activity,"findpwd_phonenumber_page");
            }


            phoneView.setText(areaCode + " " + phoneNumber);
        }
    }


    /**
     * Same as the other overload but leaves cityInfo unchanged. The non-registration MD5 check can
     * only pass if an earlier call supplied city info.
     */
    public void showPopWindow(View parentView, boolean isJumpToNext,
                              int pageType, String phoneNumber, boolean fromVisitor, String areaCode) {

        if (!isShowing()) {
            Log.d(logTag,"showPopWindow =");
            Log.d(logTag,"isStart ="+ isJumpToNext);
            Log.d(logTag,"phoneNum =" + phoneNumber);
            showAsDropDown(parentView, 0, 0);

            this.pageType = pageType;
            this.phoneNumber = phoneNumber;
            this.areaCode = areaCode;
            this.fromVisitor = fromVisitor;

            if (!isJumpToNext) {
                startCountdown();
            }


            if(pageType == 1) {
                AppUtils.mobclickAgent(activity,"regist_phonecode_page");
            }else if(pageType == 2) {
                AppUtils.mobclickAgent(activity,"findpwd_phonenumber_page");
            }


            phoneView.setText(areaCode + " " + phoneNumber);
        }
    }


}
