/*
 * Wires OppoHeadView to its layout. The constructor puts head_tab_layout into mHeadTabLayout and
 * routes iv_rank clicks to onClick through a debouncing listener, which drops rapid repeat clicks.
 * Both lookups throw if the view is missing. unbind clears the field and the listener, and a
 * second unbind throws.
 */
package com.evriza.mcall2.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.ZoomTabLayout;

public class OppoHeadView_ViewBinding implements Unbinder {
    private OppoHeadView target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View rankView;

    public OppoHeadView_ViewBinding(OppoHeadView target) {
        // The view itself is the root searched for child views.
        this(target, target);
    }

    public OppoHeadView_ViewBinding(final OppoHeadView target, View source) {
        this.target = target;

        target.mHeadTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tab_layout, "field 'mHeadTabLayout'", ZoomTabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_rank, "method 'onClick'");
        rankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OppoHeadView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHeadTabLayout = null;
        rankView.setOnClickListener(null);
        rankView = null;
    }
}
