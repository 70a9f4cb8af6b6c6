/*
 * Connects a BottomMenuDialogFragment to its inflated layout. The constructor looks up every bound
 * id in source, assigns each view to the matching field, and routes taps on the three labels and
 * the cancel row to the fragment's onClick. It keeps the four clicked views so unbind can detach
 * their listeners and then null every field; unbind may run only once.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class BottomMenuDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private BottomMenuDialogFragment target;

  private View tvFirstView;
  private View tvSecondView;
  private View llCancelView;
  private View tvThirdView;

  /**
   * source must be the inflated root. findRequiredView throws when an id is missing, so the layout
   * has to contain all nine ids.
   */
  public BottomMenuDialogFragment_ViewBinding(final BottomMenuDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_first, "field 'tvFirst' and method 'onClick'");
    target.tvFirst = Utils.castView(view, R.id.tv_first, "field 'tvFirst'", TextView.class);
    tvFirstView = view;
    // The debouncing listener ignores rapid repeat taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'tvSecond' and method 'onClick'");
    target.tvSecond = Utils.castView(view, R.id.tv_second, "field 'tvSecond'", TextView.class);
    tvSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The cancel tap target is the row container ll_cancel, not the tv_cancel label bound just
    // above.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third, "field 'tvThird' and method 'onClick'");
    target.tvThird = Utils.castView(view, R.id.tv_third, "field 'tvThird'", TextView.class);
    tvThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BottomMenuDialogFragment target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirst = null;
    target.llFirst = null;
    target.tvSecond = null;
    target.llSecond = null;
    target.tvCancel = null;
    target.llCancel = null;
    target.tvThird = null;
    target.llThird = null;
    target.llMain = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // fragment.
    tvFirstView.setOnClickListener(null);
    tvFirstView = null;
    tvSecondView.setOnClickListener(null);
    tvSecondView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    tvThirdView.setOnClickListener(null);
    tvThirdView = null;
  }
}
