/*
 * Looks up each of the seventeen views that ContributeItemFragment needs by resource id and
 * assigns them to its package-visible fields; unbind clears them again. findRequiredViewAsType
 * fails when an id is missing from the inflated layout or the view has a different type, so the
 * layout and the field types must agree.
 */
package com.evriza.mcall2.fragment.liveRank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;

public class ContributeItemFragment_ViewBinding implements Unbinder {
    private ContributeItemFragment target;

    /**
     * Runs during ButterKnife.bind in onCreateView, so every field is set before setupRecyclerView
     * and lazyLoad use them.
     */
    public ContributeItemFragment_ViewBinding(ContributeItemFragment target, View source) {
        this.target = target;

        // Each lookup passes the field name so that a failed lookup reports which binding is
        // missing.
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data_, "field 'rlNoData'", RelativeLayout.class);
        target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", RoundedImageView.class);
        target.bar2 = Utils.findRequiredViewAsType(source, R.id.bar2, "field 'bar2'", BarChartView.class);
        target.living2 = Utils.findRequiredViewAsType(source, R.id.fl_living2, "field 'living2'", FrameLayout.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
        target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", RoundedImageView.class);
        target.bar1 = Utils.findRequiredViewAsType(source, R.id.bar1, "field 'bar1'", BarChartView.class);
        target.living1 = Utils.findRequiredViewAsType(source, R.id.fl_living1, "field 'living1'", FrameLayout.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
        target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tvValue3'", TextView.class);
        target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar3, "field 'ivAvatar3'", RoundedImageView.class);
        target.bar3 = Utils.findRequiredViewAsType(source, R.id.bar3, "field 'bar3'", BarChartView.class);
        target.living3 = Utils.findRequiredViewAsType(source, R.id.fl_living3, "field 'living3'", FrameLayout.class);
        target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
        target.mDataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataList'", RecyclerView.class);
    }

    /**
     * unbind may run only once: clearing target first makes a second call throw
     * IllegalStateException. Afterwards every bound field is null, so code that touches these
     * views after this point sees null.
     */
    @Override
    public void unbind() {
        ContributeItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlNoData = null;
        target.ivAvatar2 = null;
        target.bar2 = null;
        target.living2 = null;
        target.tvName2 = null;
        target.tvValue2 = null;
        target.ivAvatar1 = null;
        target.bar1 = null;
        target.living1 = null;
        target.tvName1 = null;
        target.tvValue1 = null;
        target.tvValue3 = null;
        target.ivAvatar3 = null;
        target.bar3 = null;
        target.living3 = null;
        target.tvName3 = null;
        target.mDataList = null;
    }

}
