/*
 * Looks up the refresh layout, rule text and list in the fragment's inflated view by id and stores
 * them in its fields; unbind sets them back to null.
 */
package com.evriza.mcall2.fragment.wallfragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class WallDefendFragment_ViewBinding implements Unbinder {
  private WallDefendFragment target;

  public WallDefendFragment_ViewBinding(WallDefendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, naming the quoted field in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rlue, "field 'tvRule'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WallDefendFragment target = this.target;
    // A second unbind call throws because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tvRule = null;
    target.recyclerView = null;
  }
}
