/*
 * Fills PicFolderPopWindow.recycleView from the given root view and clears it in unbind, which
 * throws IllegalStateException on a second call because target is nulled by the first.
 */
package com.evriza.mcall2.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class PicFolderPopWindow_ViewBinding implements Unbinder {
  private PicFolderPopWindow target;

  public PicFolderPopWindow_ViewBinding(PicFolderPopWindow target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PicFolderPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
