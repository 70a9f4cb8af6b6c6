/*
 * Connects the activity's four view fields to views found under a root view, and clears them on
 * unbind. The single-argument constructor uses the window's decor view as that root.
 * `findRequiredViewAsType` fails when an id is absent or has a different view type. `unbind` nulls
 * the fields and the target, so a second call throws `IllegalStateException`.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ShowGiftActivity_ViewBinding implements Unbinder {
  private ShowGiftActivity target;

  public ShowGiftActivity_ViewBinding(ShowGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowGiftActivity_ViewBinding(ShowGiftActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.ivFirstCharge = Utils.findRequiredViewAsType(source, R.id.iv_first_charge, "field 'ivFirstCharge'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.ivFirstCharge = null;
  }
}
