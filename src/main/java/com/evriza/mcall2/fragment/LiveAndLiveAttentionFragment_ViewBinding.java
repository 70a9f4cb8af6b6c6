/*
 * Binds the fragment's ViewPager and header view from the inflated layout and clears both fields
 * on unbind, so the fragment's view fields stay set only between bind and unbind.
 */
package com.evriza.mcall2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.widget.MainHeadView;

public class LiveAndLiveAttentionFragment_ViewBinding implements Unbinder {
  private LiveAndLiveAttentionFragment target;

  @UiThread
  public LiveAndLiveAttentionFragment_ViewBinding(LiveAndLiveAttentionFragment target, View source) {
    this.target = target;

    // If the id is missing or the view has a different type, this throws, and the message names
    // the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mMainHeadView = Utils.findRequiredViewAsType(source, R.id.main_head_view, "field 'mMainHeadView'", MainHeadView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LiveAndLiveAttentionFragment target = this.target;
    // A second unbind throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMainHeadView = null;
  }
}
