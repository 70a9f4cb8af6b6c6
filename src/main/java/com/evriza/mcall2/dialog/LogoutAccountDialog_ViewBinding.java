/*
 * Binds LogoutAccountDialog's account text and routes clicks on its cancel and confirm views to
 * the dialog's onClick. The two views are kept on fields only so that unbind can detach their
 * listeners later. DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on
 * confirm reaches onClick once.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LogoutAccountDialog_ViewBinding implements Unbinder {
  private LogoutAccountDialog target;

  private View cancelView;

  private View sureView;

  public LogoutAccountDialog_ViewBinding(final LogoutAccountDialog target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // The view passed to doClick is the clicked one, so onClick tells the two buttons apart by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutAccountDialog target = this.target;
    // target is cleared on the first unbind, so a repeated call fails here rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
