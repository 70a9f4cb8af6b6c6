/*
 * Binds VoiceShowClickLikeActivity's list, refresh layout and empty layout from a root view, and
 * sends img_left clicks to its onClick. unbind nulls those fields and detaches the click listener,
 * and it may run only once.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class VoiceShowClickLikeActivity_ViewBinding implements Unbinder {
  private VoiceShowClickLikeActivity target;

  private View viewImgLeft;

  public VoiceShowClickLikeActivity_ViewBinding(VoiceShowClickLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceShowClickLikeActivity_ViewBinding(final VoiceShowClickLikeActivity target,
      View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'",
            RecyclerView.class);
    target.noDataLayout =
        Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'",
            RelativeLayout.class);
    // img_left has no field in this binding, only a click handler; the activity looks the view up
    // itself in initTitleBar. The view is still kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceShowClickLikeActivity target = this.target;
    // A second unbind throws here instead of working on the released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
