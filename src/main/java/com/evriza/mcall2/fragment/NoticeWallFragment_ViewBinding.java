/*
 * Copies views from an inflated NoticeWallFragment layout into its fields, and clears them again.
 * The constructor finds the swipe layout, the rule text and the list by id and casts each one to
 * its field type. unbind nulls those fields once, and a second call throws.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class NoticeWallFragment_ViewBinding implements Unbinder {
  private NoticeWallFragment target;

  public NoticeWallFragment_ViewBinding(NoticeWallFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rlue, "field 'tvRule'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoticeWallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so any later unbind call reaches the null check and throws.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tvRule = null;
    target.recyclerView = null;
  }
}
