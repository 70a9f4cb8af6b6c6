/*
 * Finds GreetUserDialog's close icon, text field and send button in the inflated layout and
 * assigns them to its fields. Clicks are wired by the dialog itself, not here. unbind nulls the
 * three fields and throws if it is called a second time.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class GreetUserDialog_ViewBinding implements Unbinder {
  private GreetUserDialog target;

  public GreetUserDialog_ViewBinding(GreetUserDialog target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    GreetUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mEdContent = null;
    target.mTvSend = null;
  }
}
