/*
 * Binds the tab layout and pager fields of AdvisoryFragment from its inflated view and clears them
 * in unbind; a missing id or a wrong view type throws during construction.
 */
package com.evriza.mcall2.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.HorizontalTabLayout;
import com.evriza.mcall2.view.NoScrollViewPager;

public class AdvisoryFragment_ViewBinding implements Unbinder {
  private AdvisoryFragment target;

  public AdvisoryFragment_ViewBinding(AdvisoryFragment target, View source) {
    this.target = target;

    target.mHorizontalTabLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_tab_layout, "field 'mHorizontalTabLayout'", HorizontalTabLayout.class);
    target.mMViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mMViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    AdvisoryFragment target = this.target;
    // this.target is nulled before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHorizontalTabLayout = null;
    target.mMViewPager = null;
  }
}
