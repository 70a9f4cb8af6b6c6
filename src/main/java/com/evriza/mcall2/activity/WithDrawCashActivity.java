/*
 * Shows the withdrawable balance and the bound bank card, takes a whole-number amount, checks it
 * and submits a withdrawal request. onCreate reads minMoney, myBalance and bankInfo from the
 * launching intent and sets both mBalance and mMaxMoney from the one balance string, so the
 * per-withdrawal cap equals the balance; initViews then needs mBankInfo to be non-null. Each
 * keystroke recolors the confirm button through AmountTextWatcher. Only a tap on that button runs
 * checkInput, only a passing amount is sent by uploadWithdraw, and only a successful response
 * opens the result dialog.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.MyAccount;
import com.evriza.mcall2.fragment.WithDrawCashDialogFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class WithDrawCashActivity extends MCallFragmentActivity implements View.OnClickListener {

    private TextView mBalanceText;
    private TextView mMaxMoneyText;
    private TextView mBankNameText;
    private EditText mMoneyEdit;
    private Button mSureButton;
    private Context mContext;
    private double mBalance;
    private double mMaxMoney;
    private int mMinMoney;
    private MyAccount.BankInfoBean mBankInfo;

    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        mBalanceText = findViewById(R.id.txt_balance);
        mMaxMoneyText = findViewById(R.id.txt_maxMoney);
        mBankNameText = findViewById(R.id.txt_bank_name);
        mMoneyEdit = findViewById(R.id.edit_money);
        mSureButton = findViewById(R.id.btn_sure);

        mSureButton.setOnClickListener(this);

        mSureButton.setText("提现");
        mSureButton.setBackgroundResource(R.drawable.btn_app_main);

        // 显示卡名称和尾号
        com.orhanobut.logger.Logger.d("bankInfo =" + new Gson().toJson(mBankInfo));
        // The card must have a name and more than four digits. For a number ending in 5678 the
        // label reads as the bank name followed by (5678); otherwise the label is not set here.
        if (!TextUtils.isEmpty(mBankInfo.getBankName())
                && !TextUtils.isEmpty(mBankInfo.getBankCardNum())
                && mBankInfo.getBankCardNum().length() > 4) {
            // 银行
            String bankName = mBankInfo.getBankName();
            // 尾号
            String bankCardNum = mBankInfo.getBankCardNum().substring(mBankInfo.getBankCardNum().length() - 4);
            bankName += "(" + bankCardNum + ")";
            mBankNameText.setText(bankName);
        }

        // 显示提现金额
        String balance = "您的收入账户金额" + "<font color='#ff7591'>" + mBalance + "元\n</font>";
        String maxMoney = "本次最多可提现" + "<font color='#ff7591'>" + mMaxMoney + "元</font>";
        mBalanceText.setText(Html.fromHtml(balance));
        mMaxMoneyText.setText(Html.fromHtml(maxMoney));

        String maxMoneyString = String.valueOf(mMaxMoney);
        mMoneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps length at the character count of the max amount's double text: 1500.0 becomes
        // "1500.0", six characters, so up to six digits can be typed even though only digits are
        // accepted.
        mMoneyEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxMoneyString.length())});
        mMoneyEdit.addTextChangedListener(new AmountTextWatcher());
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText(R.string.goCash);
        // mContext must already be set; onCreate assigns it before calling initViews.
        txtTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        imgLeft = findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(R.drawable.back_left);
        imgLeft.setOnClickListener(this);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_title);
        relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.translucent));
    }

    /**
     * 检查输入金额
     */
    private boolean checkInput() {
        String num = mMoneyEdit.getText().toString();
        // Empty input fails silently, with no toast.
        if (TextUtils.isEmpty(num)) {
            return false;
        }
        Log.i(TAG, "num = " + num);
        double inputNum = Double.valueOf(num);
        String errorMsg;
        // Checks run in order and the first failure wins: 250 fails the multiple-of-100 test
        // before any limit is looked at, while 300 against a balance of 200 fails the balance
        // test. With mMinMoney at its default 0, an input of 0 passes every check.
        if (inputNum % 100.0 != 0) {
            errorMsg = "提现金额须为整百数";
        } else if (inputNum > mBalance) {
            // 金额超过了总余额
            errorMsg = "输入金额已超出当前账户余额";
        } else if (inputNum > mMaxMoney) {
            // 超过最大金额
            errorMsg = "每笔最大提现金额为" + mMaxMoney + "元";
        } else if (inputNum < mMinMoney) {
            // 金额过小
            errorMsg = "提现金额至少为" + mMinMoney + "的整数倍";
        } else {
            return true;
        }
        ToastUtils.showToast(errorMsg);
        return false;
    }

    /**
     * 上传提现金额
     */
    private void uploadWithdraw() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "UploadWithdrawCash");
        // The raw field text is sent, not the parsed double, so 300 goes out as "300".
        params.put("money", mMoneyEdit.getText().toString());
        ApiRequestSender.getInstance().uploadWithdrawCash(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse result) {
                super.onNext(result);
                // A response whose status is false gets no message from this handler.
                if (result.isReturnStatus()) {
                    ToastUtils.showToast(result.getMessageCN());
                    showWithdrawDialog();
                }
            }
        });
    }

    /**
     * 展示申请提现
     */
    private void showWithdrawDialog() {
        int type = 2;
        WithDrawCashDialogFragment.newInstance(type, 2.0f, true, false).show(getFragmentManager(), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.with_draw_cash);
        // initViews later re-inits the bar with dark font, so that later setting is the one left
        // in effect.
        immersionBar.statusBarDarkFont(false).init();
        mMinMoney = getIntent().getIntExtra("minMoney", 0);
        String balance = getIntent().getStringExtra("myBalance");
        if (!TextUtils.isEmpty(balance)) {
            // A missing or empty balance leaves both limits at 0, so any positive amount is
            // rejected.
            mMaxMoney = mBalance = Double.valueOf(balance);
        }
        mBankInfo = (MyAccount.BankInfoBean) getIntent().getSerializableExtra("bankInfo");
        initViews();
    }

    class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, so the button color tracks the typed amount.
            updateSureButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 更新按钮状态
     */
    private void updateSureButton() {
        String num = mMoneyEdit.getText().toString();
        // Clearing the field returns early, so the button keeps whichever background it last had.
        if (TextUtils.isEmpty(num)) {
            return;
        }
        Log.i(TAG, "num = " + num);
        double inputNum = Double.valueOf(num);
        // Only the background changes and the button stays clickable either way. The
        // multiple-of-100 rule is not applied here, so 250 within the limits shows the selected
        // look yet is rejected on tap.
        if (inputNum > mBalance) {
            // 超过了总余额
            mSureButton.setBackgroundResource(R.drawable.btn_app_main);
            return;
        }
        if (inputNum > mMaxMoney) {
            // 超过最大金额
            mSureButton.setBackgroundResource(R.drawable.btn_app_main);
            return;
        }
        if (inputNum < mMinMoney) {
            // 金额过小
            mSureButton.setBackgroundResource(R.drawable.btn_app_main);
            return;
        }
        // 金额合适
        mSureButton.setBackgroundResource(R.drawable.btn_app_main_selected);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_sure:
                // 判断输入金额是否合法
                if (checkInput()) {
                    uploadWithdraw();
                }
                break;
        }
    }
}
