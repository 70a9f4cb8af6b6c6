/*
 * Connects SelectSpecialDialog's five view fields to the views with matching ids inside a given
 * root view, and clears them again on unbind. Each lookup is required, so a missing id or a wrong
 * view type fails at binding time with a message naming the field. The dialog's constructor
 * reaches this class through ButterKnife.bind(this, view) on its inflated layout.
 */
package com.evriza.mcall2.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class SelectSpecialDialog_ViewBinding implements Unbinder {
    private SelectSpecialDialog target;

    public SelectSpecialDialog_ViewBinding(SelectSpecialDialog target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'mRecycleView'", RecyclerView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvSurePay = Utils.findRequiredViewAsType(source, R.id.tv_sure_pay, "field 'mTvSurePay'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectSpecialDialog target = this.target;
        // unbind works only once: target is nulled first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvInfo = null;
        target.mRecycleView = null;
        target.mTvNum = null;
        target.mTvSurePay = null;
    }
}
