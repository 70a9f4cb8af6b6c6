/*
 * Wires VisitorsActivity's views from a root view into the activity's fields and sends clicks on
 * three of them to the activity's single onClick. The constructor needs the activity's layout to
 * be in place already, because every lookup is required. unbind reverses the work by nulling the
 * fields and detaching the three listeners, which is why those views are also kept here.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class VisitorsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as cleared.
   */
  private VisitorsActivity target;

  /**
   * The three click-wired views are kept apart from the target's fields so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewImgLeft;

  private View viewBtnOpenVip;

  private View viewUseScoreCheck;

  public VisitorsActivity_ViewBinding(VisitorsActivity target) {
    // The window's decor view is used as the root, so every id below must exist in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorsActivity_ViewBinding(final VisitorsActivity target, View source) {
    this.target = target;

    View view;
    target.mTotalVisitors = Utils.findRequiredViewAsType(source, R.id.total_visitors, "field 'mTotalVisitors'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // This view is both the mImgLeft field and a click source, so it is found once untyped and
    // then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    viewImgLeft = view;
    // Clicks pass through ButterKnife's debouncing listener. All three wired views reach the same
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtNoVip = Utils.findRequiredViewAsType(source, R.id.txt_no_vip, "field 'mTxtNoVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_vip, "field 'mBtnOpenVip' and method 'onClick'");
    target.mBtnOpenVip = Utils.castView(view, R.id.btn_open_vip, "field 'mBtnOpenVip'", Button.class);
    viewBtnOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useScoreCheck, "field 'tvUseScoreCheck' and method 'onClick'");
    target.tvUseScoreCheck = Utils.castView(view, R.id.tv_useScoreCheck, "field 'tvUseScoreCheck'", TextView.class);
    viewUseScoreCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlNoVip = Utils.findRequiredViewAsType(source, R.id.rl_no_vip, "field 'mRlNoVip'", RelativeLayout.class);
    target.mDataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTxtDataDes = Utils.findRequiredViewAsType(source, R.id.txt_data_des, "field 'mTxtDataDes'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorsActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalVisitors = null;
    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mTxtNoVip = null;
    target.mBtnOpenVip = null;
    target.tvUseScoreCheck = null;
    target.mRlNoVip = null;
    target.mDataList = null;
    target.mSwipeLayout = null;
    target.mTxtDataDes = null;

    // Removing the listeners means these views no longer hold anonymous listeners that reference
    // the activity.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewBtnOpenVip.setOnClickListener(null);
    viewBtnOpenVip = null;
    viewUseScoreCheck.setOnClickListener(null);
    viewUseScoreCheck = null;
  }
}
