/*
 * Wires the notification screen's back image to its onClick method and removes that listener again
 * on unbind; no view fields are set, and only the clicked view is kept for cleanup.
 */
package com.evriza.mcall2.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OfferMsgRemindActivity_ViewBinding implements Unbinder {
  private OfferMsgRemindActivity target;

  private View viewImgLeft;

  public OfferMsgRemindActivity_ViewBinding(OfferMsgRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfferMsgRemindActivity_ViewBinding(final OfferMsgRemindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    // The debouncing listener drops clicks arriving before the current one is handled, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfferMsgRemindActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
