/*
 * Attaches debounced click listeners on six views of VisitorLoginActivity, all routed to its
 * onClick. Each view is kept so that unbind can detach its listener.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class VisitorLoginActivity_ViewBinding implements Unbinder {
  private VisitorLoginActivity target;

  private View viewClose;

  private View viewPhone;

  private View viewWx;

  private View viewQq;

  private View viewContainer;

  private View viewMainContainer;

  public VisitorLoginActivity_ViewBinding(VisitorLoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorLoginActivity_ViewBinding(final VisitorLoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming onClick if the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_login_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_phone, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onClick'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitor_login_container, "method 'onClick'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitor_login__main_container, "method 'onClick'");
    viewMainContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call. target is cleared before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached and its view reference dropped so the activity is no longer
    // reachable from its views.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewMainContainer.setOnClickListener(null);
    viewMainContainer = null;
  }
}
