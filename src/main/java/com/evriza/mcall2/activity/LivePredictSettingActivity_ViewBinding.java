/*
 * Binds the two text fields of LivePredictSettingActivity and routes clicks from four views (back
 * icon, save text, start-time row and duration row) to the activity's single onClick, which
 * switches on the view id. Each listener is a DebouncingOnClickListener, which drops a repeat
 * click that arrives before the previous one has been handled. The clicked views are kept in
 * fields so unbind can detach their listeners.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LivePredictSettingActivity_ViewBinding implements Unbinder {
  private LivePredictSettingActivity target;

  /**
   * Held so unbind can remove its listener; the other three view fields serve the same purpose.
   */
  private View viewStarTime;

  private View viewLiveTimeCount;

  private View viewImgLeft;

  private View viewTxtRight;

  public LivePredictSettingActivity_ViewBinding(LivePredictSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivePredictSettingActivity_ViewBinding(final LivePredictSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is missing or has the wrong type, so the layout must contain
    // all six ids.
    target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tv_starTime, "field 'tvStarTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    viewTxtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_starTime, "method 'onClick'");
    viewStarTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_liveTimeCount, "method 'onClick'");
    viewLiveTimeCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LivePredictSettingActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStarTime = null;
    target.tvEndTime = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer reach the activity after unbind.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewTxtRight.setOnClickListener(null);
    viewTxtRight = null;
    viewStarTime.setOnClickListener(null);
    viewStarTime = null;
    viewLiveTimeCount.setOnClickListener(null);
    viewLiveTimeCount = null;
  }
}
