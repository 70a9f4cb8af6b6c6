/*
 * Connects the input-coin dialog's balance label and amount field to their views by id. It also
 * routes four clickable views to the dialog's onClick, each through a debouncing listener. Binding
 * must run after the content view is set, since every lookup is required; unbind reverses it once.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OfferInputCoinDialog_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private OfferInputCoinDialog target;

    /**
     * Kept so unbind can detach the listeners set here.
     */
    private View viewImgClose;
    private View viewBtnSure;
    private View viewTvCharge;
    private View viewIvArrow;

    /**
     * Searches from the window's decor view, so setContentView must already have run.
     */
    public OfferInputCoinDialog_ViewBinding(OfferInputCoinDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    public OfferInputCoinDialog_ViewBinding(final OfferInputCoinDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with the quoted field description when the layout lacks the id or
        // the view has another type.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.editCoin = Utils.findRequiredViewAsType(source, R.id.edit_coin, "field 'editCoin'", EditText.class);
        // All four clicks go to the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onClick'");
        viewTvCharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onClick'");
        viewIvArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OfferInputCoinDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalance = null;
        target.editCoin = null;

        // Clearing the listeners drops the anonymous classes' hold on the dialog.
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewTvCharge.setOnClickListener(null);
        viewTvCharge = null;
        viewIvArrow.setOnClickListener(null);
        viewIvArrow = null;
    }
}
