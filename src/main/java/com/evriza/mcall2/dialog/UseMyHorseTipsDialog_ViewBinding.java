/*
 * Binds UseMyHorseTipsDialog's title and content fields and routes taps on the cancel and sure
 * views to its onClick, which tells the two apart by view id. Both click handlers are debounced,
 * so a burst of taps on either view runs onClick once.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class UseMyHorseTipsDialog_ViewBinding implements Unbinder {
  private UseMyHorseTipsDialog target;

  private View cancelView;

  private View sureView;

  public UseMyHorseTipsDialog_ViewBinding(UseMyHorseTipsDialog source) {
    // With no explicit root, this uses the dialog window's decor view as the search root.
    this(source, source.getWindow().getDecorView());
  }

  public UseMyHorseTipsDialog_ViewBinding(UseMyHorseTipsDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Cancel and sure have no fields in the dialog, so only their listeners are set; the views are
    // kept here so that unbind can remove those listeners.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UseMyHorseTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws IllegalStateException.
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
