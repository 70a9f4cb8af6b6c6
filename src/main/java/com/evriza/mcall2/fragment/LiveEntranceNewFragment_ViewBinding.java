/*
 * Binds the live entrance fragment's banner and page indicator row from its layout and clears both
 * fields again on unbind.
 */
package com.evriza.mcall2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

public class LiveEntranceNewFragment_ViewBinding implements Unbinder {
  private LiveEntranceNewFragment target;

  @UiThread
  public LiveEntranceNewFragment_ViewBinding(LiveEntranceNewFragment target, View source) {
    this.target = target;

    // If either id is missing or the view has a different type, this throws, and the message names
    // the field.
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'liveBanner'", BGABanner.class);
    target.llIndexPoint = Utils.findRequiredViewAsType(source, R.id.ll_indexPoint, "field 'llIndexPoint'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LiveEntranceNewFragment target = this.target;
    // A second unbind throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveBanner = null;
    target.llIndexPoint = null;
  }
}
