package com.evriza.mcall2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.bean.MyAccount;

/**
 * Shows the bound bank card (the "BankInfo" extra) with its number masked but for the last four
 * digits; "change" opens the binding form with it.
 */
public class BankBoundChangeActivity extends MCallFragmentActivity implements View.OnClickListener {

    private MyAccount.BankInfoBean bankInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_bound_change);
        immersionBar.statusBarDarkFont(true).init();
        txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText("我的银行卡");
        imgLeft = findViewById(R.id.img_left);
        imgLeft.setImageResource(R.drawable.back_left);
        imgLeft.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        bankInfo = (MyAccount.BankInfoBean) getIntent().getSerializableExtra("BankInfo");
        if (bankInfo != null) {
            ((TextView) findViewById(R.id.txt_user_name)).setText(bankInfo.getBankAccountName());
            ((TextView) findViewById(R.id.txt_bank_name)).setText(bankInfo.getBankName() + " " + bankInfo.getBranchName());
            String card = bankInfo.getBankCardNum() == null ? "" : bankInfo.getBankCardNum();
            ((TextView) findViewById(R.id.txt_bankNum)).setText(card.length() > 4
                    ? "**** **** **** " + card.substring(card.length() - 4) : card);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_commit:
                Intent intent = new Intent(this, BankBoundActivity.class);
                intent.putExtra("BankInfo", bankInfo);
                startActivity(intent);
                finish();
                break;
        }
    }
}
