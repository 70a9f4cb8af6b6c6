/*
 * Fills EvaluateRecordsFragment's three view fields by resource id from a source view, each lookup
 * requiring a view of the declared type, and clears them in unbind. unbind drops its fragment
 * reference before nulling the fields, so calling it a second time throws IllegalStateException.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class EvaluateRecordsFragment_ViewBinding implements Unbinder {
    private EvaluateRecordsFragment target;

    public EvaluateRecordsFragment_ViewBinding(EvaluateRecordsFragment target, View source) {
        this.target = target;

        // swipeLayout, data_list and no_data_layout are the same ids that CommentMeFragment binds.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EvaluateRecordsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.noDataLayout = null;
    }
}
