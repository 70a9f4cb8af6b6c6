/*
 * Binds the six view fields of LivePopularityListActivity by id, searching the window's decor view
 * when only the activity is given. Each lookup uses findRequiredViewAsType, which throws if the id
 * is missing or the view has another type. unbind nulls the same fields once.
 */
package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LivePopularityListActivity_ViewBinding implements Unbinder {
  private LivePopularityListActivity target;

  public LivePopularityListActivity_ViewBinding(LivePopularityListActivity target) {
    // Passes the decor view as the search root, which covers every view in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public LivePopularityListActivity_ViewBinding(LivePopularityListActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
    target.tvLiveValue = Utils.findRequiredViewAsType(source, R.id.tv_liveValue, "field 'tvLiveValue'", TextView.class);
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
  }

  @Override
  public void unbind() {
    LivePopularityListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.rlTitle = null;
    target.imgBack = null;
    target.rlIndicator = null;
    target.tvLiveValue = null;
    target.tvPopularity = null;
  }
}
