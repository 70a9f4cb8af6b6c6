/*
 * Binds OpenBoxGoodsFragment's recycler view field to the view with id recycle_view, requiring it
 * to exist as a RecyclerView, and nulls it again on unbind.
 */
package com.evriza.mcall2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OpenBoxGoodsFragment_ViewBinding implements Unbinder {
    private OpenBoxGoodsFragment target;

    public OpenBoxGoodsFragment_ViewBinding(OpenBoxGoodsFragment target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OpenBoxGoodsFragment target = this.target;
        // Dropping the target makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
    }
}
