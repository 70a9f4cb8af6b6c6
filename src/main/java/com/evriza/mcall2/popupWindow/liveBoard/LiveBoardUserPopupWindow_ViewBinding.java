/*
 * Looks up the content and title text views of LiveBoardUserPopupWindow in its inflated layout and
 * stores them in the popup's fields. unbind clears both once and throws if called again. No click
 * listeners are attached.
 */
package com.evriza.mcall2.popupWindow.liveBoard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveBoardUserPopupWindow_ViewBinding implements Unbinder {
  private LiveBoardUserPopupWindow target;

  public LiveBoardUserPopupWindow_ViewBinding(LiveBoardUserPopupWindow target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveBoardUserPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;
  }
}
