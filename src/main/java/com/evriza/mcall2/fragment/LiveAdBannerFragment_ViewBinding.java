/*
 * Finds LiveAdBannerFragment's required banner and dot container by id and sets them on the
 * fragment; Utils.findRequiredViewAsType throws when either is missing or mistyped. unbind sets
 * both fields to null and throws IllegalStateException if it is called a second time.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

public class LiveAdBannerFragment_ViewBinding implements Unbinder {
  private LiveAdBannerFragment target;

  public LiveAdBannerFragment_ViewBinding(LiveAdBannerFragment target, View source) {
    this.target = target;

    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", BGABanner.class);
    target.llIndexPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llIndexPoint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveAdBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBanner = null;
    target.llIndexPoint = null;
  }
}
