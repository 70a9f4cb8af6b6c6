/*
 * ButterKnife binding for LuckyTreasureRecordChildFragment: the constructor finds recycle_view and
 * tv_tips in the inflated root and assigns them to the fragment's fields, and unbind clears them.
 * findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in the
 * message.
 */
package com.evriza.mcall2.dialog.lukcyTreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LuckyTreasureRecordChildFragment_ViewBinding implements Unbinder {
    private LuckyTreasureRecordChildFragment target;

    @UiThread
    public LuckyTreasureRecordChildFragment_ViewBinding(LuckyTreasureRecordChildFragment target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckyTreasureRecordChildFragment target = this.target;
        // Bindings can be cleared once; a second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mTvTips = null;
    }
}
