/*
 * Binds KnowPeopleActivity's title, back image, list, refresh layout and send button, and routes
 * clicks on the back image and the send button to the activity's onClick; unbind clears the
 * fields, detaches both listeners and can run only once.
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

public class KnowPeopleActivity_ViewBinding implements Unbinder {
  private KnowPeopleActivity target;

  private View viewImgLeft;

  private View viewTvSendMessage;

  public KnowPeopleActivity_ViewBinding(KnowPeopleActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view first,
    // as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public KnowPeopleActivity_ViewBinding(final KnowPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'mTvSendMessage' and method 'onClick'");
    target.mTvSendMessage = Utils.castView(view, R.id.tv_send_message, "field 'mTvSendMessage'", TextView.class);
    viewTvSendMessage = view;
    // Both debounced listeners call the same onClick, which tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KnowPeopleActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of calling
    // setOnClickListener on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mTvSendMessage = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewTvSendMessage.setOnClickListener(null);
    viewTvSendMessage = null;
  }
}
