/*
 * Full-width dialog that asks the user to complete their basic profile. The constructor inflates
 * the layout and binds the views. The close icon only dismisses, while the complete button
 * dismisses and then opens the profile editing screen. Each show stretches the window to the
 * screen width and saves, as Gson JSON in preferences, a record that the prompt was shown for the
 * current user ID.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.ShowCompleteBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PreferenceUtils;

/**
 * 完善基本信息
 */

public class CompleteInfoDialog extends BaseDialog {


  @BindView(R.id.iv_del)
  ImageView ivDel;
  @BindView(R.id.tv_complete)
  TextView tvComplete;


  /**
   * The Activity is kept in context for saveShowFlag and show; ButterKnife.bind must follow
   * setContentView so the bound views exist.
   */
  public CompleteInfoDialog(Activity context) {
    super(context, R.style.DialogStyle, ViewGroup.LayoutParams.MATCH_PARENT);
    this.context = context;
    setContentView(R.layout.dialog_complete_user_info);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.iv_del, R.id.tv_complete})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_del:
        this.dismiss();
        break;
      case R.id.tv_complete:
        this.dismiss();
        //跳转到完善基本资料
        AppUtils.toEditUserInfoActivity(getContext());
        break;
    }
  }


  //保存弹出框的状态
  private void saveShowFlag() {
    ShowCompleteBean bean = new ShowCompleteBean();
    // The user ID is joined with "" so it is stored as text, e.g. 42 becomes "42"; each call
    // overwrites the previous JSON under the same key.
    bean.setUserId(User.getInstance().getUserId() + "");
    bean.setShow(true);
    PreferenceUtils.putString(context, "is_show_complete_dialog", new com.google.gson.Gson().toJson(bean));
  }

  @Override
  public void show() {
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    // Clearing the decor view's padding lets the window fill lp.width with no side margin.
    window.getDecorView().setPadding(0, 0, 0, 0);
    int width = ScreenUtils.getScreenWidth(context);
    lp.width = width;//宽高可设置具体大小
    window.setAttributes(lp);
    // The flag is written on every show rather than on dismiss, so a dialog closed straight away
    // still counts as shown.
    saveShowFlag();
    super.show();


  }

}
