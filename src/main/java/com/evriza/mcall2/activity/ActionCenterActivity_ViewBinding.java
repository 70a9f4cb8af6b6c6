/*
 * Connects ActionCenterActivity's bound RecyclerView field and click handler to the inflated
 * layout. The constructor looks up the required views by id and installs a debouncing click
 * listener that forwards to onViewClicked, and unbind reverses both steps. A second call to unbind
 * throws, because the first call clears target.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ActionCenterActivity_ViewBinding implements Unbinder {
  private ActionCenterActivity target;

  private View imgLeftView;

  public ActionCenterActivity_ViewBinding(ActionCenterActivity target) {
    // With no explicit root, views are searched from the window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActionCenterActivity_ViewBinding(final ActionCenterActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActionCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    // The listener is removed so this view no longer holds the activity through it.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
