/*
 * Copies the fragment's tab strip and pager out of the inflated layout into its fields, and unbind
 * nulls them again. WallAllFragment keeps this object as the Unbinder that ButterKnife.bind
 * returns.
 */
package com.evriza.mcall2.fragment.wallfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.HorizontalTabLayout;
import com.evriza.mcall2.view.NoScrollViewPager;

public class WallAllFragment_ViewBinding implements Unbinder {
  private WallAllFragment target;

  public WallAllFragment_ViewBinding(WallAllFragment target, View source) {
    this.target = target;

    target.mHeadTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tab_layout, "field 'mHeadTabLayout'", HorizontalTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    WallAllFragment target = this.target;
    // A second unbind throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTabLayout = null;
    target.mViewPager = null;
  }
}
