/*
 * Wires the resend item of ChatAgainSendPopupWindow to its onClick through a debouncing listener
 * and removes that listener again on unbind.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ChatAgainSendPopupWindow_ViewBinding implements Unbinder {
  private ChatAgainSendPopupWindow target;

  private View viewTvSend;

  public ChatAgainSendPopupWindow_ViewBinding(final ChatAgainSendPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatAgainSendPopupWindow target = this.target;
    // A second unbind throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
