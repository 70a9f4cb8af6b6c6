/*
 * Looks up the indicator and pager views of HallRankListActivity by id and assigns them to its
 * fields. unbind clears those fields again and may run only once.
 */
package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HallRankListActivity_ViewBinding implements Unbinder {
  private HallRankListActivity target;

  public HallRankListActivity_ViewBinding(HallRankListActivity target) {
    // Without an explicit source view, the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HallRankListActivity_ViewBinding(HallRankListActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.head_indicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HallRankListActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mViewPager = null;
  }
}
