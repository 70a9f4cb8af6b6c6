/*
 * Binds MyInformationActivity's twenty-two view fields in the same way as the other binders: each
 * id is looked up under the root view, cast to the field's declared type, and assigned directly to
 * the activity field. A view that is missing or of the wrong type fails immediately, and the
 * quoted field name appears in the error. unbind nulls all the fields that the constructor set,
 * and throws if it runs a second time.
 */
package com.evriza.mcall2.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.ZoomTabLayout;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mcall2.view.voiceLine.ExpandableTextView;
import com.gavin.view.flexible.FlexibleLayout;

public class MyInformationActivity_ViewBinding implements Unbinder {
  private MyInformationActivity target;

  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // The single-argument form binds against the activity window's decor view, so the content view
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Passing an explicit root limits lookups to that subtree.
   */
  public MyInformationActivity_ViewBinding(MyInformationActivity target, View source) {
    this.target = target;

    target.mHeadTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tab_layout, "field 'mHeadTabLayout'", ZoomTabLayout.class);
    // The root_layout id is bound to the field named mScrollView as a RelativeLayout, so that view
    // must be a RelativeLayout in the layout.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mScrollView'", RelativeLayout.class);
    // FlexibleLayout comes from an external view library, and the layout's view must be that exact
    // type.
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", FlexibleLayout.class);
    target.mIvHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'mIvHeadView'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTxtTitle'", TextView.class);
    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mImgLeft'", ImageView.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mImgShare'", ImageView.class);
    target.mImgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'mImgEdit'", ImageView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.top_rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.tvFanNum = Utils.findRequiredViewAsType(source, R.id.tv_fan_num, "field 'tvFanNum'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    // These fields keep their underscore names as declared in the activity; the binder only
    // assigns them.
    target.tv_my_num = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'tv_my_num'", TextView.class);
    target.tv_copy_num = Utils.findRequiredViewAsType(source, R.id.tv_copy_num, "field 'tv_copy_num'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // The listening_anim id maps to animView, typed as BarChartView.
    target.animView = Utils.findRequiredViewAsType(source, R.id.listening_anim, "field 'animView'", BarChartView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The txt_job id is bound to the field named tv_job.
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.txt_job, "field 'tv_job'", TextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // txt_tips is bound as an ExpandableTextView and not as a plain TextView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'tvTips'", ExpandableTextView.class);
    target.mIvShowDialog = Utils.findRequiredViewAsType(source, R.id.iv_show_dialog, "field 'mIvShowDialog'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyInformationActivity target = this.target;
    // The target is checked and cleared before the fields are reset, so a repeated call throws
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the order the constructor assigned them, so any field added to one
    // list must be added to the other.
    target.mHeadTabLayout = null;
    target.mScrollView = null;
    target.mLayoutRoot = null;
    target.mIvHeadView = null;
    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mImgShare = null;
    target.mImgEdit = null;
    target.mRlTitle = null;
    target.mCoordinatorLayout = null;
    target.tvFanNum = null;
    target.tvAttentionNum = null;
    target.tv_my_num = null;
    target.tv_copy_num = null;
    target.tv_city = null;
    target.animView = null;
    target.viewPager = null;
    target.tv_job = null;
    target.rlUserInfo = null;
    target.toolbar = null;
    target.tvTips = null;
    target.mIvShowDialog = null;
  }
}
