/*
 * Injects the recycler, count text and sign button from the given root into a
 * DaySignInPopupWindow, and sends debounced clicks on btn_sign and iv_close to the target's
 * onClick. findRequiredView fails if an id is missing. unbind clears the injected fields and both
 * listeners, and a second unbind throws.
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

public class DaySignInPopupWindow_ViewBinding implements Unbinder {
  private DaySignInPopupWindow target;

  private View btnSignView;

  private View ivCloseView;

  public DaySignInPopupWindow_ViewBinding(final DaySignInPopupWindow target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSignInCount = Utils.findRequiredViewAsType(source, R.id.tv_signInCount, "field 'tvSignInCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClick'");
    // The btn_sign view is looked up once and used both as the injected Button field and as the
    // click source.
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be nulled after this.target is
    // cleared to mark the binding as released.
    DaySignInPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSignInCount = null;
    target.btnSign = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the popup.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
