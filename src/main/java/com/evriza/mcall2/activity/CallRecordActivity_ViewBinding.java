/*
 * Wires CallRecordActivity's six view fields and its two click handlers to the views of an
 * inflated layout, and undoes this in unbind. The constructor looks up each required id and throws
 * if one is missing or has the wrong type. Clicks on img_left and img_right go through debouncing
 * listeners to target.onClick. Both clickable views are kept so unbind can detach their listeners;
 * unbind may run only once.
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

public class CallRecordActivity_ViewBinding implements Unbinder {
  private CallRecordActivity target;

  private View leftView;

  private View rightView;

  public CallRecordActivity_ViewBinding(CallRecordActivity target) {
    // The window's decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CallRecordActivity_ViewBinding(final CallRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    leftView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.img_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mMViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mMViewPager'", ViewPager.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
  }

  @Override
  public void unbind() {
    CallRecordActivity target = this.target;
    // A second unbind call fails here, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLeft = null;
    target.ivRight = null;
    target.mMViewPager = null;
    target.mTxtTitle = null;
    target.mIndicator = null;
    target.txt_count = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
