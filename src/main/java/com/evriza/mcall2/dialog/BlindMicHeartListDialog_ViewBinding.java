/*
 * Connects the heart-choice dialog's layout to its field and click handler. The constructor finds
 * the seat root and the two buttons inside the given view and routes both clicks to
 * onViewClicked(); unbind() undoes this. The button views are kept here so their listeners can be
 * removed on unbind.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class BlindMicHeartListDialog_ViewBinding implements Unbinder {
  private BlindMicHeartListDialog target;

  private View viewDel;

  private View viewChoice;

  public BlindMicHeartListDialog_ViewBinding(final BlindMicHeartListDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RelativeLayout, so a layout mismatch fails
    // at bind time rather than on first use.
    target.micBlindBeforeLayut = Utils.findRequiredViewAsType(source, R.id.layout_mic_type_blind_before, "field 'micBlindBeforeLayut'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    viewDel = view;
    // The debouncing listener drops rapid repeat clicks before they reach the dialog's own
    // double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice, "method 'onViewClicked'");
    viewChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BlindMicHeartListDialog target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.micBlindBeforeLayut = null;

    viewDel.setOnClickListener(null);
    viewDel = null;
    viewChoice.setOnClickListener(null);
    viewChoice = null;
  }
}
