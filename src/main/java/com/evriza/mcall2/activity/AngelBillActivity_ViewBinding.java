/*
 * Connects AngelBillActivity's annotated fields and its click handler to views in its layout. The
 * constructor finds each required view by id and stores it in the matching activity field. For
 * every clickable id it installs a DebouncingOnClickListener that forwards to target.onClick. The
 * one-argument constructor searches the window's decor view, so it needs the layout already set.
 * unbind clears the fields and listeners and is good for one call; a second call throws
 * IllegalStateException.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class AngelBillActivity_ViewBinding implements Unbinder {
    private AngelBillActivity target;
    /**
     * These views are kept so unbind can detach their listeners, including ids such as img_left or
     * rl_ticket that have no field in the activity.
     */
    private View viewCommitCash;
    private View viewRecharge;
    private View viewMakeMoneyRaiders;
    private View viewFreeTime;
    private View viewImgLeft;
    private View viewAboutGocash;
    private View viewBankCard;
    private View viewTicket;
    private View viewBillDetail;

    /**
     * Uses the activity's decor view as the search root, so every id must be present in the layout
     * set by setContentView.
     */
    public AngelBillActivity_ViewBinding(AngelBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AngelBillActivity_ViewBinding(final AngelBillActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtMoney'", TextView.class);
        target.txtBankNum = Utils.findRequiredViewAsType(source, R.id.txt_bankNum, "field 'txtBankNum'", TextView.class);
        target.txtTicket = Utils.findRequiredViewAsType(source, R.id.txt_tickerNum, "field 'txtTicket'", TextView.class);
        target.txtTotalincome = Utils.findRequiredViewAsType(source, R.id.txt_totalMoney, "field 'txtTotalincome'", TextView.class);
        target.txtBasicAccount = Utils.findRequiredViewAsType(source, R.id.txt_baseAccount, "field 'txtBasicAccount'", TextView.class);
        target.txtIncomeAccount = Utils.findRequiredViewAsType(source, R.id.txt_incomeAccount, "field 'txtIncomeAccount'", TextView.class);
        // This id is both a field and a click target, so the view is looked up once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_commitCash, "field 'btnGoCash' and method 'onClick'");
        target.btnGoCash = Utils.castView(view, R.id.btn_commitCash, "field 'btnGoCash'", TextView.class);
        viewCommitCash = view;
        // The debouncing wrapper suppresses rapid repeated taps before calling the activity's
        // single onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_makeMoneyRaiders, "field 'rl_makeMoney' and method 'onClick'");
        target.rl_makeMoney = Utils.castView(view, R.id.rl_makeMoneyRaiders, "field 'rl_makeMoney'", RelativeLayout.class);
        viewMakeMoneyRaiders = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_free_time, "field 'rl_free_time' and method 'onClick'");
        target.rl_free_time = Utils.castView(view, R.id.rl_free_time, "field 'rl_free_time'", RelativeLayout.class);
        viewFreeTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtFreeTime = Utils.findRequiredViewAsType(source, R.id.txt_free_time, "field 'txtFreeTime'", TextView.class);
        target.mIvDot = Utils.findRequiredViewAsType(source, R.id.img_dot_free_time, "field 'mIvDot'", ImageView.class);
        // Click-only ids use findRequiredView without a cast, since the activity only receives the
        // clicks.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
        viewImgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aboutGocash, "method 'onClick'");
        viewAboutGocash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bankCard, "method 'onClick'");
        viewBankCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ticket, "method 'onClick'");
        viewTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_billDetail, "method 'onClick'");
        viewBillDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AngelBillActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released with the activity; any later use of these
        // fields in the activity would hit null.
        target.txtMoney = null;
        target.txtBankNum = null;
        target.txtTicket = null;
        target.txtTotalincome = null;
        target.txtBasicAccount = null;
        target.txtIncomeAccount = null;
        target.btnGoCash = null;
        target.btnRecharge = null;
        target.rl_makeMoney = null;
        target.rl_free_time = null;
        target.txtFreeTime = null;
        target.mIvDot = null;

        // Each listener holds the activity through target, so it is removed before the reference
        // is dropped.
        viewCommitCash.setOnClickListener(null);
        viewCommitCash = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewMakeMoneyRaiders.setOnClickListener(null);
        viewMakeMoneyRaiders = null;
        viewFreeTime.setOnClickListener(null);
        viewFreeTime = null;
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewAboutGocash.setOnClickListener(null);
        viewAboutGocash = null;
        viewBankCard.setOnClickListener(null);
        viewBankCard = null;
        viewTicket.setOnClickListener(null);
        viewTicket = null;
        viewBillDetail.setOnClickListener(null);
        viewBillDetail = null;
    }
}
