/*
 * Connects CompleteInfoDialog's close icon and complete button to its ivDel and tvComplete fields.
 * Clicks on both go to onViewClicked through debouncing listeners. The listened-to views are also
 * kept here so unbind can detach the listeners and clear the dialog's fields; a second unbind
 * throws.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class CompleteInfoDialog_ViewBinding implements Unbinder {
  private CompleteInfoDialog target;

  private View ivDelView;

  private View tvCompleteView;

  /**
   * Binds against the window's decor view, so the dialog's window must already exist.
   */
  public CompleteInfoDialog_ViewBinding(CompleteInfoDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public CompleteInfoDialog_ViewBinding(final CompleteInfoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, so one tap
    // does not dismiss twice or open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the check above instead of
    // working on released views.
    this.target = null;

    target.ivDel = null;
    target.tvComplete = null;

    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
