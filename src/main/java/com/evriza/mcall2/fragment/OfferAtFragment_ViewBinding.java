/*
 * Binds OfferAtFragment's refresh layout and list fields by id from the inflated view and nulls
 * them on unbind; a second unbind throws IllegalStateException.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OfferAtFragment_ViewBinding implements Unbinder {
  private OfferAtFragment target;

  public OfferAtFragment_ViewBinding(OfferAtFragment target, View source) {
    this.target = target;

    // A required lookup fails, naming the quoted field, if the layout lacks that id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfferAtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
