/*
 * Assigns NoviceWelfareDialog's grid and two title views from a root view and routes clicks on the
 * skip button to the dialog's onClick. The button view is kept on a field only so that unbind can
 * detach its listener. The one-argument constructor searches the window's decor view, so the
 * dialog's content view must be set before binding. findRequiredView fails if any of the four ids
 * is missing from the layout.
 */
package com.evriza.mcall2.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class NoviceWelfareDialog_ViewBinding implements Unbinder {
  private NoviceWelfareDialog target;

  private View jumpView;

  public NoviceWelfareDialog_ViewBinding(NoviceWelfareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoviceWelfareDialog_ViewBinding(final NoviceWelfareDialog target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondTitle, "field 'tvSecondTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_jump, "method 'onClick'");
    jumpView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap sets isJump and dismisses
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoviceWelfareDialog target = this.target;
    // Nulling target makes unbind a one-time call; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvTitle = null;
    target.tvSecondTitle = null;

    // Removing the listener releases the skip button's reference to the dialog before the view
    // itself is dropped.
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
