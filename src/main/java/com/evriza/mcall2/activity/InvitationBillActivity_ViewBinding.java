/*
 * Wires the activity's annotated fields and click handlers to views found under a source view, and
 * undoes that wiring in unbind. Each of the seven clickable ids gets a DebouncingOnClickListener
 * that forwards to onViewClicked. The found view is kept in a field so unbind can detach its
 * listener. Four activity fields are assigned: vp, llSaveImg, llPoint and rlBase.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.NoScrollViewPager;

public class InvitationBillActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private InvitationBillActivity target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View saveImgView;
    private View shareWxView;
    private View shareQqView;
    private View shareCopyView;
    private View shareWxMomentView;
    private View shareWeiboView;
    private View shareQZoneView;

    public InvitationBillActivity_ViewBinding(InvitationBillActivity target) {
        // Looks views up under the window's decor view, which contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public InvitationBillActivity_ViewBinding(final InvitationBillActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw IllegalStateException, naming the quoted field or method,
        // when the id is missing from source.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
        // ll_save_img is both a field and a click target, so the found view is cast for the field
        // and also given a listener.
        view = Utils.findRequiredView(source, R.id.ll_save_img, "field 'llSaveImg' and method 'onViewClicked'");
        target.llSaveImg = Utils.castView(view, R.id.ll_save_img, "field 'llSaveImg'", LinearLayout.class);
        saveImgView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable task runs on
        // the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
        target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", RelativeLayout.class);
        // The share ids bind only a method, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.ll_share_wx, "method 'onViewClicked'");
        shareWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_qq, "method 'onViewClicked'");
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_copy, "method 'onViewClicked'");
        shareCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_wx_moment, "method 'onViewClicked'");
        shareWxMomentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_weibo, "method 'onViewClicked'");
        shareWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_qZone, "method 'onViewClicked'");
        shareQZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InvitationBillActivity target = this.target;
        // Checked before clearing, so a second call fails at once instead of reaching the nulled
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.llSaveImg = null;
        target.llPoint = null;
        target.rlBase = null;

        // Removing the listeners drops the references these views hold, through the anonymous
        // listeners, back to the activity.
        saveImgView.setOnClickListener(null);
        saveImgView = null;
        shareWxView.setOnClickListener(null);
        shareWxView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareCopyView.setOnClickListener(null);
        shareCopyView = null;
        shareWxMomentView.setOnClickListener(null);
        shareWxMomentView = null;
        shareWeiboView.setOnClickListener(null);
        shareWeiboView = null;
        shareQZoneView.setOnClickListener(null);
        shareQZoneView = null;
    }
}
