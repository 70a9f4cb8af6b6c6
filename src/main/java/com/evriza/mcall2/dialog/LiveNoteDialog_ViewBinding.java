/*
 * Connects the two button views of a LiveNoteDialog layout to the dialog's onClick through
 * ButterKnife's debouncing listener, and removes that wiring in unbind. The two views are kept
 * only so unbind can detach their listeners. unbind works once, because target doubles as the
 * bound flag.
 */
package com.evriza.mcall2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveNoteDialog_ViewBinding implements Unbinder {
  private LiveNoteDialog target;

  private View cancelView;
  private View sureView;

  public LiveNoteDialog_ViewBinding(final LiveNoteDialog target, View view) {
    this.target = target;

    View cancel_view;
    // findRequiredView fails with an exception if the layout has no view with this id, and the
    // quoted text names the missing binding in that error.
    cancel_view = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onClick'");
    cancelView = cancel_view;
    // The debouncing listener drops taps that arrive right after an earlier one, so a quick double
    // tap reaches onClick once.
    cancel_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View sure_view;
    sure_view = Utils.findRequiredView(view, R.id.tv_sure, "method 'onClick'");
    sureView = sure_view;
    sure_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
