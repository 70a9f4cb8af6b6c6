/*
 * Fills and clears the view fields of RankListFragment: the constructor looks up each view by id
 * in the given root and stores it in the matching field, and unbind later sets the same fields
 * back to null.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.kyleduo.switchbutton.SwitchButton;

public class RankListFragment_ViewBinding implements Unbinder
{
    private RankListFragment target;

    /**
     * Each lookup fails when the id is missing or the view has another type, and the quoted field
     * name is named in the error.
     */
    public RankListFragment_ViewBinding(RankListFragment target, View source)
    {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
            RecyclerView.class);
        target.llMyRankView = Utils.findRequiredViewAsType(source, R.id.ll_myRankView, "field 'llMyRankView'",
            LinearLayout.class);
        target.rlMyRank = Utils.findRequiredViewAsType(source, R.id.rl_myRank, "field 'rlMyRank'",
            RelativeLayout.class);
        target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_myAvatar, "field 'ivMyAvatar'",
            RoundedImageView.class);
        target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_myRank, "field 'tvMyRank'",
            TextView.class);
        target.tvRankWarning = Utils.findRequiredViewAsType(source, R.id.tv_rankWarning, "field 'tvRankWarning'",
            TextView.class);
        target.tvSettingWarning = Utils.findRequiredViewAsType(source, R.id.tv_settingWarning, "field 'tvSettingWarning'",
            TextView.class);
        target.tvRankData = Utils.findRequiredViewAsType(source, R.id.tv_rankData, "field 'tvRankData'",
            TextView.class);
        target.rlSettingConsumption = Utils.findRequiredViewAsType(source, R.id.rl_settingConsumption, "field 'rlSettingConsumption'",
            RelativeLayout.class);
        target.switchCharm = Utils.findRequiredViewAsType(source, R.id.switch_charm, "field 'switchCharm'",
            SwitchButton.class);
    }

    @Override
    public void unbind()
    {
        RankListFragment target = this.target;
        // A second unbind call throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding no longer holds
        // the fragment.
        this.target = null;

        // Fields are cleared in the same order they were bound; after this, the fragment must not
        // touch them until it binds again.
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.llMyRankView = null;
        target.rlMyRank = null;
        target.ivMyAvatar = null;
        target.tvMyRank = null;
        target.tvRankWarning = null;
        target.tvSettingWarning = null;
        target.tvRankData = null;
        target.rlSettingConsumption = null;
        target.switchCharm = null;
    }
}
