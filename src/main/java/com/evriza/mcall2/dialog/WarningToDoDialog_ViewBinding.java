/*
 * ButterKnife binder for WarningToDoDialog. It assigns tvContent and routes clicks on the warning
 * text and the confirm button to onClick through debounced listeners. Required lookups throw when
 * a view is missing. unbind clears the field and both listeners and may run only once.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class WarningToDoDialog_ViewBinding implements Unbinder {
  private WarningToDoDialog target;

  private View viewTvWarningContent;

  private View viewBtnSure;

  public WarningToDoDialog_ViewBinding(WarningToDoDialog target) {
    // Uses the decor view as the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public WarningToDoDialog_ViewBinding(final WarningToDoDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // tv_warningContent has no field; the view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_warningContent, "method 'onClick'");
    viewTvWarningContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WarningToDoDialog target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    viewTvWarningContent.setOnClickListener(null);
    viewTvWarningContent = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
