/*
 * Wires MicLockPopupWindow to its layout. Four text views are found, cast and stored in the
 * popup's fields. All five clickable views, including touch_outside, which has no field, pass
 * clicks to onViewClicked through debouncing listeners. Each of these views is also kept here so
 * unbind can detach its listener. unbind clears the popup's fields, removes every listener and
 * nulls the stored views; because it nulls target first, a second call throws
 * IllegalStateException.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class MicLockPopupWindow_ViewBinding implements Unbinder {
  private MicLockPopupWindow target;

  private View viewSelectPeople;

  private View viewLockMic;

  private View viewDisLockMic;

  private View viewCancel;

  private View viewTouchOutside;

  public MicLockPopupWindow_ViewBinding(final MicLockPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, and
    // castView fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_select_people, "field 'tvSelectPeople' and method 'onViewClicked'");
    target.tvSelectPeople = Utils.castView(view, R.id.tv_select_people, "field 'tvSelectPeople'", TextView.class);
    viewSelectPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_mic, "field 'tvLockMic' and method 'onViewClicked'");
    target.tvLockMic = Utils.castView(view, R.id.tv_lock_mic, "field 'tvLockMic'", TextView.class);
    viewLockMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dis_lock_mic, "field 'tvDisLockMic' and method 'onViewClicked'");
    target.tvDisLockMic = Utils.castView(view, R.id.tv_dis_lock_mic, "field 'tvDisLockMic'", TextView.class);
    viewDisLockMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // touch_outside only gets a click listener here; the popup keeps no field for it.
    view = Utils.findRequiredView(source, R.id.touch_outside, "method 'onViewClicked'");
    viewTouchOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MicLockPopupWindow target = this.target;
    // This guard is what makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectPeople = null;
    target.tvLockMic = null;
    target.tvDisLockMic = null;
    target.tvCancel = null;

    viewSelectPeople.setOnClickListener(null);
    viewSelectPeople = null;
    viewLockMic.setOnClickListener(null);
    viewLockMic = null;
    viewDisLockMic.setOnClickListener(null);
    viewDisLockMic = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewTouchOutside.setOnClickListener(null);
    viewTouchOutside = null;
  }
}
