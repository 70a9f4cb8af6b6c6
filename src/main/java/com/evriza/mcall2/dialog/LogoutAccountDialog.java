/*
 * Asks the user to confirm logging out of the current account, and shows its meter number in the
 * prompt. Both buttons dismiss the dialog. Only the confirm button sets the flag that the caller
 * reads through isConfirm after the dialog closes.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.util.AppUtils;

/**
 * 注销当前账号
 */

public class LogoutAccountDialog extends BaseDialogFragment {


    @BindView(R.id.tv_account)
    TextView tvAccount;
    private boolean confirmed;

    public static LogoutAccountDialog newInstance() {
        LogoutAccountDialog dialog = new LogoutAccountDialog();
        return dialog;
    }

    @Override
    public void initView() {
        String no = AppUtils.getCurrentMeterNo();
        tvAccount.setText("确定注销账号\n（ID：" + no+"）" + "吗？");
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_logout_account;
    }

    public boolean isConfirm(){
        return confirmed;
    }
    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {

        switch (view.getId()) {

            // There is no break here: confirming falls through to the cancel case, so both buttons
            // dismiss, and confirmed stays true once set.
            case R.id.tv_sure:
                confirmed = true;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


}
