/*
 * ButterKnife binding for LuckyTreasureRulesDialog: the constructor assigns ruleRecyclerView and
 * ivBg from the content view and routes clicks on iv_back to target.onClick; unbind clears those
 * fields and the listener.
 */
package com.evriza.mcall2.dialog.lukcyTreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LuckyTreasureRulesDialog_ViewBinding implements Unbinder {
    private LuckyTreasureRulesDialog target;

    private View backView;

    @UiThread
    public LuckyTreasureRulesDialog_ViewBinding(final LuckyTreasureRulesDialog target, View source) {
        this.target = target;

        target.ruleRecyclerView = Utils.findRequiredViewAsType(source, R.id.ruleRecyclerView, "field 'ruleRecyclerView'", RecyclerView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        
        View view;
        // iv_back is bound only for its click and kept in backView so unbind can remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method \'onClick\'");
        backView = view;
        // The debouncing listener passes a single call to onClick for a fast double tap.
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
        LuckyTreasureRulesDialog target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ruleRecyclerView = null;
        target.ivBg = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
