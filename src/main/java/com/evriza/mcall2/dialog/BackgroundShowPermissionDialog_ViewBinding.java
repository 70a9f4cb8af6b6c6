/*
 * Wires BackgroundShowPermissionDialog's cancel and open buttons to its onClick through debouncing
 * listeners, so rapid repeat taps are not delivered twice. findRequiredView throws if either id is
 * absent from the source layout. unbind detaches both listeners and can run only once.
 */
package com.evriza.mcall2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class BackgroundShowPermissionDialog_ViewBinding implements Unbinder {
  private BackgroundShowPermissionDialog target;

  private View viewCancel;

  private View viewOpen;

  public BackgroundShowPermissionDialog_ViewBinding(final BackgroundShowPermissionDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClick'");
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BackgroundShowPermissionDialog target = this.target;
    // target is nulled right after this check, so calling unbind twice throws instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;


    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // detached dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
  }
}
