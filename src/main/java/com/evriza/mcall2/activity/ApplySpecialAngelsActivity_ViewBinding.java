/*
 * Binds ApplySpecialAngelsActivity's tvQq and tvAbout from the view tree and attaches debounced
 * listeners that forward img_left, tv_copy and txt_right clicks to onViewClicked. The title-bar
 * fields are filled by the activity's own lookups, so only their click listeners are set here.
 * unbind nulls both fields, removes the three listeners and throws if called twice.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ApplySpecialAngelsActivity_ViewBinding implements Unbinder {
  private ApplySpecialAngelsActivity target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View viewImgLeft;

  private View viewCopy;

  private View viewRight;

  public ApplySpecialAngelsActivity_ViewBinding(ApplySpecialAngelsActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ApplySpecialAngelsActivity_ViewBinding(final ApplySpecialAngelsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    // img_left is wired only as a click target here; the activity's imgLeft field is set in
    // initViews.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplySpecialAngelsActivity target = this.target;
    // target becomes null on the first unbind, so a repeat call throws before touching any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQq = null;
    target.tvAbout = null;

    // Detaching the listeners stops the views from calling back into a torn-down activity.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
