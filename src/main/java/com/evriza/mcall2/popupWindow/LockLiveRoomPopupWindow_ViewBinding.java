/*
 * Connects LockLiveRoomPopupWindow's fields to views in its inflated layout and sends clicks on
 * the confirm and cancel views to its onClick. A required lookup fails with the quoted field or
 * method description if its id is missing from source. unbind drops the popup and view references
 * and removes both click listeners. Because unbind nulls target first, a second call throws.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LockLiveRoomPopupWindow_ViewBinding implements Unbinder {
  private LockLiveRoomPopupWindow target;

  private View viewSure;

  private View viewCancel;

  public LockLiveRoomPopupWindow_ViewBinding(final LockLiveRoomPopupWindow target, View source) {
    this.target = target;

    View view;
    target.editTheme = Utils.findRequiredViewAsType(source, R.id.edit_theme, "field 'editTheme'", EditText.class);
    target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_inputNum, "field 'tvInputNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The popup has no field for the cancel view, so the view is kept only here, where unbind can
    // later detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LockLiveRoomPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTheme = null;
    target.tvInputNum = null;
    target.tvSure = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
