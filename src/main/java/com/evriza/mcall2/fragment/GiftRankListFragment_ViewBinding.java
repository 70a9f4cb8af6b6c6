/*
 * Binds the fragment's listView from the inflated layout and fails at bind time if that id is
 * missing or is not a ListView. unbind clears the field once; a second call throws because target
 * is already null.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class GiftRankListFragment_ViewBinding implements Unbinder {
  private GiftRankListFragment target;

  public GiftRankListFragment_ViewBinding(GiftRankListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    GiftRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
