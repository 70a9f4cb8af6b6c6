/*
 * Connects OfferAtActivity to its layout, as ButterKnife does. It looks up the indicator and pager
 * views by id, stores them in the activity's fields, and attaches debounced click listeners on the
 * back and search icons that call onClick. The clicked views are kept so that unbind can detach
 * the listeners and clear the fields; a second unbind call throws.
 */
package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OfferAtActivity_ViewBinding implements Unbinder {
  private OfferAtActivity target;

  private View viewImgLeft;

  private View viewImgRight;

  public OfferAtActivity_ViewBinding(OfferAtActivity target) {
    // The window's decor view is the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public OfferAtActivity_ViewBinding(final OfferAtActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type fails here, with the quoted description naming the field in the
    // error.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    // The debouncing listener stops rapid repeated taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onClick'");
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OfferAtActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mViewPager = null;

    // Removing the listeners drops the views' references back to the activity.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}
