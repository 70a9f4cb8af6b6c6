/*
 * Connects a ControlLineSelfPopupWindow to its inflated layout. The constructor requires the
 * tv_silentSelf, tv_stopLining and tv_cancel views, stores tv_silentSelf as the target's
 * tvSpeakMode, and sends all three clicks to target.onClick through debouncing listeners. unbind
 * clears the field, removes the listeners, and throws if it is called a second time.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ControlLineSelfPopupWindow_ViewBinding implements Unbinder {
  private ControlLineSelfPopupWindow target;

  private View viewTvSilentSelf;

  private View viewTvStopLining;

  private View viewTvCancel;

  public ControlLineSelfPopupWindow_ViewBinding(final ControlLineSelfPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // The view id tv_silentSelf is stored under the field name tvSpeakMode. If the id is missing
    // from source, findRequiredView throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_silentSelf, "field 'tvSpeakMode' and method 'onClick'");
    target.tvSpeakMode = Utils.castView(view, R.id.tv_silentSelf, "field 'tvSpeakMode'", TextView.class);
    viewTvSilentSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_stopLining and tv_cancel have no target field. They are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_stopLining, "method 'onClick'");
    viewTvStopLining = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ControlLineSelfPopupWindow target = this.target;
    // Guards against a second unbind after target and the view references have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpeakMode = null;

    viewTvSilentSelf.setOnClickListener(null);
    viewTvSilentSelf = null;
    viewTvStopLining.setOnClickListener(null);
    viewTvStopLining = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
