/*
 * Binds BindPhoneDialog's views and clicks. It assigns the area number, both EditTexts, the resend
 * link and the confirm button into the dialog's fields. Debouncing listeners on the area number,
 * resend link, confirm button and close icon all forward to one onClick. findRequiredView and the
 * cast helpers throw if an id is absent or has the wrong type. unbind nulls the dialog's fields,
 * detaches the four listeners and throws if called a second time.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class BindPhoneDialog_ViewBinding implements Unbinder {
  private BindPhoneDialog target;

  private View viewAreaNumber;

  private View viewSure;

  private View viewClose;

  private View viewReSendCode;

  public BindPhoneDialog_ViewBinding(BindPhoneDialog target) {
    // The single-argument form binds against the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneDialog_ViewBinding(final BindPhoneDialog target, View source) {
    this.target = target;

    View view;
    // The area number is both a field and a click source, so the view is found once, cast into the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_areaNumber, "field 'tvAreaNumber' and method 'onClick'");
    target.tvAreaNumber = Utils.castView(view, R.id.tv_areaNumber, "field 'tvAreaNumber'", TextView.class);
    viewAreaNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two EditTexts are fields only and get no click listener, so they are not kept for
    // unbinding.
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phoneNumber, "field 'editPhoneNumber'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reSendCode, "field 'tvReSendCode' and method 'onClick'");
    target.tvReSendCode = Utils.castView(view, R.id.tv_reSendCode, "field 'tvReSendCode'", TextView.class);
    viewReSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close icon has a listener but no field, so only viewClose holds it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneDialog target = this.target;
    // target is cleared next, so a repeated unbind fails here rather than nulling fields on a
    // released dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;


    // After this the dialog's watcher and button code must not run, because these fields are now
    // null.
    target.tvAreaNumber = null;
    target.editPhoneNumber = null;
    target.editCode = null;
    target.tvReSendCode = null;
    target.btnSure = null;

    // All four click sources bound in the constructor are detached here.
    viewAreaNumber.setOnClickListener(null);
    viewAreaNumber = null;
    viewReSendCode.setOnClickListener(null);
    viewReSendCode = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
