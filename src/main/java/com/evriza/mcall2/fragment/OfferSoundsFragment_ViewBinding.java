/*
 * Binds OfferSoundsFragment's list, swipe layout and rule text by id for ButterKnife. unbind nulls
 * all three fields and throws if it is called a second time.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OfferSoundsFragment_ViewBinding implements Unbinder {
  private OfferSoundsFragment target;

  public OfferSoundsFragment_ViewBinding(OfferSoundsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong type, so
    // the layout must contain all three ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivRule'", TextView.class);
  }

  @Override
  public void unbind() {
    OfferSoundsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.ivRule = null;
  }
}
