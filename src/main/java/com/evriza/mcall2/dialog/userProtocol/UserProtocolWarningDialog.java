/*
 * Warning dialog shown after the user refuses the protocol: one button reopens UserProtocolDialog,
 * the other closes every activity through ActivityStackManager.
 */
package com.evriza.mcall2.dialog.userProtocol;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.ActivityStackManager;
import com.evriza.mcall2.dialog.base.BaseDialogFragment;

public class UserProtocolWarningDialog extends BaseDialogFragment {

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_user_protocol_warning;
    }

    /**
     * No views to prepare; the buttons are wired by the binding class.
     */
    @Override
    public void initView() {

    }

    @OnClick({R.id.btn_checkAgain, R.id.btn_exitApp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_checkAgain:
                //再次阅读协议
                UserProtocolDialog userProtocolDialog = new UserProtocolDialog();
                // The reopened dialog gets width 326 and height 0, is centered, and cannot be
                // dismissed by an outside touch; it is shown before this one is dismissed.
                userProtocolDialog.setSize(326, 0)
                        .setOutCancel(false)
                        .showGravity(Gravity.CENTER)
                        .show(((FragmentActivity)context).getSupportFragmentManager());
                dismiss();
                break;
            case R.id.btn_exitApp:
                dismiss();
                ActivityStackManager.getInstance().finishAll();
                break;
        }
    }
}
