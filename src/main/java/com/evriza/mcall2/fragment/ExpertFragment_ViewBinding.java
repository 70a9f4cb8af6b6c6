/*
 * Fills the four @BindView fields of ExpertFragment by looking up each id in the given root view,
 * failing when a view is missing or of the wrong type, and clears those fields again on unbind.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.PlayerItemView;

public class ExpertFragment_ViewBinding implements Unbinder {
  private ExpertFragment target;

  public ExpertFragment_ViewBinding(ExpertFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.voicePlayer = Utils.findRequiredViewAsType(source, R.id.voice_player, "field 'voicePlayer'", PlayerItemView.class);
  }

  @Override
  public void unbind() {
    ExpertFragment target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.voicePlayer = null;
  }
}
