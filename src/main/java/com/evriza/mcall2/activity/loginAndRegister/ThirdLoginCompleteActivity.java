/*
 * Collects the profile details still missing after a third-party sign-in (age, region and an
 * optional invitation code) and sends them to the server in one request. init reads the intent
 * extras and attaches an age watcher. The age watcher, the area picker callback and the date
 * callback each update ageValid and areaSelected and then enable or disable the finish button.
 * submitUserInfo posts the profile. On success it clears the first-login flag in the stored login
 * record, opens MainActivity with the visitor flag, and asks ActivityStackManager to close the
 * password and login screens before finishing itself.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Intent;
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

import com.evriza.mcall2.activity.ActivityStackManager;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.AreaPickerDialog;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.TimeUtils;
import com.evriza.mcall2.view.LinkableText;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.HashMap;
import java.util.Map;

public class ThirdLoginCompleteActivity extends MCallFragmentActivity implements AreaPickerDialog.OnAreaSelectedListener, DatePickerDialog.OnDateSetListener {
    @BindView(R.id.btn_finish)
    TextView mTvFinish;

    @BindView(R.id.edit)
    EditText mEditAge;

    @BindView(R.id.tv_age_error)
    TextView tvAgeError;

    @BindView(R.id.tv_city)
    TextView mTvCity;

    @BindView(R.id.edit_invitation_code)
    EditText edInvitationCode;

    /**
     * Read from the "from_visitor" extra in init and passed on to MainActivity as "isfromvisitor"
     * after a successful submit.
     */
    private boolean fromVisitor;

    @BindView(R.id.txt_protocol)
    TextView mTxtProtocol;

    @BindView(R.id.rl_protocol)
    RelativeLayout mRlProtocol;

    private String nickName = "";
    private String headImg = "";
    private int sex = 0;//用户性别
    private String avatarName = "avatar.jpg";//用户头像
    private int type = 1;

    private final int minLength = 6;
    private final int requestCodeAlbum = 1001;

    private boolean uploaded = false;
    private String birthday = "";

    private final int requestCodeCamera = 101;
    private String phone = "";
    private String oldPhone = "";
    private String newPhone = "";
    private String password;

    /**
     * These defaults preselect the area picker and are sent as City and Province. selected
     * replaces them with the ids the user confirms.
     */
    private String cityId = "200"; //默认城市
    private String provinceId = "19";
    /**
     * The age path enables the finish button only when both flags are true. Area and date
     * selection also require a nonzero sex.
     */
    private boolean ageValid = false;
    private boolean areaSelected = false;

    private final int requestCodeCrop = 104;

    @OnClick({R.id.btn_finish, R.id.layout_location, R.id.img_left})
    public void onClick(View v) {
        // The back icon logs an analytics event before going back. The finish button submits, and
        // the location row opens the area picker.
        switch (v.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(mContext, "regist_complete_info", "返回");
                onBackPressed();
                break;
            case R.id.btn_finish:
                submitUserInfo();
                break;

            case R.id.layout_location:
                showAreaDialog();
                break;
            default:
                break;
        }
    }

    private void init() {
        initTitle();
        headImg = getIntent().getStringExtra("head_img");
        fromVisitor = getIntent().getBooleanExtra("from_visitor", false);
        // afterTextChanged reads the whole field on every edit, so the age is validated against
        // the full current text.
        mEditAge.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                String input = mEditAge.getText().toString();
                // Nothing is parsed until two characters are present. A single digit only clears
                // ageValid: it leaves birthday and the error label as they were.
                if (input.length() >= 2) {
                    int inputAge = Integer.parseInt(input);
                    // For example, "25" passes the 18 to 80 range and sets birthday through
                    // TimeUtils.age2birthday. "99" fails, clears birthday and shows the error
                    // label.
                    if (inputAge >= 18 && inputAge <= 80) {
                        tvAgeError.setVisibility(View.GONE);
                        ageValid = true;
                        birthday = TimeUtils.age2birthday(input);
                        Logger.d("输入的年龄是 ---- " + input);
                        Logger.d("输入的年龄是 ---- " + birthday);
                    } else {
                        ageValid = false;
                        birthday = "";
                        tvAgeError.setVisibility(View.VISIBLE);
                    }
                } else {
                    ageValid = false;
                }

                // Recomputed after each edit, so deleting a digit from a valid age disables the
                // button again.
                if (ageValid && areaSelected) {
                    mTvFinish.setEnabled(true);
                } else {
                    mTvFinish.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // password stays null when the extra is absent, and that null is put into the PassWord
        // parameter.
        if (getIntent().hasExtra("password")) {
            password = getIntent().getStringExtra("password");
        }
        sex = getIntent().getIntExtra(Constants.SEX, 0);
        Logger.d("city =" + cityId + ",province =" + provinceId);

        // 用户协议与隐私政策链接
        mTxtProtocol.setVisibility(View.VISIBLE);
        // Each LinkableText is appended as a coloured clickable span that opens the matching
        // policy page through H5RuleUtils.
        mTxtProtocol.append(new LinkableText("《用户服务协议》", R.color.pink_protocol, v -> ThirdLoginCompleteActivity.this.openServiceAgreement(v)));
        mTxtProtocol.append("及");
        mTxtProtocol.append(new LinkableText("《用户隐私政策》", R.color.pink_protocol, v -> ThirdLoginCompleteActivity.this.openPrivacyPolicy(v)));
        // Without LinkMovementMethod the appended spans would not receive taps. Long clicks are
        // disabled on the same view.
        mTxtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTxtProtocol.setLongClickable(false);
    }

    private void openPrivacyPolicy(View v) {
        // The privacy page is keyed by "SecretRule". The service agreement below uses
        // "ServiceRule".
        H5RuleUtils.getWebViewUrl(this, "SecretRule", "用户隐私政策");
    }

    private void openServiceAgreement(View v) {
        H5RuleUtils.getWebViewUrl(this, "ServiceRule", "用户服务协议");
    }

    private void initTitle() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(R.string.complete_user_info);

        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);

        immersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    /**
     * 调起地址选择
     */
    private void showAreaDialog() {
        Log.i(TAG, "showAreaDialog");
        AreaPickerDialog pickerDialog = new AreaPickerDialog(mContext);
        // The picker opens on the current province and city ids. The choice comes back through
        // selected after the listener is registered.
        pickerDialog.showDialog("选择地区", String.valueOf(provinceId), String.valueOf(cityId));
        pickerDialog.setOnSelectingListener(this);
    }

    /**
     * 设置按钮是否可以点击
     */
    public void setBtnEnable(boolean enable) {
        mTvFinish.setEnabled(enable);
    }

    /**
     * 完善资料
     */
    private void submitUserInfo() {
        // Current time in whole seconds, used for the RegisterSeconds parameter below.
        long mills = System.currentTimeMillis() / 1000;
        //更新用户本地保存资料
        User.getInstance().setSex(sex);
        // The loading dialog is shown and the button disabled to block repeat submits. Both are
        // restored in onError, when the stored login record is null, and at the end of onNext.
        showLoadingDialog(false);
        setBtnEnable(false);
        //编辑资料功能编码
        Map<String, String> getParams = new HashMap<String, String>();
        getParams.put(Constants.FUNCTION_NAME, "AfterOtherRegister");
        getParams.put("NickName", nickName);
        getParams.put("Sex", String.valueOf(sex));
        getParams.put("Birthday", birthday);
        getParams.put("PassWord", password);
        getParams.put("InviteCode", edInvitationCode.getText().toString());

        //参数2：是否需要上传头像
        Map<String, String> postParams = new HashMap<String, String>();
        // The head image goes into the post parameters, and into the User singleton, only when the
        // "head_img" extra was non-empty.
        if (!TextUtils.isEmpty(headImg)) {
            postParams.put("image", headImg);
            User.getInstance().setHeadImg(headImg);
        }
        getParams.put("City", cityId);
        getParams.put("Province", provinceId);
        // Elapsed seconds since ApiConfig.thirdLoginTime. For example, now at 5000 with
        // thirdLoginTime 4880 sends "120".
        getParams.put("RegisterSeconds", String.valueOf(mills - ApiConfig.thirdLoginTime));
        ApiRequestSender.getInstance().registBaseInfo(getParams, postParams, new ResultSubscriber<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("完善资料 --- " + e.getMessage());
                hideLoadingDialog();
                setBtnEnable(true);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("第三方登录完善资料 ---- " + response.toString());
                // Returns before any state change if the activity is already closing, so the
                // button and dialog are left as they are.
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    PreferenceUtils.putInt(mContext, "app_first_login", 0);
                    //保存完善资料之后的信息
                    String userInfo = PreferenceUtils.getString(ThirdLoginCompleteActivity.this, "user_info");
                    // The locally stored "user_info" JSON is parsed so that only its first-login
                    // flag changes before it is written back.
                    LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
                    if (loginBean == null) {
                        setBtnEnable(true);
                        hideLoadingDialog();
                        return;
                    }
                    loginBean.setIsFirstLogin(false);
                    User.getInstance().setFirstLogin(false);
                    //保存更新数据到本地
                    PreferenceUtils.putString(mContext, "user_info", new Gson().toJson(loginBean));
                    Intent intent = new Intent();
                    intent.setClass(ThirdLoginCompleteActivity.this, MainActivity.class);
                    intent.putExtra("isfromvisitor", fromVisitor);
                    intent.putExtra("comefrom", 1);
                    startActivity(intent);
                    // Closes the earlier login screens by class name so that back navigation from
                    // MainActivity does not return to them.
                    ActivityStackManager.getInstance().finish(InputPswActivity.class.getSimpleName());
                    ActivityStackManager.getInstance().finish(LoginActivity.class.getSimpleName());
                    finish();
                }
                // Reached when the server status is false as well, re-enabling the button so the
                // user can try again.
                setBtnEnable(true);
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_login_complete_activity);
        ButterKnife.bind(this);
        init();
        Logger.d("第三方完善资料 --- ");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // month arrives zero-based. For example, year 1995, month 2 and day 7 produce
        // "1995-03-07", with single digits padded to two.
        String monthStr = (month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "";
        String dayStr = day < 10 ? "0" + day : day + "";
        birthday = year + "-" + monthStr + "-" + dayStr;
        Logger.d("birthday =" + birthday);
        // A picked date is taken as a valid age without any range check.
        ageValid = true;
        if (areaSelected && sex != 0) {
            mTvFinish.setEnabled(true);
        } else {
            mTvFinish.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void selected(AreaPickerDialog dialog) {
        // Cancelled picks leave the previous ids and the areaSelected flag unchanged.
        if (dialog.isConfirm()) {
            String msg = dialog.getAreaTxt();
            mTvCity.setTextColor(ContextCompat.getColor(mContext, R.color.gray_deep));
            mTvCity.setText(msg);
            provinceId = String.valueOf(dialog.getProvinceId());
            cityId = String.valueOf(dialog.getCityId());
            areaSelected = true;
            if (ageValid && sex != 0) {
                mTvFinish.setEnabled(true);
            } else {
                mTvFinish.setEnabled(false);
            }
        }
    }
}
