/*
 * Binds the fragment's four required views from its inflated layout and clears them again.
 * Construction assigns each field or fails when a view is missing or of the wrong type.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
                RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout,
                "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainLayout'", RelativeLayout.class);
        target.ivtop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivtop'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchResultFragment target = this.target;
        // A second call to unbind finds target already cleared and throws, so bindings can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.mainLayout = null;
        target.ivtop = null;
    }
}
