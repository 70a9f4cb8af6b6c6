/*
 * Looks up the bottom sheet's eleven views and sets the six clickable ones to forward clicks to
 * the fragment's onClick. Each forward goes through a DebouncingOnClickListener, which drops
 * repeated clicks that come too close together. The clickable views are kept in fields so that
 * unbind can remove their listeners after the fragment's fields have been cleared.
 */
package com.evriza.mcall2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.RoundProgressView;

public class LiveBottomSheetDialogFragment_ViewBinding implements Unbinder {

    private LiveBottomSheetDialogFragment target;

    /**
     * These fields point to the six clickable views only so that unbind can detach their
     * listeners; the four icon views and the progress view get no listener.
     */
    private View viewBreath;
    private View viewCutHair;
    private View viewEatCucumber;
    private View viewLickEar;
    private View viewClose;
    private View viewRetract;

    @UiThread
    public LiveBottomSheetDialogFragment_ViewBinding(final LiveBottomSheetDialogFragment target,
                                                     View source) {
        this.target = target;

        View view;
        // This throws if the id is missing or the view is not a RoundProgressView.
        target.mRpvLiveBottomSheetFragmentProgress = Utils.findRequiredViewAsType(source, R.id
                .rpv_live_bottom_sheet_fragment_progress, "field 'mRpvLiveBottomSheetFragmentProgress'",
                RoundProgressView.class);
        // The view is looked up and cast in two steps, so the error names both the field and the
        // click method when the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_breath, "field 'llBreath' and method 'onClick'");
        target.llBreath = Utils.castView(view, R.id.ll_breath, "field 'llBreath'", LinearLayout.class);
        viewBreath = view;
        // Each listener holds the target, so clicks go to the fragment's single onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cutHair, "field 'llCutHair' and method 'onClick'");
        target.llCutHair = Utils.castView(view, R.id.ll_cutHair, "field 'llCutHair'", LinearLayout.class);
        viewCutHair = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_eatCucumber, "field 'llEatCucumber' and method 'onClick'");
        target.llEatCucumber = Utils.castView(view, R.id.ll_eatCucumber, "field 'llEatCucumber'", LinearLayout.class);
        viewEatCucumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lickEar, "field 'llLickEar' and method 'onClick'");
        target.llLickEar = Utils.castView(view, R.id.ll_lickEar, "field 'llLickEar'", LinearLayout.class);
        viewLickEar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The icons are only bound here; their selected state is changed from the fragment.
        target.ivBreath = Utils.findRequiredViewAsType(source, R.id.iv_breath, "field 'ivBreath'", ImageView.class);
        target.ivCutHair = Utils.findRequiredViewAsType(source, R.id.iv_cutHair, "field 'ivCutHair'", ImageView.class);
        target.ivEatCucumber = Utils.findRequiredViewAsType(source, R.id.iv_eatCucumber, "field 'ivEatCucumber'", ImageView.class);
        target.ivLickEar = Utils.findRequiredViewAsType(source, R.id.iv_lickEar, "field 'ivLickEar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_bottom_sheet_fragment_close, "field 'mTvLiveBottomSheetFragmentClose' and method 'onClick'");
        target.mTvLiveBottomSheetFragmentClose = Utils.castView(view, R.id.tv_live_bottom_sheet_fragment_close, "field 'mTvLiveBottomSheetFragmentClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_bottom_sheet_fragment_retract, "field 'mTvLiveBottomSheetFragmentRetract' and method 'onClick'");
        target.mTvLiveBottomSheetFragmentRetract = Utils.castView(view, R.id.tv_live_bottom_sheet_fragment_retract, "field 'mTvLiveBottomSheetFragmentRetract'", ImageView.class);
        viewRetract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveBottomSheetDialogFragment target = this.target;
        // A second unbind throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRpvLiveBottomSheetFragmentProgress = null;
        target.llBreath = null;
        target.llCutHair = null;
        target.llEatCucumber = null;
        target.llLickEar = null;
        target.ivBreath = null;
        target.ivCutHair = null;
        target.ivEatCucumber = null;
        target.ivLickEar = null;
        target.mTvLiveBottomSheetFragmentClose = null;
        target.mTvLiveBottomSheetFragmentRetract = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // listeners, and then the saved views are cleared as well.
        viewBreath.setOnClickListener(null);
        viewBreath = null;
        viewCutHair.setOnClickListener(null);
        viewCutHair = null;
        viewEatCucumber.setOnClickListener(null);
        viewEatCucumber = null;
        viewLickEar.setOnClickListener(null);
        viewLickEar = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewRetract.setOnClickListener(null);
        viewRetract = null;
    }
}
