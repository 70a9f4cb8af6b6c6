/*
 * Links FinishTaskGetScoreDialogFragment's llMain and tvContent fields to the inflated views and
 * sends the get-score button's clicks to its onClick. The button is kept in getScoreView so that
 * unbind can remove its listener after clearing the fields. unbind nulls the target first, so a
 * second call throws.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class FinishTaskGetScoreDialogFragment_ViewBinding implements Unbinder {
  private FinishTaskGetScoreDialogFragment target;

  private View getScoreView;

  public FinishTaskGetScoreDialogFragment_ViewBinding(
      final FinishTaskGetScoreDialogFragment target, View source) {
    this.target = target;

    View view;
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_getScore, "method 'onClick'");
    getScoreView = view;
    // The debouncing listener filters out rapid repeated clicks, so a double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinishTaskGetScoreDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvContent = null;

    getScoreView.setOnClickListener(null);
    getScoreView = null;
  }
}
