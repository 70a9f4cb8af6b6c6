/*
 * Connects RewardTicketActivity's swipe layout and list fields to views found by id under a root
 * view, and routes clicks on the back icon and the right title text to its onClick; unbind
 * reverses all of this. The one-argument constructor uses the window's decor view as that root.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class RewardTicketActivity_ViewBinding implements Unbinder {
  private RewardTicketActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View imgLeft;
  private View txtRight;

  public RewardTicketActivity_ViewBinding(RewardTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardTicketActivity_ViewBinding(final RewardTicketActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes this lookup throw instead of leaving the field null.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    imgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    txtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RewardTicketActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    imgLeft.setOnClickListener(null);
    imgLeft = null;
    txtRight.setOnClickListener(null);
    txtRight = null;
  }
}
