package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VoiceShowRemindActivity_ViewBinding implements Unbinder {
  private VoiceShowRemindActivity target;

  private View viewImgLeft;

  public VoiceShowRemindActivity_ViewBinding(VoiceShowRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceShowRemindActivity_ViewBinding(final VoiceShowRemindActivity target, View source) {
    this.target = target;

    View view;
    target.headIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'headIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceShowRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIndicator = null;
    target.mViewPager = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
