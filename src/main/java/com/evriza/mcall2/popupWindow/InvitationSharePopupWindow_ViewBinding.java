/*
 * Wires the seven share items of an InvitationSharePopupWindow, found by id under the given root,
 * so that a debounced click on any of them calls the target's single onViewClicked handler. That
 * handler tells the items apart by view id. Each found view is kept in its own field only so
 * unbind can later remove its listener. unbind releases the target first and then clears every
 * listener and reference. After that the binding cannot be used again, and a second unbind throws.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class InvitationSharePopupWindow_ViewBinding implements Unbinder {
    /**
     * Set to null first in unbind, which is how a repeated unbind is detected.
     */
    private InvitationSharePopupWindow target;

    /**
     * One reference per share item, kept only so unbind can detach its listener.
     */
    private View shareWxView;

    private View shareQqView;

    private View shareWxMomentView;

    private View shareQZoneView;

    private View shareWeiboView;

    private View shareCopyView;

    private View shareSaveView;

    /**
     * The ids are looked up in a fixed order. If one is missing, findRequiredView fails and the
     * constructor stops there, leaving the listeners already set still attached.
     */
    public InvitationSharePopupWindow_ViewBinding(final InvitationSharePopupWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_share_wx, "method 'onViewClicked'");
        shareWxView = view;
        // The debouncing listener ignores a click that comes before the main thread re-enables
        // clicks, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_qq, "method 'onViewClicked'");
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_wx_moment, "method 'onViewClicked'");
        shareWxMomentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_qZone, "method 'onViewClicked'");
        shareQZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_weibo, "method 'onViewClicked'");
        shareWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_copy, "method 'onViewClicked'");
        shareCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_save, "method 'onViewClicked'");
        shareSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its reference is dropped, so none of the views keeps a
        // path back to the popup.
        shareWxView.setOnClickListener(null);
        shareWxView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareWxMomentView.setOnClickListener(null);
        shareWxMomentView = null;
        shareQZoneView.setOnClickListener(null);
        shareQZoneView = null;
        shareWeiboView.setOnClickListener(null);
        shareWeiboView = null;
        shareCopyView.setOnClickListener(null);
        shareCopyView = null;
        shareSaveView.setOnClickListener(null);
        shareSaveView = null;
    }
}
