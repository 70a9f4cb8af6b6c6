/*
 * Fills the six view fields of a SimpleDialog from its inflated layout, finding each id and
 * casting the view to the field's type, and clears those fields again in unbind. unbind works
 * once: target serves as the bound flag, and a second call throws.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class SimpleDialog_ViewBinding implements Unbinder {
  private SimpleDialog target;

  public SimpleDialog_ViewBinding(SimpleDialog target, View view) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not of
    // the requested class.
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvSingleSure = Utils.findRequiredViewAsType(view, R.id.tv_single_sure, "field 'mTvSingleSure'", TextView.class);
    target.mNormalLayout = Utils.findRequiredViewAsType(view, R.id.normal_layout, "field 'mNormalLayout'", LinearLayout.class);
    target.mTvSure = Utils.findRequiredViewAsType(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after this.target is set to
    // null.
    SimpleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTips = null;
    target.mTvCancel = null;
    target.mTvSingleSure = null;
    target.mNormalLayout = null;
    target.mTvSure = null;
  }
}
