/*
 * Binds the views of LiveRankDialogFragment from an inflated layout. Four views are looked up by
 * id and stored on the fragment's fields, and two buttons get click listeners that forward to the
 * fragment's onViewClicked. The constructor runs on the UI thread after the layout is inflated,
 * and unbind undoes its work once by clearing the fields and the listeners.
 */
package com.evriza.mcall2.fragment.liveRank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.NoScrollViewPager;
import com.evriza.mcall2.view.ZoomTabLayout;

public class LiveRankDialogFragment_ViewBinding implements Unbinder {
  private LiveRankDialogFragment target;

  /**
   * Kept so that unbind can detach the listener set on this view.
   */
  private View viewRbBase;

  private View viewRbTotal;

  @UiThread
  public LiveRankDialogFragment_ViewBinding(final LiveRankDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change surfaces here at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mHeadTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tab_layout, "field 'mHeadTabLayout'", ZoomTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_base, "method 'onViewClicked'");
    viewRbBase = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // Both buttons pass the clicked view, so one handler serves both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_total, "method 'onViewClicked'");
    viewRbTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRankDialogFragment target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rg = null;
    target.rlTitle = null;
    target.mHeadTabLayout = null;

    viewRbBase.setOnClickListener(null);
    viewRbBase = null;
    viewRbTotal.setOnClickListener(null);
    viewRbTotal = null;
  }
}
