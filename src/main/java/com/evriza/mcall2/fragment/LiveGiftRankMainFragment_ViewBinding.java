/*
 * Connects the gift-rank fragment to its layout by looking up each required view by id and storing
 * it in the fragment's fields. It also sends taps on three tab containers to the fragment's single
 * onClick method. The constructor does all lookups and listener wiring at once. unbind reverses it
 * by clearing the fragment's fields and detaching the listeners. unbind may run only once per
 * binding, because target is nulled on the first call and a second call throws.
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

public class LiveGiftRankMainFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null means the bindings are already cleared.
     */
    private LiveGiftRankMainFragment target;

    /**
     * The tab containers are kept only here, not on the fragment, so that unbind can remove their
     * click listeners.
     */
    private View firstTabView;
    private View secondTabView;
    private View thirdTabView;

    public LiveGiftRankMainFragment_ViewBinding(final LiveGiftRankMainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text names the member in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.tvFirstTab = Utils.findRequiredViewAsType(source, R.id.tv_firstTab, "field 'tvFirstTab'", TextView.class);
        target.tvSecondTab = Utils.findRequiredViewAsType(source, R.id.tv_secondTab, "field 'tvSecondTab'", TextView.class);
        target.tvThirdTab = Utils.findRequiredViewAsType(source, R.id.tv_thirdTab, "field 'tvThirdTab'", TextView.class);
        // The underline views are bound as plain View because only their base type is needed.
        target.firstTabLine = Utils.findRequiredView(source, R.id.firstTabLine, "field 'firstTabLine'");
        target.secondTabLine = Utils.findRequiredView(source, R.id.secondTabLine, "field 'secondTabLine'");
        target.thirdTabLine = Utils.findRequiredView(source, R.id.thirdTabLine, "field 'thirdTabLine'");
        // All three tabs call the same onClick, so the fragment must tell them apart by the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.ll_firstTab, "method 'onClick'");
        firstTabView = view;
        // DebouncingOnClickListener suppresses rapid repeated taps before they reach doClick.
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
        view = Utils.findRequiredView(source, R.id.ll_thirdTab, "method 'onClick'");
        thirdTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveGiftRankMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.mViewPager = null;
        target.llIndicator = null;
        target.tvFirstTab = null;
        target.tvSecondTab = null;
        target.tvThirdTab = null;
        target.firstTabLine = null;
        target.secondTabLine = null;
        target.thirdTabLine = null;

        // The listeners capture target, so they are detached before the views are dropped.
        firstTabView.setOnClickListener(null);
        firstTabView = null;
        secondTabView.setOnClickListener(null);
        secondTabView = null;
        thirdTabView.setOnClickListener(null);
        thirdTabView = null;
    }
}
