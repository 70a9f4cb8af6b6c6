/*
 * Binds tv_sure to the dialog's tvSure field and routes its taps to onViewClicked through a
 * DebouncingOnClickListener. The one-argument constructor searches the window's decor view, so
 * setContentView must come first. unbind clears the field and detaches the listener.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class InvitationCashNoteDialog_ViewBinding implements Unbinder {
    private InvitationCashNoteDialog target;

    private View viewTvSure;

    public InvitationCashNoteDialog_ViewBinding(InvitationCashNoteDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvitationCashNoteDialog_ViewBinding(final InvitationCashNoteDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InvitationCashNoteDialog target = this.target;
        // Bindings can be cleared once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSure = null;

        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
