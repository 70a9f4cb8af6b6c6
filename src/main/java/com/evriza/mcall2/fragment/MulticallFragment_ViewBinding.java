/*
 * Generated ButterKnife binder that fills the fragment's indicator and pager fields from the
 * inflated view and clears them again on unbind.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MulticallFragment_ViewBinding implements Unbinder {
  private MulticallFragment target;

  public MulticallFragment_ViewBinding(MulticallFragment target, View source) {
    this.target = target;

    // Throws if the view is absent or of another type, naming the field in the message.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mMViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mMViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MulticallFragment target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mMViewPager = null;
  }
}
