/*
 * Fills the fragment's seven view fields from an inflated view, each looked up by id and cast to
 * its field type. unbind clears the same fields and can run only once.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.PlayerItemView;

public class VoiceShowRecommendListFragment_ViewBinding implements Unbinder {
    private VoiceShowRecommendListFragment target;

    public VoiceShowRecommendListFragment_ViewBinding(VoiceShowRecommendListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
        target.voicePlayer = Utils.findRequiredViewAsType(source, R.id.voice_player, "field 'voicePlayer'", PlayerItemView.class);
        target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
        target.voiceStandard = Utils.findRequiredViewAsType(source, R.id.voice_standard, "field 'voiceStandard'", RelativeLayout.class);
        target.standardDelete = Utils.findRequiredViewAsType(source, R.id.standard_delete, "field 'standardDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        VoiceShowRecommendListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.noDataLayout = null;
        target.voicePlayer = null;
        target.tvStandard = null;
        target.voiceStandard = null;
        target.standardDelete = null;
    }
}
