/*
 * Connects IntimacyRankActivity's tvTitle field and its onClick handler to views found in a source
 * view, which defaults to the activity's decor view. Each lookup throws if the ID is missing,
 * naming the field or method. unbind undoes the wiring once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class IntimacyRankActivity_ViewBinding implements Unbinder {
  private IntimacyRankActivity target;

  public IntimacyRankActivity_ViewBinding(IntimacyRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntimacyRankActivity_ViewBinding(IntimacyRankActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    // Kept so unbind can detach the listener after the activity's own references are cleared.
    imgBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntimacyRankActivity target = this.target;
    // target is nulled before anything else, so a second unbind call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }

  private View imgBackView;
}
