/*
 * Wires ReSetPwdActivity's views and click handling. It looks up each required view in a source
 * view tree and assigns it to the activity's fields. Clicks on the clear, confirm and back views
 * are routed to the activity's onClick through debounced listeners that drop rapid repeat taps.
 * The view references it keeps let unbind detach those listeners and null the activity's fields,
 * and unbind may run only once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ReSetPwdActivity_ViewBinding implements Unbinder {
  private ReSetPwdActivity target;

  private View viewClearPwd;

  private View viewConfirm;

  private View viewImgLeft;

  public ReSetPwdActivity_ViewBinding(ReSetPwdActivity target) {
    // Uses the activity's decor view as the root, so every id looked up must exist in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ReSetPwdActivity_ViewBinding(final ReSetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for clearing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.rl_clearPwd, "field 'ivClearPwd' and method 'onClick'");
    target.ivClearPwd = Utils.castView(view, R.id.rl_clearPwd, "field 'ivClearPwd'", ImageView.class);
    viewClearPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReSetPwdActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLock = null;
    target.ivClearPwd = null;
    target.editPwd = null;
    target.btnConfirm = null;

    viewClearPwd.setOnClickListener(null);
    viewClearPwd = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
