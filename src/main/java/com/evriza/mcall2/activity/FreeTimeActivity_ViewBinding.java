/*
 * Binds the views of a FreeTimeActivity to its fields and routes clicks on three of them to the
 * activity's onClick. The constructor looks up each required view under a root view, stores it in
 * the activity, and keeps the three clickable views in its own fields. unbind clears the
 * activity's view fields, detaches the click listeners and drops the activity reference, so it can
 * run only once per binding.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.CustomScrollView;

public class FreeTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FreeTimeActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener after the activity's fields
   * are cleared.
   */
  private View imgLeftView;

  private View tvUseView;

  private View rlOpenAllView;

  public FreeTimeActivity_ViewBinding(FreeTimeActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public FreeTimeActivity_ViewBinding(final FreeTimeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error message.
    target.mTvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_used_time, "field 'mTvUsedTime'", TextView.class);
    target.mTvResetTime = Utils.findRequiredViewAsType(source, R.id.tv_reset_time, "field 'mTvResetTime'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    target.mRuleRecyclerView = Utils.findRequiredViewAsType(source, R.id.ruleRecyclerView, "field 'mRuleRecyclerView'", RecyclerView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // Looked up once, then used both for the typed field and for the click listener, since this id
    // needs both.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    // The debouncing listener filters rapid repeated clicks; all three clickable views forward to
    // the same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'mTvUse' and method 'onClick'");
    target.mTvUse = Utils.castView(view, R.id.tv_use, "field 'mTvUse'", TextView.class);
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", CustomScrollView.class);
    target.mRecycleViewMoney = Utils.findRequiredViewAsType(source, R.id.recycle_view_money, "field 'mRecycleViewMoney'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_all, "field 'rlOpenAll' and method 'onClick'");
    target.rlOpenAll = Utils.castView(view, R.id.rl_open_all, "field 'rlOpenAll'", RelativeLayout.class);
    rlOpenAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.txt_open, "field 'tvOpen'", ImageView.class);
  }

  @Override
  public void unbind() {
    FreeTimeActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUsedTime = null;
    target.mTvResetTime = null;
    target.mRecycleView = null;
    target.mBanner = null;
    target.mRuleRecyclerView = null;
    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mRlTitle = null;
    target.mTvUse = null;
    target.mScrollView = null;
    target.mRecycleViewMoney = null;
    target.rlOpenAll = null;
    target.tvOpen = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
    rlOpenAllView.setOnClickListener(null);
    rlOpenAllView = null;
  }
}
