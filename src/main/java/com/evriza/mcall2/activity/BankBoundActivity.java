package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.MyAccount;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a bank card for withdrawals: holder, card number, bank and branch go to the server, which
 * reviews them (the account page then shows the card as under review). Opened with a "BankInfo"
 * extra (from the change screen) it starts from the bound card.
 */
public class BankBoundActivity extends MCallFragmentActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText cardEdit;
    private EditText bankEdit;
    private EditText branchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_bound);
        immersionBar.statusBarDarkFont(true).init();
        txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText("绑定银行卡");
        imgLeft = findViewById(R.id.img_left);
        imgLeft.setImageResource(R.drawable.back_left);
        imgLeft.setOnClickListener(this);
        nameEdit = findViewById(R.id.edit_user_name);
        cardEdit = findViewById(R.id.edit_account);
        bankEdit = findViewById(R.id.edit_bank_name);
        branchEdit = findViewById(R.id.edit_branch_name);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        MyAccount.BankInfoBean bankInfo = (MyAccount.BankInfoBean) getIntent().getSerializableExtra("BankInfo");
        if (bankInfo != null) {
            nameEdit.setText(bankInfo.getBankAccountName());
            cardEdit.setText(bankInfo.getBankCardNum());
            bankEdit.setText(bankInfo.getBankName());
            branchEdit.setText(bankInfo.getBranchName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_sure:
                uploadBankInfo();
                break;
        }
    }

    private void uploadBankInfo() {
        String name = nameEdit.getText().toString().trim();
        String card = cardEdit.getText().toString().trim();
        String bank = bankEdit.getText().toString().trim();
        String branch = branchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(bank) || TextUtils.isEmpty(branch)) {
            ToastUtils.showToast("请填写完整的银行卡信息");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "UploadBankInfo");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("BankAccountName", name);
        params.put("BankCardNum", card);
        params.put("BankName", bank);
        params.put("BranchName", branch);
        showLoadingDialog(false);
        ApiRequestSender.getInstance().uploadBankInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                hideLoadingDialog();
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(response.getMessageCN());
                if (response.isReturnStatus()) {
                    finish();
                }
            }
        });
    }
}
