/*
 * Sets LiveActivityEntranceFragment's banner and dot container from the given view by id;
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type. unbind sets
 * both fields to null and throws IllegalStateException if it is called a second time.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

public class LiveActivityEntranceFragment_ViewBinding implements Unbinder {
  private LiveActivityEntranceFragment target;

  public LiveActivityEntranceFragment_ViewBinding(LiveActivityEntranceFragment target,
      View source) {
    this.target = target;

    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'liveBanner'", BGABanner.class);
    target.llIndexPoint = Utils.findRequiredViewAsType(source, R.id.ll_indexPoint, "field 'llIndexPoint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveActivityEntranceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveBanner = null;
    target.llIndexPoint = null;
  }
}
