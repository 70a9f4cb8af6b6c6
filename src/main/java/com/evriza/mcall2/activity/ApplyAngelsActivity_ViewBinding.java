/*
 * Connects ApplyAngelsActivity's four annotated view fields and its click handler to views in the
 * inflated layout, and undoes that in unbind. tv_apply gets both a field and a click route, while
 * img_left and tv_copy only route clicks to onViewClicked. The remaining ids are assigned to
 * fields without listeners.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ApplyAngelsActivity_ViewBinding implements Unbinder {
  private ApplyAngelsActivity target;

  private View tvApplyView;

  private View imgLeftView;

  private View tvCopyView;

  public ApplyAngelsActivity_ViewBinding(ApplyAngelsActivity target) {
    // Uses the window's decor view, so it must run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyAngelsActivity_ViewBinding(final ApplyAngelsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a double tap opens the protocol screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.rvRate = Utils.findRequiredViewAsType(source, R.id.rv_rate, "field 'rvRate'", RecyclerView.class);
    // These two views have no activity fields. They are kept here only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAngelsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApply = null;
    target.tvQq = null;
    target.mTxtTitle = null;
    target.rvRate = null;

    // Detaching listeners drops the references the anonymous classes hold to the activity.
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
