/*
 * Fills ExpertLongArticleFragment's recyclerView from the data_list id in the given root view,
 * failing if it is missing or not a RecyclerView, and clears it on unbind.
 */
package com.evriza.mcall2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ExpertLongArticleFragment_ViewBinding implements Unbinder {
  private ExpertLongArticleFragment target;

  public ExpertLongArticleFragment_ViewBinding(ExpertLongArticleFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpertLongArticleFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
