/*
 * Shows a WithdrawCashDialog over a blurred background. newInstance stores the blur radius,
 * down-scale factor and the dimming and debug flags in the arguments bundle. onAttach reads them
 * back into fields, and the BlurDialogFragment hooks return those fields, so the hooks see default
 * values until onAttach has run.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.evriza.mcall2.dialog.WithdrawCashDialog;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

/**
 * 提现
 */
public class WithDrawCashDialogFragment extends BlurDialogFragment {
    private int blurRadius;
    private float downScaleFactor;
    private boolean dimmingEffect;
    private boolean debugEffect;

    /**
     * onAttach reads all four keys from the arguments, so instances need to be created here.
     * Without setArguments, getArguments returns null and onAttach would fail.
     */
    public static WithDrawCashDialogFragment newInstance(int blurRadius, float downScaleFactor, boolean dimmingEffect, boolean debugEffect) {
        WithDrawCashDialogFragment fragment = new WithDrawCashDialogFragment();
        Bundle args = new Bundle();
        args.putInt("bundle_key_blur_radius", blurRadius);
        args.putFloat("bundle_key_down_scale_factor", downScaleFactor);
        args.putBoolean("bundle_key_dimming_effect", dimmingEffect);
        args.putBoolean("bundle_key_debug_effect", debugEffect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isDebugEnable() {
        return debugEffect;
    }

    @Override
    protected boolean isDimmingEnable() {
        return dimmingEffect;
    }

    /**
     * The action bar is always included in the blur, whatever the arguments say.
     */
    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected float getDownScaleFactor() {
        return downScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return blurRadius;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        // Values are reloaded from the arguments each time the fragment attaches, including after
        // the system recreates it.
        blurRadius = args.getInt("bundle_key_blur_radius");
        downScaleFactor = args.getFloat("bundle_key_down_scale_factor");
        dimmingEffect = args.getBoolean("bundle_key_dimming_effect");
        debugEffect = args.getBoolean("bundle_key_debug_effect");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new WithdrawCashDialog is built each time, with the hosting activity.
        return new WithdrawCashDialog(getActivity(), -1);
    }
}
