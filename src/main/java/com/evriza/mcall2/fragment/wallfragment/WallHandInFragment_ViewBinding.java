/*
 * Looks up the swipe layout, the rule text and the list by resource ID in an inflated layout and
 * stores them in WallHandInFragment's fields; unbind clears those fields again. Each lookup throws
 * with the quoted field name in its message when the view is missing or of another type.
 */
package com.evriza.mcall2.fragment.wallfragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class WallHandInFragment_ViewBinding implements Unbinder {
private WallHandInFragment target;

        public WallHandInFragment_ViewBinding(WallHandInFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rlue, "field 'tvRule'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
        }

@Override
public void unbind() {
        WallHandInFragment target = this.target;
        if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before the fields are cleared, so unbind works once and any second
        // call hits the exception above.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.tvRule = null;
        target.recyclerView = null;
        }
        }
