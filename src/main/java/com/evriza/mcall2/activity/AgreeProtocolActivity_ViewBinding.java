/*
 * Binds AgreeProtocolActivity's five view fields to the layout. Clicks on the checkbox, the next
 * button and the back image all go through debouncing listeners to the activity's single onClick.
 * Each clickable view is also kept in a field here so that unbind can detach its listener. unbind
 * then nulls every binding and throws if it is called a second time.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class AgreeProtocolActivity_ViewBinding implements Unbinder {
  private AgreeProtocolActivity target;

  private View ivCheckView;

  private View btnNextView;

  private View imgLeftView;

  public AgreeProtocolActivity_ViewBinding(AgreeProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreeProtocolActivity_ViewBinding(final AgreeProtocolActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and the method, and it appears in the error raised when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    // castView checks the found view against ImageView, and the same view object then receives the
    // listener.
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks need only a typed lookup and are not kept here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_left, "field 'imgBack'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreeProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind hit the exception above.
    this.target = null;

    target.ivCheck = null;
    target.btnNext = null;
    target.webView = null;
    target.txtTitle = null;
    target.imgBack = null;

    // Listeners are detached from the same three views that received them in the constructor.
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
