/*
 * Connects VoiceMainFragment's three view fields to views found by id in the inflated layout and
 * routes clicks on the dialog button to the fragment's onClick through a debouncing listener.
 * Lookups fail with a descriptive message when a required view is missing. unbind clears the
 * fields and the click listener, and throws if called a second time.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.widget.MainHeadView;

public class VoiceMainFragment_ViewBinding implements Unbinder {
  private VoiceMainFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View viewIvShowDialog;

  public VoiceMainFragment_ViewBinding(final VoiceMainFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_show_dialog, "field 'mIvShowDialog' and method 'onClick'");
    target.mIvShowDialog = Utils.castView(view, R.id.iv_show_dialog, "field 'mIvShowDialog'", ImageView.class);
    viewIvShowDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMainHeadView = Utils.findRequiredViewAsType(source, R.id.main_head_view, "field 'mMainHeadView'", MainHeadView.class);
  }

  @Override public void unbind() {
    VoiceMainFragment target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIvShowDialog = null;
    target.mMainHeadView = null;

    viewIvShowDialog.setOnClickListener(null);
    viewIvShowDialog = null;
  }
}
