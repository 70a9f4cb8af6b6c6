/*
 * Binds VipPayResultActivity's image and text fields and sends btn_sure clicks through a debounced
 * listener to target.onClick. unbind clears the fields, detaches the listener and refuses a second
 * call.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class VipPayResultActivity_ViewBinding implements Unbinder {
  private VipPayResultActivity target;

  private View viewSure;

  public VipPayResultActivity_ViewBinding(VipPayResultActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public VipPayResultActivity_ViewBinding(final VipPayResultActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout or the view has a different type.
    target.img_payResult = Utils.findRequiredViewAsType(source, R.id.img_payResult, "field 'img_payResult'", ImageView.class);
    target.txt_payResult = Utils.findRequiredViewAsType(source, R.id.txt_payResult, "field 'txt_payResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipPayResultActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_payResult = null;
    target.txt_payResult = null;

    // Detaching the listener removes its reference to the activity.
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
