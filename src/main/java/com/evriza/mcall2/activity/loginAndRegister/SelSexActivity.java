/*
 * Lets the user pick male or female during registration, then passes the values it received on to
 * SelHeadImgActivity. initView copies mobile, code, verification code, password, city info and an
 * entry type from the starting intent into fields. Taps on the two rows go through
 * updateSexSelection, which keeps the sex field, the selection marks, the tips text and the next
 * button in step. The next button packs those fields and the chosen sex into a new intent. Nothing
 * is selected on entry, so next starts disabled.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.RegistCityInfo;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class SelSexActivity extends BaseLoginActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_male)
    RoundedImageView mImgMale;
    @BindView(R.id.img_male_dot)
    ImageView mImgMaleDot;
    @BindView(R.id.txt_male)
    TextView mTxtMale;
    @BindView(R.id.layout_male)
    RelativeLayout mLayoutMale;
    @BindView(R.id.img_female)
    RoundedImageView mImgFemale;
    @BindView(R.id.img_female_dot)
    ImageView mImgFemaleDot;
    @BindView(R.id.txt_female)
    TextView mTxtFemale;
    @BindView(R.id.layout_female)
    RelativeLayout mLayoutFemale;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    /**
     * Refers to the activity itself; it is used as the context for the intent and for the event
     * call on back.
     */
    private Context context = this;
    private int entryType;
    //请求参数
    private String password = "", password2 = "", code = "", verificationCode = "";
    private String mobile = "";
    /**
     * 0 means nothing chosen, 1 male and 2 female; only updateSexSelection writes it.
     */
    private int sex = 0;
    private RegistCityInfo cityInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_sex);
        // Must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText("选择性别");
        immersionBar.statusBarDarkFont(true).init();
        // Defaults to 0 when the extra is absent and is passed on unchanged under the same key.
        entryType = getIntent().getIntExtra(Constants.type, 0);
        // Each string extra is copied only when present, so a missing one keeps its empty-string
        // default instead of becoming null.
        if (getIntent().hasExtra("code"))
            code = getIntent().getStringExtra("code");
        if (getIntent().hasExtra("verification_code"))
            verificationCode = getIntent().getStringExtra("verification_code");
        if (getIntent().hasExtra("mobile"))
            mobile = getIntent().getStringExtra("mobile");
        if (getIntent().hasExtra("password"))
            password2 = getIntent().getStringExtra("password");
        if (getIntent().hasExtra("cityInfo"))
            cityInfo = (RegistCityInfo) getIntent().getSerializableExtra("cityInfo");
        // Starting with 0 leaves both dots and the tip hidden and the next button disabled until a
        // row is tapped.
        updateSexSelection(0);
    }

    @OnClick({R.id.layout_male, R.id.btn_next, R.id.img_left, R.id.layout_female})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // Passes an event name and label to AppUtils before closing the screen.
                AppUtils.mobclickAgent(context, "regist_complete_info", "返回");
                finish();
                break;
            case R.id.btn_next:
                // The password read into password2 is sent under the key "password". Verification
                // code and city info are added only when set, so they are absent from the intent
                // rather than empty or null.
                Intent intent = new Intent();
                intent.setClass(context, SelHeadImgActivity.class);
                intent.putExtra("mobile", mobile);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("code", code);
                intent.putExtra("password", password2);
                intent.putExtra("sex", sex);
                intent.putExtra(Constants.type, entryType);
                if (!TextUtils.isEmpty(verificationCode)) {
                    intent.putExtra("verification_code", verificationCode);
                }
                if (cityInfo != null) {
                    intent.putExtra("cityInfo", cityInfo);
                }
                startActivity(intent);
                break;
            case R.id.layout_male:  //选中男
                updateSexSelection(1);
                break;
            case R.id.layout_female://选中女
                updateSexSelection(2);
                break;
        }
    }

    /**
     * Applies one of three states. 1 shows the male dot, selects the male label and shows the tip;
     * 2 does the same for female; any other value, including 0, hides both dots and the tip and
     * deselects both labels. For example, a female tap after a male one hides the male dot, shows
     * the female dot and leaves next enabled.
     */
    private void updateSexSelection(int sex) {
        switch (sex) {
            case 1:
                mImgMaleDot.setVisibility(View.VISIBLE);
                mImgFemaleDot.setVisibility(View.GONE);
                mTxtMale.setSelected(true);
                mTxtFemale.setSelected(false);
                mTvTips.setVisibility(View.VISIBLE);
                break;
            case 2:
                mImgMaleDot.setVisibility(View.GONE);
                mImgFemaleDot.setVisibility(View.VISIBLE);
                mTxtMale.setSelected(false);
                mTxtFemale.setSelected(true);
                mTvTips.setVisibility(View.VISIBLE);
                break;
            default:
                mImgMaleDot.setVisibility(View.GONE);
                mImgFemaleDot.setVisibility(View.GONE);
                mTxtMale.setSelected(false);
                mTxtFemale.setSelected(false);
                mTvTips.setVisibility(View.GONE);
                break;
        }
        // The stored value is what the next button later sends as the "sex" extra, and the button
        // is enabled exactly when that value is not 0.
        this.sex = sex;
        if (this.sex != 0) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }
}
