/*
 * ButterKnife binding for LuckyTreasureRecordsDialog: the constructor finds each annotated view in
 * the dialog's content view, fills the five view fields, and attaches click listeners that forward
 * to target.onClick for the two tab labels and the back button. The three clickable views are kept
 * in fields so unbind can remove their listeners. unbind clears the target's fields and listeners
 * and may run only once.
 */
package com.evriza.mcall2.dialog.lukcyTreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.NoScrollViewPager;

public class LuckyTreasureRecordsDialog_ViewBinding implements Unbinder {
    private LuckyTreasureRecordsDialog target;

    private View backView;
    private View myRecordsView;
    private View prizeRecordsView;

    @UiThread
    public LuckyTreasureRecordsDialog_ViewBinding(final LuckyTreasureRecordsDialog target, View source) {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        View view;
        // Looked up as a plain view first so the same view both fills the field and receives the
        // click listener; the message names both uses if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_myRecords, "field 'tvMyRecords' and method 'onClick'");
        target.tvMyRecords = Utils.castView(view, R.id.tv_myRecords, "field 'tvMyRecords'", TextView.class);
        myRecordsView = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier one has been
        // handled, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_prizeRecords, "field 'tvPrizeRecords' and method 'onClick'");
        target.tvPrizeRecords = Utils.castView(view, R.id.tv_prizeRecords, "field 'tvPrizeRecords'", TextView.class);
        prizeRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        
        // iv_back has no field in the dialog; only its click is bound, so the lookup message names
        // just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method \'onClick\'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckyTreasureRecordsDialog target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvMyRecords = null;
        target.tvPrizeRecords = null;
        target.llTab = null;
        target.viewPager = null;

        // Listeners are removed so the views no longer call into the dialog after its bindings are
        // cleared.
        myRecordsView.setOnClickListener(null);
        myRecordsView = null;
        prizeRecordsView.setOnClickListener(null);
        prizeRecordsView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
