/*
 * Binds OpenBoxHistoryFragment's recycler view and "see more" text view to the views with matching
 * ids, requiring both to exist with the expected types. unbind nulls them again and accepts only
 * one call.
 */
package com.evriza.mcall2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OpenBoxHistoryFragment_ViewBinding implements Unbinder {
    private OpenBoxHistoryFragment target;

    public OpenBoxHistoryFragment_ViewBinding(OpenBoxHistoryFragment target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mTvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'mTvSeeMore'", TextView.class);
    }

    @Override
    public void unbind() {
        OpenBoxHistoryFragment target = this.target;
        // The target is cleared on the first call, so a repeat throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mTvSeeMore = null;
    }
}
