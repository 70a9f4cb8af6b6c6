/*
 * Binds six views of the main screen's layout into MainActivity's fields through Butter Knife: the
 * pager, footer menu, live push view, drawer, menu panel and bottom sheet. No click handlers are
 * attached, and unbind nulls the fields again.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.NoScrollViewPager;
import com.evriza.mcall2.view.widget.LivePushView;
import com.evriza.mcall2.view.widget.MainActivityFootMenu;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Searches the window's decor view, so the ids must be in the activity's content view.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or if the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.rlFootMenu = Utils.findRequiredViewAsType(source, R.id.rl_footMenu, "field 'rlFootMenu'", MainActivityFootMenu.class);
    target.livePushView = Utils.findRequiredViewAsType(source, R.id.livePushView, "field 'livePushView'", LivePushView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mRlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    target.mBottomsheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'mBottomsheet'", BottomSheetLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Only one unbind is allowed; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlFootMenu = null;
    target.livePushView = null;
    target.mDrawer = null;
    target.mRlMenu = null;
    target.mBottomsheet = null;
  }
}
