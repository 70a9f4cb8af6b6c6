/*
 * Binds LiveIncomeActivity's view fields to views found by id under a root view, and routes clicks
 * on the back image to the activity's onClick through a listener that ignores rapid repeat taps.
 * unbind reverses this by nulling the fields and removing the listener, and it may run only once.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveIncomeActivity_ViewBinding implements Unbinder {
  private LiveIncomeActivity target;

  private View imgLeftView;

  public LiveIncomeActivity_ViewBinding(LiveIncomeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LiveIncomeActivity_ViewBinding(final LiveIncomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // The same view backs both the mImgLeft field and the click handler, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.totalInCome = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'totalInCome'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveIncomeActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.totalInCome = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
