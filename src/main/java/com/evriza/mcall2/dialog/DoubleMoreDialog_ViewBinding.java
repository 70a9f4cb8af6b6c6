/*
 * Binds DoubleMoreDialog's recycler view field from the inflated sheet layout and sets it to null
 * on unbind. A second unbind throws because the target has already been cleared.
 */
package com.evriza.mcall2.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class DoubleMoreDialog_ViewBinding implements Unbinder {
  private DoubleMoreDialog target;

  public DoubleMoreDialog_ViewBinding(DoubleMoreDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoubleMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
