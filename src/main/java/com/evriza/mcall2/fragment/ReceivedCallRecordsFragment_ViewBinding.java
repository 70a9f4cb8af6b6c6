/*
 * Binds the fragment's three view fields. The constructor finds each required view in `source` by
 * id and type and assigns it to the target fragment. `unbind()` clears those fields and drops the
 * target, so a second call throws `IllegalStateException`.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ReceivedCallRecordsFragment_ViewBinding implements Unbinder {
    private ReceivedCallRecordsFragment target;

    public ReceivedCallRecordsFragment_ViewBinding(ReceivedCallRecordsFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ReceivedCallRecordsFragment target = this.target;
        // The target is cleared before the fields, so any repeated unbind fails right here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.noDataLayout = null;
    }
}
