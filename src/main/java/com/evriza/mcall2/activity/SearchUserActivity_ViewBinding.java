/*
 * Binds SearchUserActivity's container, left fragment host, menu layout and drawer to its fields
 * through ButterKnife. Each view is looked up by id and type, so a missing or wrong-typed view
 * fails at bind time, and unbind clears the fields again.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set.
   */
  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchUserActivity_ViewBinding(SearchUserActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mFragmentLeft = Utils.findRequiredViewAsType(source, R.id.fragment_left, "field 'mFragmentLeft'", FrameLayout.class);
    target.mRlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    SearchUserActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mFragmentLeft = null;
    target.mRlMenu = null;
    target.mDrawerLayout = null;
  }
}
