/*
 * Finds the fragment's view pager, dot row and no-data text in the inflated layout and assigns
 * them to its fields, failing if any id is missing or has the wrong type. unbind nulls those
 * fields.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class GiftBackFragment_ViewBinding implements Unbinder {
  private GiftBackFragment target;

  public GiftBackFragment_ViewBinding(GiftBackFragment target, View source) {
    this.target = target;

    target.mMViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mMViewPager'", ViewPager.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftBackFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMViewPager = null;
    target.mLlDot = null;
    target.mTvNoData = null;
  }
}
