/*
 * Copies two required views from the inflated layout into the fragment's fields when constructed,
 * and clears those fields on unbind. A given binding can be unbound only once.
 */
package com.evriza.mcall2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OpenBoxIntegralFragment_ViewBinding implements Unbinder {
  private OpenBoxIntegralFragment target;

  public OpenBoxIntegralFragment_ViewBinding(OpenBoxIntegralFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it has another type; the quoted string
    // names the field in that error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mTvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'mTvSeeMore'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenBoxIntegralFragment target = this.target;
    // The target is nulled first, so a second unbind call fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mTvSeeMore = null;
  }
}
