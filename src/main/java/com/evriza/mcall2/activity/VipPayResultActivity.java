/*
 * Shows the outcome page after a VIP purchase. After the views are bound, the title is set from
 * payResultCode: 1 gives the success text and any other value, including a missing extra, gives
 * the failure text. The confirm button closes the page.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

public class VipPayResultActivity extends MCallFragmentActivity {
    private int resultCode;
    @BindView(R.id.img_payResult)
    ImageView img_payResult;
    @BindView(R.id.txt_payResult)
    TextView txt_payResult;

    private void setupPage() {
        initView();
    }

    private void initView() {
        immersionBar.statusBarDarkFont(true).init();
        // Defaults to 0 when absent, which selects the failure title.
        resultCode = getIntent().getIntExtra("payResultCode", 0);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        if (resultCode == 1) {
            txtTitle.setText(R.string.paySuccess);
        } else {
            txtTitle.setText(R.string.payFailed);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_pay_result_activity);
        ButterKnife.bind(this);
        setupPage();
    }

    @OnClick({R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                finish();
                break;
        }
    }
}
