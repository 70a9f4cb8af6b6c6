/*
 * Binds the views of NetWorkCallWaittingActivity with Butter Knife. It looks up required views in
 * a source view, stores seven of them in the activity's fields, and attaches debounced click
 * listeners to five views, each of which forwards to the activity's onClick. The binder keeps its
 * own references to the clicked views so that unbind can detach their listeners later. unbind may
 * run only once, and afterwards the activity's bound fields are null.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class NetWorkCallWaittingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which then reads null here as the sign that the bindings are already
     * gone.
     */
    private NetWorkCallWaittingActivity target;

    /**
     * This field and the four View fields below hold only the views that got click listeners, so
     * that unbind can remove those listeners.
     */
    private View view2131296760;

    private View view2131296750;

    private View view2131299092;

    private View view2131296858;

    private View viewTxtToAttention;

    /**
     * Uses the window's decor view as the source, so every lookup searches the whole window
     * content.
     */
    public NetWorkCallWaittingActivity_ViewBinding(NetWorkCallWaittingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NetWorkCallWaittingActivity_ViewBinding(final NetWorkCallWaittingActivity target, View source) {
        this.target = target;

        View view;
        // If the id is not in the source view, findRequiredView fails with an exception, and the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_form_head, "field 'img_fromHead' and method 'onClick'");
        target.img_fromHead = Utils.castView(view, R.id.img_form_head, "field 'img_fromHead'", ImageView.class);
        view2131296750 = view;
        // The debouncing listener drops clicks that arrive before the previous click's re-enable
        // has run, so a quick double tap reaches onClick once. The anonymous listener captures
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_toHead, "field 'img_toHead' and method 'onClick'");
        target.img_toHead = Utils.castView(view, R.id.img_toHead, "field 'img_toHead'", ImageView.class);
        view2131296858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These text views take no click handler, so they are looked up and cast in one step and
        // no View reference is kept for unbind.
        target.tv_formName = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tv_formName'", TextView.class);
        target.tv_toName = Utils.findRequiredViewAsType(source, R.id.tv_toName, "field 'tv_toName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_to_attention, "field 'txt_attention' and method 'onClick'");
        target.txt_attention = Utils.castView(view, R.id.txt_to_attention, "field 'txt_attention'", TextView.class);
        viewTxtToAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_callingInfo = Utils.findRequiredViewAsType(source, R.id.txt_callingInfo, "field 'txt_callingInfo'", TextView.class);
        target.txt_topic = Utils.findRequiredViewAsType(source, R.id.txt_topic, "field 'txt_topic'", TextView.class);
        // img_hangUp and txt_right are bound for clicks only, and no activity field receives them.
        view = Utils.findRequiredView(source, R.id.img_hangUp, "method 'onClick'");
        view2131296760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_right, "method 'onClick'");
        view2131299092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local because this.target is cleared before the activity's fields are nulled
        // through it.
        NetWorkCallWaittingActivity target = this.target;
        // A second unbind call ends here with an exception instead of dereferencing null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_fromHead = null;
        target.img_toHead = null;
        target.tv_formName = null;
        target.tv_toName = null;
        target.txt_attention = null;
        target.txt_callingInfo = null;
        target.txt_topic = null;

        // Removing each listener stops the view from holding the anonymous class, which keeps a
        // reference to the activity.
        view2131296750.setOnClickListener(null);
        view2131296750 = null;
        view2131296858.setOnClickListener(null);
        view2131296858 = null;
        viewTxtToAttention.setOnClickListener(null);
        viewTxtToAttention = null;
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131299092.setOnClickListener(null);
        view2131299092 = null;
    }
}
