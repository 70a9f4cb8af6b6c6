/*
 * Assigns VipOpenActivity's annotated view fields from views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each lookup is required, so a missing id or a view of another type
 * stops binding with an exception. After unbind the target reference is gone, so calling unbind
 * again throws.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.MyNoLineGridView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class VipOpenActivity_ViewBinding implements Unbinder {
  private VipOpenActivity target;

  public VipOpenActivity_ViewBinding(VipOpenActivity target) {
    // The window's decor view is the root of the whole activity hierarchy, so every id set by
    // setContentView can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public VipOpenActivity_ViewBinding(VipOpenActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message if this id is missing or its view has
    // a different type.
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", RelativeLayout.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", RoundedImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.flVip = Utils.findRequiredViewAsType(source, R.id.fl_vip, "field 'flVip'", FrameLayout.class);
    target.mTvTimeUp = Utils.findRequiredViewAsType(source, R.id.tv_time_up, "field 'mTvTimeUp'", TextView.class);
    target.mRecycleViewMoney = Utils.findRequiredViewAsType(source, R.id.recycle_view_money, "field 'mRecycleViewMoney'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    target.mTvGoToPay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'mTvGoToPay'", TextView.class);
    target.gridView_vipPermission = Utils.findRequiredViewAsType(source, R.id.grid_vipPermission, "field 'gridView_vipPermission'", MyNoLineGridView.class);
    target.layoutVipSingle = Utils.findRequiredViewAsType(source, R.id.layout_vip_single, "field 'layoutVipSingle'", LinearLayout.class);
    target.tvSendVip = Utils.findRequiredViewAsType(source, R.id.tv_send_vip, "field 'tvSendVip'", TextView.class);
  }

  @Override
  public void unbind() {
    VipOpenActivity target = this.target;
    // target is set to null right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the activity stops holding the old views.
    target.mHeadTitle = null;
    target.mImgHead = null;
    target.mTxtName = null;
    target.flVip = null;
    target.mTvTimeUp = null;
    target.mRecycleViewMoney = null;
    target.mBanner = null;
    target.mTvGoToPay = null;
    target.gridView_vipPermission = null;
    target.layoutVipSingle = null;
    target.tvSendVip = null;
  }
}
