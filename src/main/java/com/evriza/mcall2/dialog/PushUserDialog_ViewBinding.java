/*
 * Connects PushUserDialog's annotated fields to views under a root view and routes clicks on four
 * of them to onViewClicked; unbind undoes both. Each lookup is required, so a missing id or a
 * wrong view type throws at bind time with the quoted field description in the message. The four
 * clickable views are also kept here, because unbind needs them to remove their listeners after
 * the target's fields are cleared. The expected sequence is one constructor call, then at most one
 * unbind.
 */
package com.evriza.mcall2.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.ExtendWaveView;

/**
 * Holds the target until unbind; a null target marks the bindings as cleared.
 */
public class PushUserDialog_ViewBinding implements Unbinder {
    private PushUserDialog target;
    private View viewIvDel;
    private View viewIvHead;
    private View viewTvCall;
    private View viewTvRemind;

    /**
     * Uses the decor view of the dialog's window as the search root, the same root
     * ButterKnife.bind uses for a Dialog.
     */
    public PushUserDialog_ViewBinding(PushUserDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A failed lookup throws partway through, leaving the fields assigned before it already set on
     * the target.
     */
    public PushUserDialog_ViewBinding(PushUserDialog target, View source) {
        this.target = target;

        View view;
        target.mLayoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'mLayoutSex'", RelativeLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", ExtendWaveView.class);
        // Each clickable view is found once, cast to its field type, stored for unbind and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        viewIvDel = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, then forwards the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        viewIvHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        // tvVip is bound for the target but gets no listener.
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", ImageView.class);
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.txt_identity, "field 'tvIdentity'", TextView.class);
        target.rvSound = Utils.findRequiredViewAsType(source, R.id.rv_sound, "field 'rvSound'", RecyclerView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
        target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
        viewTvCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
        target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        viewTvRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PushUserDialog target = this.target;
        // A second unbind throws instead of passing silently, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutSex = null;
        target.tvCity = null;
        target.wave = null;
        target.ivDel = null;
        target.ivHead = null;
        target.tvOnline = null;
        target.tvName = null;
        target.tvSexAge = null;
        target.ivSex = null;
        target.tvVip = null;
        target.tvIdentity = null;
        target.rvSound = null;
        target.tvNote = null;
        target.tvCall = null;
        target.tvRemind = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // dialog.
        viewIvDel.setOnClickListener(null);
        viewIvDel = null;
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewTvCall.setOnClickListener(null);
        viewTvCall = null;
        viewTvRemind.setOnClickListener(null);
        viewTvRemind = null;
    }
}
