/*
 * Assigns LoadingDialog's wheel and message fields from views found under a root view, and clears
 * them again in unbind. findRequiredViewAsType fails if either id is absent or the view has a
 * different type.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.progress_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    // Nulling target below means unbind works once; a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWheel = null;
    target.tvMsg = null;
  }
}
