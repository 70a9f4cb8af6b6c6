/*
 * Finds the fragment's indicator and pager in the inflated layout and assigns them to its fields,
 * failing if either id is missing or has the wrong type. unbind nulls both fields and clears the
 * target.
 */
package com.evriza.mcall2.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftRankFragment_ViewBinding implements Unbinder {
  private GiftRankFragment target;

  public GiftRankFragment_ViewBinding(GiftRankFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    GiftRankFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mViewPager = null;
  }
}
