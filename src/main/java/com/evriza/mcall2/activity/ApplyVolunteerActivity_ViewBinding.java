/*
 * Connects ApplyVolunteerActivity's annotated fields to views found under a root view, and routes
 * clicks on four of them to the activity's onClick. The constructor that takes only the activity
 * uses its window decor view as that root. Each lookup fails, with the quoted field text, if the
 * id is missing or the view has the wrong type. unbind nulls the activity's fields and removes the
 * four listeners, and it can succeed only once.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ApplyVolunteerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ApplyVolunteerActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View imgLeftView;

  private View layoutQqView;

  private View tvApplyView;

  private View tvSubmitView;

  public ApplyVolunteerActivity_ViewBinding(ApplyVolunteerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyVolunteerActivity_ViewBinding(final ApplyVolunteerActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // Finding and casting are separate steps because the same view both fills the field and
    // receives a listener.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    // Each debounced listener forwards to the activity's single onClick, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This image is bound to a field only; it gets no click listener.
    target.mIvVolunteer = Utils.findRequiredViewAsType(source, R.id.iv_volunteer, "field 'mIvVolunteer'", ImageView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_qq, "field 'mLayoutQq' and method 'onClick'");
    target.mLayoutQq = Utils.castView(view, R.id.layout_qq, "field 'mLayoutQq'", LinearLayout.class);
    layoutQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onClick'");
    target.mTvApply = Utils.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRuleRecyclerView = Utils.findRequiredViewAsType(source, R.id.ruleRecyclerView, "field 'mRuleRecyclerView'", RecyclerView.class);
    target.mTvFinishTask = Utils.findRequiredViewAsType(source, R.id.tv_finish_task, "field 'mTvFinishTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyVolunteerActivity target = this.target;
    // A second unbind throws here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mIvVolunteer = null;
    target.mTvQq = null;
    target.mLayoutQq = null;
    target.mTvApply = null;
    target.mRuleRecyclerView = null;
    target.mTvFinishTask = null;
    target.mTvSubmit = null;

    // These kept references are needed because the activity's matching fields were already set to
    // null above.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    layoutQqView.setOnClickListener(null);
    layoutQqView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
