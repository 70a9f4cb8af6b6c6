/*
 * Wires SelectStatusDialog to its layout by filling the title field and six TextView fields by id,
 * and routes clicks on those six views to the dialog's onClick. Each click handler is a
 * DebouncingOnClickListener, which ignores further clicks that arrive in the same burst as one
 * already being handled, so a quick double tap runs onClick once. Each clickable view is also kept
 * in its own field so that unbind can detach its listener after clearing the dialog's fields.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class SelectStatusDialog_ViewBinding implements Unbinder {
  private SelectStatusDialog target;

  private View canJoinView;

  private View joiningView;

  private View endView;

  private View allView;

  private View cancelView;

  private View aboutMeView;

  public SelectStatusDialog_ViewBinding(SelectStatusDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The same local is reused for every lookup: it is found as a plain View, then cast to
    // TextView for the dialog's field, and the same object is kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_can_join, "field 'mTvCanJoin' and method 'onClick'");
    target.mTvCanJoin = Utils.castView(view, R.id.tv_can_join, "field 'mTvCanJoin'", TextView.class);
    canJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so the dialog's onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_joining, "field 'mTvJoining' and method 'onClick'");
    target.mTvJoining = Utils.castView(view, R.id.tv_joining, "field 'mTvJoining'", TextView.class);
    joiningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onClick'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_me, "field 'mTvAboutMe' and method 'onClick'");
    target.mTvAboutMe = Utils.castView(view, R.id.tv_about_me, "field 'mTvAboutMe'", TextView.class);
    aboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectStatusDialog target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCanJoin = null;
    target.mTvJoining = null;
    target.mTvEnd = null;
    target.mTvAll = null;
    target.mTvCancel = null;
    target.mTvAboutMe = null;

    // Removing the listeners stops taps on views that may still be on screen from reaching a
    // dialog whose fields are now null.
    canJoinView.setOnClickListener(null);
    canJoinView = null;
    joiningView.setOnClickListener(null);
    joiningView = null;
    endView.setOnClickListener(null);
    endView = null;
    allView.setOnClickListener(null);
    allView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;
  }
}
