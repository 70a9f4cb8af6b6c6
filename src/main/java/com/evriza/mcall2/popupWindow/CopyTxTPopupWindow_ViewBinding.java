/*
 * Connects the tv_copy view found under the given root to the target's onClick through a debounced
 * listener. unbind detaches that listener and drops both references.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class CopyTxTPopupWindow_ViewBinding implements Unbinder {
  private CopyTxTPopupWindow target;

  private View tvCopyView;

  public CopyTxTPopupWindow_ViewBinding(CopyTxTPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed: the first call sets target to null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
