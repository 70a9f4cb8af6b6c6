/*
 * Fills ToastDialog's message field from a root view and clears it on unbind, throwing if unbind
 * is called twice.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ToastDialog_ViewBinding implements Unbinder {
  private ToastDialog target;

  public ToastDialog_ViewBinding(ToastDialog source) {
    // With no explicit root, the search uses the dialog window's decor view, which holds whatever
    // setContentView installed.
    this(source, source.getWindow().getDecorView());
  }

  public ToastDialog_ViewBinding(ToastDialog target, View source) {
    this.target = target;

    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ToastDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
  }
}
