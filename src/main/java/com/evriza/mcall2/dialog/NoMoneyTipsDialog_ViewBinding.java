/*
 * Routes clicks on NoMoneyTipsDialog's close icon and confirm button to the dialog's onClick. No
 * fields of the dialog are assigned, so the two views are held here only to detach their listeners
 * in unbind. The one-argument constructor looks them up under the window's decor view, which
 * requires the dialog's content view to be set first. findRequiredView fails if either id is
 * missing from the layout.
 */
package com.evriza.mcall2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class NoMoneyTipsDialog_ViewBinding implements Unbinder {
  private NoMoneyTipsDialog target;

  private View closeView;

  private View sureView;

  public NoMoneyTipsDialog_ViewBinding(NoMoneyTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoMoneyTipsDialog_ViewBinding(final NoMoneyTipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on confirm opens the
    // recharge screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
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
    NoMoneyTipsDialog target = this.target;
    // unbind may run once; target is null on any later call, and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners releases their reference to the dialog before the views are dropped.
    closeView.setOnClickListener(null);
    closeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
