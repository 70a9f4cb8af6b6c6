/*
 * Binds UserInfoActivity's view fields to views in its layout and clears them again later. The
 * one-argument constructor searches the activity's whole window decor view, while the two-argument
 * one searches under the given source. Each field is filled through Utils.findRequiredViewAsType,
 * which takes the view id, a description used only in its error message, and the expected class.
 * unbind nulls every bound field and the stored target. A second call to unbind throws
 * IllegalStateException, so it must be called at most once, after construction. No click listeners
 * are set here, so unbind only has field references to release.
 */
package com.evriza.mcall2.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.ZoomTabLayout;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mcall2.view.voiceLine.ExpandableTextView;
import com.gavin.view.flexible.FlexibleLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null marks the bindings as already cleared.
     */
    private UserInfoActivity target;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        target.mHeadTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tab_layout, "field 'mHeadTabLayout'", ZoomTabLayout.class);
        // Despite its name, this field is bound to the view with id root_layout and typed as
        // RelativeLayout.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mScrollView'", RelativeLayout.class);
        target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", FlexibleLayout.class);
        target.mIvHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'mIvHeadView'", ImageView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTxtTitle'", TextView.class);
        target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mImgLeft'", ImageView.class);
        target.mImgRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mImgRight'", ImageView.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.top_rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);

        // These text views hold the profile counters and the city; each must exist in the layout
        // or binding fails.
        target.tvFanNum = Utils.findRequiredViewAsType(source, R.id.tv_fan_num, "field 'tvFanNum'", TextView.class);
        target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
        target.tv_my_num = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'tv_my_num'", TextView.class);
        target.tv_copy_num = Utils.findRequiredViewAsType(source, R.id.tv_copy_num, "field 'tv_copy_num'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);

        // The listening animation is a custom BarChartView, so the layout view with this id must
        // be of that type.
        target.animView = Utils.findRequiredViewAsType(source, R.id.listening_anim, "field 'animView'", BarChartView.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.txt_job, "field 'tv_job'", TextView.class);

        target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'rlUserInfo'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rl_center = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rl_center'", RelativeLayout.class);
        target.layout_call = Utils.findRequiredViewAsType(source, R.id.layout_call, "field 'layout_call'", LinearLayout.class);

        // The tips text uses ExpandableTextView rather than a plain TextView, so the type check
        // here expects that class.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'tvTips'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local variable so the field can be cleared before the views are
        // released.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears target first, so any later unbind call fails the check above instead of running
        // twice.
        this.target = null;

        // Each reference is set to null, so the activity's view fields read as null after
        // unbinding.
        target.mHeadTabLayout = null;
        target.mScrollView = null;
        target.mLayoutRoot = null;
        target.mIvHeadView = null;
        target.mTxtTitle = null;
        target.mImgLeft = null;
        target.mImgRight = null;
        target.mRlTitle = null;
        target.mCoordinatorLayout = null;

        target.tvFanNum = null;
        target.tvAttentionNum = null;
        target.tv_my_num = null;
        target.tv_copy_num = null;
        target.tv_city = null;
        target.animView = null;
        target.tv_job = null;

        target.rlUserInfo = null;
        target.toolbar = null;
        target.rl_center = null;
        target.layout_call = null;

        target.tvTips = null;
    }
}
