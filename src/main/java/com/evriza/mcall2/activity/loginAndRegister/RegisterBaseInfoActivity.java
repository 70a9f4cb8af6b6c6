/*
 * Collects the last sign-up details, an age, a region and an optional invitation code, and adds
 * them to the values passed in by the previous step. It then submits everything and logs in when
 * the server accepts it. onCreate binds the views, then initData reads the intent extras and
 * builds the protocol links, then initTitleAndAgeInput installs the age watcher. The age watcher,
 * the date callback and the area callback each set the birthdaySet or cityChosen flag and
 * recompute whether the finish button is enabled. Finish sends all fields through registBaseInfo,
 * and a successful response triggers loginByAccount with the stored mobile and password.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.dialog.AreaPickerDialog;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.RegistCityInfo;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.TimeUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.LinkableText;
import com.orhanobut.logger.Logger;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 完善资料
 */
public class RegisterBaseInfoActivity extends BaseLoginActivity implements DatePickerDialog.OnDateSetListener,
        AreaPickerDialog.OnAreaSelectedListener {
    @BindView(R.id.edit_invitation_code)
    EditText edInvitationCode;
    @BindView(R.id.txt_title)
    TextView  txtTitle;
    @BindView(R.id.img_left)
    ImageView imgBack;
    @BindView(R.id.tv_city)
    TextView  mTvCity;//定位当前的城市信息
    @BindView(R.id.btn_finish)
    TextView  mTvFinish;
    /**
     * Age is typed here rather than a date; the watcher turns a valid age into the birthday
     * string.
     */
    @BindView(R.id.edit)
    EditText  mEditAge;
    @BindView(R.id.txt_protocol)
    TextView  mTxtProtocol;
    @BindView(R.id.rl_protocol)
    RelativeLayout mRlProtocol;
    /**
     * Shown while an age of two or more digits falls outside 18 to 80.
     */
    @BindView(R.id.tv_age_error)
    TextView       tvAgeError;

    /**
     * Sent as MessageContent; an empty string goes out when the extra was absent.
     */
    private String verificationCode;
    /**
     * Local image path handed over from the avatar step; when empty or null, no image part is
     * sent.
     */
    private String headImg    = "";
    /**
     * Comes from the Constants.sex extra, which defaults to 0; onDateSet and selected enable
     * finish only when it is non-zero.
     */
    private int    sex        = 0;
    /**
     * Sent as Birthday; cleared whenever the typed age is out of range.
     */
    private String birthday   = "";
    private String mobile     = "";
    private String phoneCode  = "";
    private String nickName   = "";
    /**
     * Raw saved login history, parsed into loginHistories only when non-empty.
     */
    private String loginHistory;

    //城市和省份 id
    private String cityId     = "200";
    /**
     * These are the fallback province and city ids. initData keeps them when the cityInfo
     * extra is absent or has null ids, and restores them when an id is the literal text "null".
     */
    private String provinceId = "19";
    private String cityName   = "";

    //区域选择
    private String pendingText = "";

    /**
     * Sent as LoginPassWord and reused for the automatic login after a successful registration.
     */
    private String password;

    // 年龄
    private boolean birthdaySet = false;
    /**
     * Both flags must be true before any of the three handlers enables the finish button.
     */
    private boolean cityChosen  = false;

    //注册入口参数获取
    private void initData() {
        if (getIntent().hasExtra("mobile")) {
            mobile = getIntent().getStringExtra("mobile");
        }
        if (getIntent().hasExtra("cityInfo")) {
            RegistCityInfo cityInfo = (RegistCityInfo) getIntent().getSerializableExtra("cityInfo");
            if (cityInfo != null) {
                if (cityInfo.getCityid() != null) {
                    cityId = cityInfo.getCityid();
                }
                if (cityInfo.getProvinceid() != null) {
                    provinceId = cityInfo.getProvinceid();
                }
                if ("null".equals(cityId)) {
                    cityId = "200";
                }
                cityName = cityInfo.getCityname();
                if ("null".equals(provinceId)) {
                    provinceId = "19";
                }
                Logger.d("city =" + cityId + ",province =" + provinceId);
            }
        }
        if (getIntent().hasExtra("verification_code")) {
            verificationCode = getIntent().getStringExtra("verification_code");
        }
        if (getIntent().hasExtra("password")) password = getIntent().getStringExtra("password");
        // getIntExtra falls back to 0 when the sender put no sex value.
        sex = getIntent().getIntExtra(Constants.sex, 0);
        phoneCode = getIntent().getStringExtra("code");
        headImg = getIntent().getStringExtra("head_img");
        loginHistory = PreferenceUtils.getString(this, "login_history", "");
        // Starts as an empty list of capacity 5, replaced only when something was saved under
        // login_history.
        loginHistories = new ArrayList<>(5);
        if (!TextUtils.isEmpty(loginHistory)) {
            loginHistories = parseLoginHistories(loginHistory);
        }
        mTxtProtocol.setVisibility(View.VISIBLE);
        // Two clickable spans with a joining word between them; each span opens its rule page
        // through H5RuleUtils.
        mTxtProtocol.append(new LinkableText("\u300a\u7528\u6237\u670d\u52a1\u534f\u8bae\u300b", R.color.pink_protocol,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showServiceAgreement(v);
                    }
                }));
        mTxtProtocol.append("\u53ca");
        mTxtProtocol.append(new LinkableText("\u300a\u7528\u6237\u9690\u79c1\u653f\u7b56\u300b", R.color.pink_protocol,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrivacyPolicy(v);
                    }
                }));
        // Without LinkMovementMethod the spans would not receive taps; long presses on the text
        // are switched off.
        mTxtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTxtProtocol.setLongClickable(false);
    }

    // 显示隐私政策内容
    private void showPrivacyPolicy(View v) {
        // 显示内容
        H5RuleUtils.getWebViewUrl(this, "SecretRule", "\u7528\u6237\u9690\u79c1\u653f\u7b56");
    }

    // 显示用户协议内容
    private void showServiceAgreement(View v) {
        // 显示内容
        H5RuleUtils.getWebViewUrl(this, "ServiceRule", "\u7528\u6237\u670d\u52a1\u534f\u8bae");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_info_fragment);
        ButterKnife.bind(this);
        // Order matters: the views must be bound before initData writes to them.
        initData();
        initTitleAndAgeInput();
    }

    /**
     * 初始化标题栏和年龄输入监听
     */
    private void initTitleAndAgeInput() {
        immersionBar.statusBarDarkFont(true).init();
        txtTitle.setText(R.string.complete_user_info);
        txtTitle.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);

        mEditAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only inputs of two or more characters are range-checked. For example, "17"
                // clears birthday and shows the error, and "25" is converted by
                // TimeUtils.age2birthday. A single digit such as "3" only clears the flag and
                // leaves birthday as it was.
                String ageStr = mEditAge.getText().toString();
                if (ageStr.length() >= 2) {
                    int age = Integer.parseInt(ageStr);
                    if (age < 18 || age > 80) {
                        birthdaySet = false;
                        birthday = "";
                        tvAgeError.setVisibility(View.VISIBLE);
                    } else {
                        tvAgeError.setVisibility(View.GONE);
                        birthdaySet = true;
                        birthday = TimeUtils.age2birthday(ageStr);
                        Logger.d("\u8f93\u5165\u7684\u5e74\u9f84\u662f ---- " + ageStr);
                        Logger.d("\u8f93\u5165\u7684\u5e74\u9f84\u662f ---- " + birthday);
                    }
                } else {
                    birthdaySet = false;
                }
                // Needs an accepted age and a confirmed region; unlike the other two handlers, sex
                // is not checked here.
                if (birthdaySet && cityChosen) {
                    mTvFinish.setEnabled(true);
                } else {
                    mTvFinish.setEnabled(false);
                }
            }
        });
    }

    @OnClick({ R.id.btn_finish, R.id.img_left, R.id.layout_location, R.id.layout_birthday })
    public void onClick(View view) {
        // Clicks reach this switch through the debouncing listeners set up by the view binding;
        // finish and back each record an analytics event first.
        switch (view.getId()) {
            case R.id.btn_finish:////提交资料
                AppUtils.mobclickAgent(mContext, "regist_complete_info", "\u586b\u5199\u5b8c\u6210");
                submitRegistration();
                break;
            case R.id.img_left://信息完善页面返回键
                AppUtils.mobclickAgent(mContext, "regist_complete_info", "\u8fd4\u56de");
                finish();
                break;
            case R.id.layout_location://地区选择
                showAreaDialog();
                break;
        }
    }

    //当前区域选择弹框弹出来
    private void showAreaDialog() {
        Log.i(TAG, "showAreaDialog");
        // The dialog opens with the current province and city preselected, and the choice comes
        // back through selected because this activity is the listener.
        AreaPickerDialog dialog = new AreaPickerDialog(mContext);
        // 设置标题
        dialog.showDialog("\u9009\u62e9\u5730\u533a", String.valueOf(provinceId), String.valueOf(cityId));
        // 设置区域选择回调接口
        dialog.setOnSelectingListener(this);
    }

    //提交资料
    private void submitRegistration() {
        // Epoch seconds. RegisterSeconds is this minus ApiConfig.thirdLoginTime, e.g. 1000 − 880
        // gives "120".
        long currentTime = (System.currentTimeMillis() / 1000);
        // The dialog and the disabled button block a second submit until onError or onNext
        // restores them.
        showLoadingDialog(false);
        setBtnEnable(false);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.phoneNumber, mobile);
        params.put(Constants.controlName, "UserRegisterMain");
        params.put("NickName", nickName);
        params.put("Sex", String.valueOf(sex));
        params.put("Birthday", birthday);
        params.put("MessageContent", verificationCode == null ? "" : verificationCode);
        params.put("LoginPassWord", password);
        params.put("City", cityId);
        params.put("Province", provinceId);
        // Sent as typed, which may be an empty string.
        params.put("InviteCode", edInvitationCode.getText().toString());
        //注册耗时计算，单位秒
        String seconds = String.valueOf(currentTime - ApiConfig.thirdLoginTime);
        params.put("RegisterSeconds", seconds);

        // 去掉区号中 "+" 之前的部分
        if (phoneCode.contains("+")) {
            // Keeps the text after the first "+", e.g. "+44" splits into "" and "44" and becomes
            // "44".
            phoneCode = phoneCode.split("\\+")[1];
        }
        // The image path goes under "image" only when a head image was passed; otherwise an empty
        // map is sent.
        Map<String, String> file = new HashMap<>();
        if (!TextUtils.isEmpty(headImg)) {
            file.put("image", headImg);
        }

        ApiRequestSender.getInstance().registBaseInfo(params, file, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                // On failure, the dialog is hidden and finish is re-enabled so the user can press
                // it again.
                super.onError(e);
                hideLoadingDialog();
                setBtnEnable(true);
                Logger.d("\u5b8c\u5584\u8d44\u6599 ---- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("\u5b8c\u5584\u8d44\u6599 ---- " + baseResponse.toString());
                // If the activity is already finishing, nothing else runs, including restoring the
                // button.
                if (isFinishing()) return;
                // With a false status, only the button and dialog are restored. With a true
                // status, app_first_login is reset to 0 and the automatic login starts with the
                // same mobile and password.
                if (baseResponse.isReturnStatus()) {
                    PreferenceUtils.putInt(mContext, "app_first_login", 0);
                    //注册成功后自动登录
                    loginByAccount(mobile, password);
                }
                setBtnEnable(true);
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based, so 1 is added, and single-digit parts get a leading
        // zero. For example, year 1990, month 2, day 5 gives "1990-03-05".
        int monthOfYear = month + 1;
        String strMonth = ((monthOfYear + "").length() < 2) ? ("0" + monthOfYear)
                : (monthOfYear + "");
        String strDay = ((day + "").length() < 2) ? ("0" + day) : (day + "");
        birthday = year + "-" + strMonth + "-" + strDay;
        Logger.d("birthday =" + birthday);
        birthdaySet = true;
        // Besides the two flags, this path also requires a non-zero sex before enabling finish.
        if (birthdaySet && cityChosen && sex != 0) {
            mTvFinish.setEnabled(true);
        } else {
            mTvFinish.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void selected(AreaPickerDialog dialog) {
        // Closing the dialog without confirming leaves the region and the button unchanged.
        if (dialog.isConfirm()) {
            pendingText = dialog.getAreaTxt();
            mTvCity.setTextColor(ContextCompat.getColor(mContext, R.color.gray_deep));
            mTvCity.setText(pendingText);
            // Ids are kept as strings, the form submitRegistration sends and showAreaDialog passes
            // back on the next open.
            provinceId = String.valueOf(dialog.getProvinceId());
            cityId = String.valueOf(dialog.getCityId());
            cityChosen = true;
            if (cityChosen && birthdaySet && sex != 0) {
                mTvFinish.setEnabled(true);
            } else {
                mTvFinish.setEnabled(false);
            }
        }
    }

    /**
     * Sets the button directly without consulting the age or region flags; the submit callbacks
     * use it.
     */
    public void setBtnEnable(boolean enable) {
        mTvFinish.setEnabled(enable);
    }
}
