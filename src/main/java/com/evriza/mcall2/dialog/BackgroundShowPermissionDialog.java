/*
 * Dialog fragment that asks the user to allow showing in the background. The open button jumps to
 * the permission settings screen and records that in opened, which callers read through isOpen
 * after the dialog closes. Both buttons close the dialog.
 */
package com.evriza.mcall2.dialog;

import android.view.View;

import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.util.SettingsJumper;

/**
 * Description: 后台显示权限弹框
 */
public class BackgroundShowPermissionDialog extends BaseDialogFragment {
  private boolean opened;

  @Override
  public int setUpLayoutId() {
    return R.layout.dialog_bg_show_permission;
  }

  @Override
  public void initView() {

  }

  public boolean isOpen() {
    return opened;
  }

  @OnClick({R.id.btn_cancel,R.id.btn_open})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_open:
        SettingsJumper.gotoPermissionSetting(context);
        opened = true;
      // The open case has no break, so it falls through and both buttons dismiss; only the open
      // path sets opened.
      case R.id.btn_cancel:
        dismiss();
        break;
      default:
        break;
    }

  }
}
