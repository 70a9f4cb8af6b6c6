/*
 * Binds DoubleRoomEndActivity's view fields from a root view and sends taps on the evaluate, chat,
 * call-again and close views to its onClick through debouncing listeners. Each clickable view is
 * kept here so unbind can detach its listener. unbind clears the activity's fields and may run
 * only once per binding.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.DoubleRoomHeadView;

public class DoubleRoomEndActivity_ViewBinding implements Unbinder {
  private DoubleRoomEndActivity target;

  private View viewSecond;
  private View viewIm;
  private View viewCallAgain;
  private View viewRight;

  public DoubleRoomEndActivity_ViewBinding(DoubleRoomEndActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DoubleRoomEndActivity_ViewBinding(final DoubleRoomEndActivity target, View source) {
    this.target = target;

    View view;
    // If the ID is missing from the layout or the view has the wrong type, an exception naming the
    // field is thrown.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'tvSecond' and method 'onClick'");
    target.tvSecond = Utils.castView(view, R.id.tv_second, "field 'tvSecond'", TextView.class);
    viewSecond = view;
    // The debouncing listener drops a tap that comes too soon after the last one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvCallMinutes = Utils.findRequiredViewAsType(source, R.id.tv_callMinutes, "field 'tvCallMinutes'", TextView.class);
    target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tv_starTime, "field 'tvStarTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.doubleRoomHeadView, "field 'headView'", DoubleRoomHeadView.class);
    view = Utils.findRequiredView(source, R.id.tv_im, "field 'tvIm' and method 'onClick'");
    target.tvIm = Utils.castView(view, R.id.tv_im, "field 'tvIm'", TextView.class);
    viewIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Call-again and close have no field in the activity, so only the listener and the held view
    // are set.
    view = Utils.findRequiredView(source, R.id.tv_callAgain, "method 'onClick'");
    viewCallAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DoubleRoomEndActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSecond = null;
    target.tvTips = null;
    target.tvCallMinutes = null;
    target.tvStarTime = null;
    target.tvEndTime = null;
    target.tvCallTime = null;
    target.headView = null;
    target.tvIm = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // captured target.
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewIm.setOnClickListener(null);
    viewIm = null;
    viewCallAgain.setOnClickListener(null);
    viewCallAgain = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
