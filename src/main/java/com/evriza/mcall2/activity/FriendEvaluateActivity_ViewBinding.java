/*
 * Binds the four required layout views of a FriendEvaluateActivity to its fields under a root view
 * and clears them in unbind, which may run only once.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class FriendEvaluateActivity_ViewBinding implements Unbinder {
  private FriendEvaluateActivity target;

  public FriendEvaluateActivity_ViewBinding(FriendEvaluateActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public FriendEvaluateActivity_ViewBinding(FriendEvaluateActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'rlNoData'", RelativeLayout.class);
    target.rlFriendEvaluate2 = Utils.findRequiredViewAsType(source, R.id.rl_friend_evaluate2, "field 'rlFriendEvaluate2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FriendEvaluateActivity target = this.target;
    // A second unbind fails here because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.rlNoData = null;
    target.rlFriendEvaluate2 = null;
  }
}
