/*
 * Connects LivePopularMainFragment's view fields and click handler to views found under a root
 * view, and undoes the connection in unbind. The constructor looks up each required view by id and
 * makes both tab containers forward clicks to target.onClick. unbind nulls the fields, detaches
 * the listeners, and throws on a second call.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LivePopularMainFragment_ViewBinding implements Unbinder {
    private LivePopularMainFragment target;

    /**
     * Kept so that unbind can detach the click listeners it set.
     */
    private View firstTabView;
    private View secondTabView;

    public LivePopularMainFragment_ViewBinding(final LivePopularMainFragment target, View source) {
        this.target = target;

        View view;
        // Fails if the id is absent or the view has the wrong type; the string names the field in
        // that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.tvFirstTab = Utils.findRequiredViewAsType(source, R.id.tv_firstTab, "field 'tvFirstTab'", TextView.class);
        target.tvSecondTab = Utils.findRequiredViewAsType(source, R.id.tv_secondTab, "field 'tvSecondTab'", TextView.class);
        target.firstTabLine = Utils.findRequiredView(source, R.id.firstTabLine, "field 'firstTabLine'");
        target.secondTabLine = Utils.findRequiredView(source, R.id.secondTabLine, "field 'secondTabLine'");
        view = Utils.findRequiredView(source, R.id.ll_firstTab, "method 'onClick'");
        firstTabView = view;
        // Filters rapid repeat clicks before passing the click on to the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_secondTab, "method 'onClick'");
        secondTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LivePopularMainFragment target = this.target;
        // target is nulled first, so any later call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.llIndicator = null;
        target.tvFirstTab = null;
        target.tvSecondTab = null;
        target.firstTabLine = null;
        target.secondTabLine = null;

        // Removing the listeners stops the views from holding a reference back to the fragment.
        firstTabView.setOnClickListener(null);
        firstTabView = null;
        secondTabView.setOnClickListener(null);
        secondTabView = null;
    }
}
