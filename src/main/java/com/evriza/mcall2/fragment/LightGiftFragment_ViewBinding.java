/*
 * Finds the required RecyclerView by id, sets it on LightGiftFragment, and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.evriza.mcall2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LightGiftFragment_ViewBinding implements Unbinder {
  private LightGiftFragment target;

  public LightGiftFragment_ViewBinding(LightGiftFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LightGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
