/*
 * Fills and clears ExpertMainFragment's two bound view fields for ButterKnife. The constructor
 * finds each view by id in the inflated view and casts it. unbind nulls both fields and can
 * succeed only once.
 */
package com.evriza.mcall2.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.HorizontalTabLayout;
import com.evriza.mcall2.view.NoScrollViewPager;

public class ExpertMainFragment_ViewBinding implements Unbinder {
    private ExpertMainFragment target;

    public ExpertMainFragment_ViewBinding(ExpertMainFragment target, View source) {
        this.target = target;

        target.mHorizontalTabLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_tab_layout, "field 'mHorizontalTabLayout'", HorizontalTabLayout.class);
        // The lookup fails with an exception when the id is absent or the view is not a
        // NoScrollViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        ExpertMainFragment target = this.target;
        // The first unbind clears target, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHorizontalTabLayout = null;
        target.mViewPager = null;
    }
}
