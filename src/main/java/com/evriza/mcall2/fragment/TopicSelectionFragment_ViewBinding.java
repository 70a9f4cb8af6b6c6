/*
 * Binds three views from an inflated layout into the fields of a TopicSelectionFragment and clears
 * them again. The constructor looks up each id with Utils.findRequiredViewAsType, which throws
 * when a view is missing or has another type. unbind nulls the same fields.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class TopicSelectionFragment_ViewBinding implements Unbinder {
  private TopicSelectionFragment target;

  public TopicSelectionFragment_ViewBinding(TopicSelectionFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mRecycleView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data_, "field 'mRlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TopicSelectionFragment target = this.target;
    // The target is dropped on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mSwipeLayout = null;
    target.mRlNoData = null;
  }
}
