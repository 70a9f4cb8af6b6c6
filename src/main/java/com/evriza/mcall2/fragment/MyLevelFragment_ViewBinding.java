/*
 * Fills each view field of MyLevelFragment with the view of the matching id under the source view,
 * and clears them all in unbind. Each lookup throws if its id is missing or its view has another
 * type. No click listeners are set. unbind nulls target first, so a second call throws.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class MyLevelFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the flag that rejects a repeated unbind.
   */
  private MyLevelFragment target;

  /**
   * Must run on an inflated my_level_fragment view before refreshLevelView, which uses every field
   * set here.
   */
  public MyLevelFragment_ViewBinding(MyLevelFragment target, View source) {
    this.target = target;

    target.ivLevelLightBg = Utils.findRequiredViewAsType(source, R.id.iv_levelLightBg, "field 'ivLevelLightBg'", ImageView.class);
    target.ivLevelBg = Utils.findRequiredViewAsType(source, R.id.iv_levelBg, "field 'ivLevelBg'", ImageView.class);
    target.ivPropertyLevel = Utils.findRequiredViewAsType(source, R.id.iv_propertyLevel, "field 'ivPropertyLevel'", ImageView.class);
    target.iv_propertyLevelFirst = Utils.findRequiredViewAsType(source, R.id.iv_propertyLevel_first, "field 'iv_propertyLevelFirst'", ImageView.class);
    target.tvPropertyNumLevel = Utils.findRequiredViewAsType(source, R.id.tv_propertyNumLevel, "field 'tvPropertyNumLevel'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvNowLevel = Utils.findRequiredViewAsType(source, R.id.tv_nowLevel, "field 'tvNowLevel'", TextView.class);
    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_nextLevel, "field 'tvNextLevel'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvPrivilegeContent = Utils.findRequiredViewAsType(source, R.id.tv_privilegeContent, "field 'tvPrivilegeContent'", TextView.class);
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_updateContent, "field 'tvUpdateContent'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_recordTime, "field 'tvRecordTime'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mScrollView'", ScrollView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyLevelFragment target = this.target;
    // Makes a second unbind fail at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields frees the views with the fragment; any use of them afterwards will throw.
    target.ivLevelLightBg = null;
    target.ivLevelBg = null;
    target.ivPropertyLevel = null;
    target.iv_propertyLevelFirst = null;
    target.tvPropertyNumLevel = null;
    target.tvLevel = null;
    target.tvNowLevel = null;
    target.tvNextLevel = null;
    target.progress = null;
    target.tvProgress = null;
    target.tvPrivilegeContent = null;
    target.tvUpdateContent = null;
    target.tvRecordTime = null;
    target.mScrollView = null;
    target.iv_bg = null;
  }
}
