/*
 * Fills NetWorkCallFloatView's timer field from its layout and clears it again on unbind; no click
 * listener is bound here.
 */
package com.evriza.mcall2.floatWindow.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.CountTimeTextView;

public class NetWorkCallFloatView_ViewBinding implements Unbinder {
  private NetWorkCallFloatView target;

  public NetWorkCallFloatView_ViewBinding(NetWorkCallFloatView target) {
    this(target, target);
  }

  public NetWorkCallFloatView_ViewBinding(NetWorkCallFloatView target, View source) {
    this.target = target;

    // Throws if the layout lacks tv_time or it is not a CountTimeTextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", CountTimeTextView.class);
  }

  @Override
  public void unbind() {
    NetWorkCallFloatView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
