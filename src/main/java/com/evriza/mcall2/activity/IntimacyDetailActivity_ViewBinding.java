/*
 * Connects IntimacyDetailActivity's annotated fields and click handler to its layout. The
 * two-argument constructor finds each required view under source, assigns the fields, and routes
 * clicks on tvBecomeGuardian and img_back through debouncing listeners to target.onClick. unbind
 * clears those fields and listeners and throws if called a second time.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class IntimacyDetailActivity_ViewBinding implements Unbinder {

    private IntimacyDetailActivity activity;
    private View backView;
    private View becomeGuardianView;

    public IntimacyDetailActivity_ViewBinding(IntimacyDetailActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public IntimacyDetailActivity_ViewBinding(IntimacyDetailActivity target, View source) {
        this.activity = target;
        // ButterKnife's required lookups throw when the id is missing or the view has the wrong
        // type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tvBecomeGuardian, "field 'tvBecomeGuardian' and method 'onClick'");
        target.tvBecomeGuardian = Utils.castView(view, R.id.tvBecomeGuardian, "field 'tvBecomeGuardian'", TextView.class);
        becomeGuardianView = view;
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives while one is
        // still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        IntimacyDetailActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing activity first is what makes a second unbind throw.
            this.activity = null;
            target.tvTitle = null;
            target.rlBottom = null;
            target.recyclerView = null;
            target.tvBecomeGuardian = null;

            // Removing the listeners stops the views from keeping a reference to the activity.
            becomeGuardianView.setOnClickListener(null);
            becomeGuardianView = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
