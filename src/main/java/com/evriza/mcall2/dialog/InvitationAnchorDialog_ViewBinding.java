/*
 * ButterKnife binding for InvitationAnchorDialog. It binds no fields and sends both tv_cancel and
 * tv_sure to onViewClicked with the tapped view, each through a DebouncingOnClickListener. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set.
 */
package com.evriza.mcall2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class InvitationAnchorDialog_ViewBinding implements Unbinder {
    private InvitationAnchorDialog target;

    private View viewTvCancel;
    private View viewTvSure;

    public InvitationAnchorDialog_ViewBinding(InvitationAnchorDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvitationAnchorDialog_ViewBinding(final InvitationAnchorDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing to clear on the target because no fields were bound. A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Both listeners are detached and the view references dropped.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
