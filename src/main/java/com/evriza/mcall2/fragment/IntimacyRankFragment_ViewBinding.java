/*
 * Binds the fragment's recyclerView and fails at bind time if the id is missing or is not a
 * RecyclerView. unbind nulls the target first, so a second call throws, and then clears the field.
 */
package com.evriza.mcall2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class IntimacyRankFragment_ViewBinding implements Unbinder {
  private IntimacyRankFragment target;

  public IntimacyRankFragment_ViewBinding(IntimacyRankFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntimacyRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
