/*
 * ButterKnife view binding for BillingDetailsActivity: the constructors look up swipeLayout and
 * recyclerView in the view tree and assign them to the activity, and unbind clears both fields
 * again.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class BillingDetailsActivity_ViewBinding implements Unbinder {
    private BillingDetailsActivity target;

    public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target) {
        // The one-argument form searches the activity's whole window, starting from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target, View source) {
        this.target = target;

        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BillingDetailsActivity target = this.target;
        if (target == null) {
            // target is set to null below, so a second unbind call ends here with this exception.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.swipeLayout = null;
        target.recyclerView = null;
    }
}
