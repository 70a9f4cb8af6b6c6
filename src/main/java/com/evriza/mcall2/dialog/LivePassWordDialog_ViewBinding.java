/*
 * ButterKnife binding for LivePassWordDialog. It assigns the password field and the confirm text,
 * and routes clicks on confirm, close, cancel and ask-for-password to target.onClick. Each
 * clickable view is kept in a field so unbind can remove its listener. Unbinding also nulls the
 * dialog's bound fields and is allowed only once.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LivePassWordDialog_ViewBinding implements Unbinder {
  private LivePassWordDialog target;

  /**
   * These four view fields exist only so that unbind can detach their listeners.
   */
  private View sureView;

  private View closeView;

  private View cancelView;

  private View askPwdView;

  public LivePassWordDialog_ViewBinding(LivePassWordDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LivePassWordDialog_ViewBinding(final LivePassWordDialog target, View source) {
    this.target = target;

    View view;
    target.editPassWord = Utils.findRequiredViewAsType(source, R.id.edit_passWord, "field 'editPassWord'", EditText.class);
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.txt_sure, "field 'txtSure' and method 'onClick'");
    target.txtSure = Utils.castView(view, R.id.txt_sure, "field 'txtSure'", TextView.class);
    sureView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining three views are click targets only, with no field on the dialog.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_askForPwd, "method 'onClick'");
    askPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LivePassWordDialog target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassWord = null;
    target.txtSure = null;

    // Removing the listeners stops the cleared binding from forwarding clicks to the dialog.
    sureView.setOnClickListener(null);
    sureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    askPwdView.setOnClickListener(null);
    askPwdView = null;
  }
}
