/*
 * Binds the tab layout, the pager and the apply text view onto LiveMicListPopupWindow, and sends
 * clicks on the apply view to its onViewClicked. unbind clears the fields, removes the listener
 * and throws if called twice.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.NoScrollViewPager;
import com.evriza.mcall2.view.ZoomTabLayout;

public class LiveMicListPopupWindow_ViewBinding implements Unbinder {
  private LiveMicListPopupWindow target;

  private View viewApply;

  public LiveMicListPopupWindow_ViewBinding(final LiveMicListPopupWindow target, View source) {
    this.target = target;

    View view;
    target.mHeadTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tab_layout, "field 'mHeadTabLayout'", ZoomTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    // One lookup serves both the field and the click binding, so the quoted text names both for
    // the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored on the target.
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    // The same view is also kept here, so unbind can remove its listener after target.tvApply has
    // been cleared.
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveMicListPopupWindow target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTabLayout = null;
    target.mViewPager = null;
    target.tvApply = null;

    // Removing the listener stops the view from holding a reference to the dialog after unbinding.
    viewApply.setOnClickListener(null);
    viewApply = null;
  }
}
