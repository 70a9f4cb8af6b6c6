/*
 * ButterKnife binding for LiveRoomBoardDialog. It assigns the tab layout and the pager from the
 * dialog's view, and clears both on unbind.
 */
package com.evriza.mcall2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.NoScrollViewPager;
import com.evriza.mcall2.view.ZoomTabLayout;

public class LiveRoomBoardDialog_ViewBinding implements Unbinder {
  private LiveRoomBoardDialog target;

  public LiveRoomBoardDialog_ViewBinding(LiveRoomBoardDialog target, View source) {
    this.target = target;

    target.mHeadTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tab_layout, "field 'mHeadTabLayout'", ZoomTabLayout.class);
    // Throws if the view is missing or not a NoScrollViewPager, so the layout must contain both
    // ids.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    LiveRoomBoardDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTabLayout = null;
    target.mViewPager = null;
  }
}
