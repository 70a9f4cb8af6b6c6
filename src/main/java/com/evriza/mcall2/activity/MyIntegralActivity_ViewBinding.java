/*
 * Binds MyIntegralActivity's six title-bar and list views from a root view and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root, so it must
 * run after setContentView. Each lookup throws if its id is missing or has another type. unbind
 * may run only once: target is cleared, and a second call throws IllegalStateException.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIntegralActivity_ViewBinding(MyIntegralActivity target, View source) {
    this.target = target;

    // Each lookup names its field, so a failure reports which field could not be bound.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    MyIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mImgRight = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mTvRight = null;
  }
}
