/*
 * Tells the user that the wallet balance is too low. Any click on the close icon or the confirm
 * button dismisses the dialog. Only the confirm button first opens the recharge screen through
 * MyBalanceActivity.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.MyBalanceActivity;

/**
 * 没有足够钱包余额的提示框
 */
public class NoMoneyTipsDialog extends BaseDialog {

    public NoMoneyTipsDialog(Context context) {
        super(context, R.style.DialogStyle, -1);
        setContentView(R.layout.dialog_no_money);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_close, R.id.btn_sure})
    public void onClick(View view) {
        // Only the confirm button navigates; the close icon skips straight to dismiss.
        if (view.getId() == R.id.btn_sure) {
            //进入充值界面
            MyBalanceActivity.openRechargeActivity(context);
        }
        this.dismiss();
    }
}
