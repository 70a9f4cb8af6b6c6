/*
 * Fills the list view and its container on LiveGiftSelectNumPopupWindow from the inflated layout,
 * and clears both fields again in unbind.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveGiftSelectNumPopupWindow_ViewBinding implements Unbinder {
  private LiveGiftSelectNumPopupWindow target;

  public LiveGiftSelectNumPopupWindow_ViewBinding(LiveGiftSelectNumPopupWindow target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llSelectGiftNum = Utils.findRequiredViewAsType(source, R.id.ll_selectGiftNum, "field 'llSelectGiftNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveGiftSelectNumPopupWindow target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.llSelectGiftNum = null;
  }
}
