/*
 * Connects ApplyAngelCompleteInfoActivity's annotated view fields and its click handler to views
 * in the inflated layout, and later undoes that. The one-argument constructor searches the
 * window's decor view. The two-argument constructor looks up each required id, casts it to the
 * field's type and routes clicks from five views to onViewClicked. unbind clears the fields and
 * listeners and may run once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

/**
 * The target and each clickable view are kept so unbind can detach listeners. img_left has no
 * field on the activity, so its view is held only here.
 */
public class ApplyAngelCompleteInfoActivity_ViewBinding implements Unbinder {
  private ApplyAngelCompleteInfoActivity target;

  private View tvIdcardView;

  private View tvCityView;

  private View tvSpecialView;

  private View tvSubmitView;

  private View imgLeftView;

  public ApplyAngelCompleteInfoActivity_ViewBinding(ApplyAngelCompleteInfoActivity target) {
    // Searching the decor view covers the whole window. That only works after setContentView,
    // which is why onCreate binds afterwards.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyAngelCompleteInfoActivity_ViewBinding(final ApplyAngelCompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails here with an IllegalStateException naming the
    // field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard' and method 'onViewClicked'");
    target.tvIdcard = Utils.castView(view, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    tvIdcardView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous one
    // has been handled. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special, "field 'tvSpecial' and method 'onViewClicked'");
    target.tvSpecial = Utils.castView(view, R.id.tv_special, "field 'tvSpecial'", TextView.class);
    tvSpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edReson = Utils.findRequiredViewAsType(source, R.id.ed_reson, "field 'edReson'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // img_left is bound only for its click, so just the listener is set.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAngelCompleteInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.edName = null;
    target.tvIdcard = null;
    target.tvCity = null;
    target.tvSpecial = null;
    target.edReson = null;
    target.tvSubmit = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer keep it reachable.
    tvIdcardView.setOnClickListener(null);
    tvIdcardView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvSpecialView.setOnClickListener(null);
    tvSpecialView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
