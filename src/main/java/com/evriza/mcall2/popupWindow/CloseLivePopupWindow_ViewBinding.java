/*
 * Connects a CloseLivePopupWindow to its inflated layout. The constructor finds each required view
 * by id, stores the ones the window declares as fields, and routes the six tappable ones to
 * target.onClick through debouncing listeners. Every tappable view is kept in a private field so
 * that unbind can remove its listener. unbind then clears the target's fields and may run only
 * once.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class CloseLivePopupWindow_ViewBinding implements Unbinder {
  private CloseLivePopupWindow target;

  /**
   * These six references exist only so unbind can detach listeners. That includes tv_retractLive
   * and tv_cancel, which have no field on the target.
   */
  private View viewTvLockLive;

  private View viewTvCloseLive;

  private View viewTvChangeTheme;

  private View viewTvLockNext;

  private View viewTvRetractLive;

  private View viewTvCancel;

  public CloseLivePopupWindow_ViewBinding(final CloseLivePopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not in source. The description
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_lockLive, "field 'tvLockLive' and method 'onClick'");
    // castView checks that the found view is a TextView before it is assigned to the target field.
    target.tvLockLive = Utils.castView(view, R.id.tv_lockLive, "field 'tvLockLive'", TextView.class);
    viewTvLockLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_closeLive, "field 'tvCloseLive' and method 'onClick'");
    target.tvCloseLive = Utils.castView(view, R.id.tv_closeLive, "field 'tvCloseLive'", TextView.class);
    viewTvCloseLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider views are bound as plain View and get no listener, so they are only assigned and
    // later nulled.
    target.lineCloseRoom = Utils.findRequiredView(source, R.id.line_closeRoom, "field 'lineCloseRoom'");
    view = Utils.findRequiredView(source, R.id.tv_change_theme, "field 'tvChangeTheme' and method 'onClick'");
    target.tvChangeTheme = Utils.castView(view, R.id.tv_change_theme, "field 'tvChangeTheme'", TextView.class);
    viewTvChangeTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_next, "field 'tv_lock_next' and method 'onClick'");
    target.tv_lock_next = Utils.castView(view, R.id.tv_lock_next, "field 'tv_lock_next'", TextView.class);
    viewTvLockNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // tv_retractLive and tv_cancel are bound only for clicks. onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_retractLive, "method 'onClick'");
    viewTvRetractLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloseLivePopupWindow target = this.target;
    // A null target means unbind already ran. Failing here avoids calling setOnClickListener on
    // the references that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared first, then each listener is removed and its reference
    // dropped. Both steps together release the views held by this window and this binder.
    target.tvLockLive = null;
    target.tvCloseLive = null;
    target.lineCloseRoom = null;
    target.tvChangeTheme = null;
    target.tv_lock_next = null;
    target.view_line = null;

    viewTvLockLive.setOnClickListener(null);
    viewTvLockLive = null;
    viewTvCloseLive.setOnClickListener(null);
    viewTvCloseLive = null;
    viewTvChangeTheme.setOnClickListener(null);
    viewTvChangeTheme = null;
    viewTvLockNext.setOnClickListener(null);
    viewTvLockNext = null;
    viewTvRetractLive.setOnClickListener(null);
    viewTvRetractLive = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
