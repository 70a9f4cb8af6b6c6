/*
 * Binds the popup's button, list and two text views from its layout by ID and sends the button's
 * clicks to the popup's onClick; unbind clears those fields and the click listener.
 */
package com.evriza.mcall2.popupWindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveLineUserPopupWindow_ViewBinding implements Unbinder {
  private LiveLineUserPopupWindow target;

  private View btnLineStateView;

  public LiveLineUserPopupWindow_ViewBinding(final LiveLineUserPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the ID, and the description names the field and
    // method it was needed for.
    view = Utils.findRequiredView(source, R.id.btn_lineState, "field 'btnLineState' and method 'onClick'");
    target.btnLineState = Utils.castView(view, R.id.btn_lineState, "field 'btnLineState'", Button.class);
    btnLineStateView = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tvApplyCount'", TextView.class);
    target.tvAuthorWaitNum = Utils.findRequiredViewAsType(source, R.id.tv_authorWaitNum, "field 'tvAuthorWaitNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveLineUserPopupWindow target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLineState = null;
    target.recycleView = null;
    target.tvApplyCount = null;
    target.tvAuthorWaitNum = null;

    // Clearing the listener drops the button's reference to this binding and its target.
    btnLineStateView.setOnClickListener(null);
    btnLineStateView = null;
  }
}
