/*
 * Copies views from an inflated MyPublishFragment layout into the fragment's fields, and later
 * clears them. The constructor looks up each required view by id in the source view and casts it
 * to the field's type. unbind nulls those same fields once, and a second call throws because the
 * stored target is already gone.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class MyPublishFragment_ViewBinding implements Unbinder {
  private MyPublishFragment target;

  public MyPublishFragment_ViewBinding(MyPublishFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainLayout'", RelativeLayout.class);
    target.ivtop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivtop'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the null check and
    // fails fast.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mainLayout = null;
    target.ivtop = null;
  }
}
