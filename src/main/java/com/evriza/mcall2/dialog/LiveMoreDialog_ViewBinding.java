/*
 * ButterKnife binding for LiveMoreDialog. It assigns the recycler view from the inflated content
 * view and clears the field on unbind.
 */
package com.evriza.mcall2.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveMoreDialog_ViewBinding implements Unbinder {
  private LiveMoreDialog target;

  public LiveMoreDialog_ViewBinding(LiveMoreDialog target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveMoreDialog target = this.target;
    // A second unbind is rejected, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
