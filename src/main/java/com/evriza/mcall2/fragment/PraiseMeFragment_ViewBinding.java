/*
 * Copies the swipe layout, list and no-data layout from the inflated layout into the fragment's
 * fields on construction. Unbind nulls all three fields, and only the first unbind call does so.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class PraiseMeFragment_ViewBinding implements Unbinder {
  private PraiseMeFragment target;

  public PraiseMeFragment_ViewBinding(PraiseMeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with the id or it has another type, naming the
    // field in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PraiseMeFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here rather than
    // touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
