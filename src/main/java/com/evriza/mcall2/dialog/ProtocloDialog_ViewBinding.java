/*
 * Binds the btnAgree and webView fields of ProtocloDialog and sends clicks on the agree button and
 * on the close icon to onClick. The agree view is looked up once and serves as both the field
 * value and a click source. unbind clears the fields, detaches both listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ProtocloDialog_ViewBinding implements Unbinder {
  private ProtocloDialog target;

  private View viewBtnAgree;

  private View viewImgClose;

  public ProtocloDialog_ViewBinding(ProtocloDialog target) {
    // The decor view of the dialog window is the search root, so the dialog must already have its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ProtocloDialog_ViewBinding(final ProtocloDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onClick'");
    // castView checks that the found view is a Button. Otherwise it fails with a message naming
    // the field.
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    viewBtnAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The close icon has no field. Only the reference kept for removing its listener is stored.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocloDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAgree = null;
    target.webView = null;

    viewBtnAgree.setOnClickListener(null);
    viewBtnAgree = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
