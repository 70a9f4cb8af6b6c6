/*
 * Fills the fragment's three view fields by id from the given root view, each looked up as a
 * required view of the expected type. unbind clears those fields and this object's reference to
 * the fragment.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class MissedCallRecordsFragment_ViewBinding implements Unbinder {
  private MissedCallRecordsFragment target;

  public MissedCallRecordsFragment_ViewBinding(MissedCallRecordsFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout,"field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list,"field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout,"field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MissedCallRecordsFragment target = this.target;
    // A second unbind finds the reference already cleared and throws, so unbinding happens at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
