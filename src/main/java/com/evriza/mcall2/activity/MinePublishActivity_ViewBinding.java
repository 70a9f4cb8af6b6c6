/*
 * Connects MinePublishActivity's annotated fields and click method to views in its layout. The
 * constructor looks up each view by id under the given root, assigns it to the activity's field
 * and attaches a debounced listener that calls onClick. unbind() clears those fields and
 * listeners, and it may run only once.
 */
package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MinePublishActivity_ViewBinding implements Unbinder {
  private MinePublishActivity target;

  private View viewImgLeft;

  private View viewIvShowDialog;

  public MinePublishActivity_ViewBinding(MinePublishActivity target) {
    // Without an explicit root, the lookups search the activity's whole window from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public MinePublishActivity_ViewBinding(final MinePublishActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised if the id is absent or the view has the
    // wrong type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    // Kept so unbind can detach the listener after the activity field is nulled.
    viewImgLeft = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the current
    // click has been handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_show_dialog, "field 'mIvShowDialog' and method 'onClick'");
    target.mIvShowDialog = Utils.castView(view, R.id.iv_show_dialog, "field 'mIvShowDialog'", ImageView.class);
    viewIvShowDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MinePublishActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mIvShowDialog = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewIvShowDialog.setOnClickListener(null);
    viewIvShowDialog = null;
  }
}
