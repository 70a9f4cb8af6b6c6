/*
 * Copies views from an inflated NewOfferFragment layout into its fields, and clears them again.
 * The constructor finds each required view by id in the source and casts it to the field type,
 * including the MagicIndicator and the ViewPager. unbind nulls the same four fields once.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewOfferFragment_ViewBinding implements Unbinder {
  private NewOfferFragment target;

  public NewOfferFragment_ViewBinding(NewOfferFragment target, View source) {
    this.target = target;

    target.mIvOfferLeft = Utils.findRequiredViewAsType(source, R.id.iv_offer_left, "field 'mIvOfferLeft'", ImageView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mIvOfferRight = Utils.findRequiredViewAsType(source, R.id.iv_offer_right, "field 'mIvOfferRight'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewOfferFragment target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOfferLeft = null;
    target.mIndicator = null;
    target.mIvOfferRight = null;
    target.mViewPager = null;
  }
}
