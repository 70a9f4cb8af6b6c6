/*
 * ButterKnife binder that finds UserUpdateDialog's views by id, assigns its fields and routes
 * clicks on the check and cancel views to its onClick. Each required lookup throws if the view is
 * missing or of the wrong type. unbind undoes the binding once: it clears the fields and listeners
 * and drops the target, and a second call throws.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class UserUpdateDialog_ViewBinding implements Unbinder {
  private UserUpdateDialog target;

  private View viewTvCheck;

  private View viewTvCancel;

  public UserUpdateDialog_ViewBinding(UserUpdateDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public UserUpdateDialog_ViewBinding(final UserUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_levelIcon, "field 'ivLevelIcon'", ImageView.class);
    target.tvNumLevel = Utils.findRequiredViewAsType(source, R.id.tv_numLevel, "field 'tvNumLevel'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // tv_check is both a field and a click source, so it is first found as a plain View and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    viewTvCheck = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_cancel has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserUpdateDialog target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLevelIcon = null;
    target.tvNumLevel = null;
    target.tvLevel = null;
    target.tvCheck = null;

    // Removing the listeners stops the views from holding on to the dialog through the click
    // callbacks.
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
