/*
 * Binds the fragment's views and click handlers by resource id, and clears them again on unbind.
 * The constructor finds each required view in the inflated source, casts it to the field's type
 * and assigns it to the fragment. Four clickable views get a debouncing listener that forwards the
 * click to the fragment's onClick. References to those views are kept so that unbind can detach
 * their listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.evriza.mcall2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.jaygoo.widget.RangeSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

public class SearchRightFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind and serves as the marker for bindings that are already cleared.
   */
  private SearchRightFragment target;

  private View view2131297017;

  private View view2131297207;

  private View view2131298463;

  /**
   * Kept only so its listener can be detached, since tv_goto_vip has no field in the fragment.
   */
  private View viewGotoVip;

  public SearchRightFragment_ViewBinding(final SearchRightFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type raises an exception whose message names the
    // field.
    target.mSbRange = Utils.findRequiredViewAsType(source, R.id.sb_range, "field 'mSbRange'", RangeSeekBar.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvAgeNum = Utils.findRequiredViewAsType(source, R.id.tv_age_num, "field 'mTvAgeNum'", TextView.class);
    target.mSwChat = Utils.findRequiredViewAsType(source, R.id.sw_chat, "field 'mSwChat'", SwitchButton.class);
    target.mRvFreeList = Utils.findRequiredViewAsType(source, R.id.rv_free_list, "field 'mRvFreeList'", RecyclerView.class);
    target.mRvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'mRvUserList'", RecyclerView.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    // For a view with both a field and a click method, the raw view is found first, then cast for
    // the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'mLayoutArea' and method 'onClick'");
    target.mLayoutArea = Utils.castView(view, R.id.layout_area, "field 'mLayoutArea'", RelativeLayout.class);
    view2131297017 = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", TextView.class);
    view2131298463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutSure = Utils.findRequiredViewAsType(source, R.id.layout_sure, "field 'mLayoutSure'", LinearLayout.class);
    // Only a click method is bound here, with no field assignment.
    view = Utils.findRequiredView(source, R.id.tv_goto_vip, "method 'onClick'");
    viewGotoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchRightFragment target = this.target;
    // The guard stops a second unbind from clearing the fragment fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbRange = null;
    target.mTvAge = null;
    target.mTvAgeNum = null;
    target.mSwChat = null;
    target.mRvFreeList = null;
    target.mRvUserList = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mLayoutArea = null;
    target.mBtnCancel = null;
    target.mBtnSure = null;
    target.mLayoutSure = null;

    // Detaching the listeners drops the references the listeners hold to the fragment.
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131298463.setOnClickListener(null);
    view2131298463 = null;
    viewGotoVip.setOnClickListener(null);
    viewGotoVip = null;
  }
}
