/*
 * Fills and clears FowardMeFragment's three bound view fields for ButterKnife. The constructor
 * finds the refresh layout, the list and the no-data layout by id in the inflated view and casts
 * each one. unbind nulls all three and can succeed only once.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class FowardMeFragment_ViewBinding implements Unbinder {
    private FowardMeFragment target;

    public FowardMeFragment_ViewBinding(FowardMeFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
        // The lookup throws when the id is missing or the view is not a RelativeLayout.
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FowardMeFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.noDataLayout = null;
    }
}
