/*
 * Connects seven view fields of VoiceShowNewListFragment to views found by id in the inflated
 * layout. Each lookup is required and fails with a message naming the field if the view is missing
 * or has the wrong type. unbind sets all seven fields back to null. After unbind the fragment must
 * not touch these views until it binds again. A second unbind throws IllegalStateException.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.PlayerItemView;

public class VoiceShowNewListFragment_ViewBinding implements Unbinder {
  private VoiceShowNewListFragment target;

  /**
   * The fields are set in this order, and any failed lookup stops the remaining assignments.
   */
  public VoiceShowNewListFragment_ViewBinding(VoiceShowNewListFragment target, View source) {
    this.target = target;

    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    target.standardDelete = Utils.findRequiredViewAsType(source, R.id.standard_delete, "field 'standardDelete'", ImageView.class);
    target.voiceStandard = Utils.findRequiredViewAsType(source, R.id.voice_standard, "field 'voiceStandard'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.voicePlayer = Utils.findRequiredViewAsType(source, R.id.voice_player, "field 'voicePlayer'", PlayerItemView.class);
  }

  @Override public void unbind() {
    VoiceShowNewListFragment target = this.target;
    // Clearing target first makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStandard = null;
    target.standardDelete = null;
    target.voiceStandard = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.voicePlayer = null;
  }
}
