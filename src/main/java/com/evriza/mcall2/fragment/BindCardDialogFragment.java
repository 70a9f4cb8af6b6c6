/*
 * Shows BindCardDialog over a blurred background. newInstance puts the blur radius, downscale
 * factor, dimming flag and debug flag into the arguments. onAttach reads them back into fields,
 * and the overridden getters pass those fields to the blur base class, with the action bar always
 * blurred. The fragment must be created through newInstance, because onAttach reads the arguments
 * without a null check.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.evriza.mcall2.dialog.BindCardDialog;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

public class BindCardDialogFragment extends BlurDialogFragment {
    private boolean dimmingEffect, debugEffect;
    private int blurRadius;
    private float downScaleFactor;

    /**
     * All four keys are written here, because onAttach would read a missing key as 0 or false.
     */
    public static BindCardDialogFragment newInstance(int blurRadius, float downScaleFactor, boolean dimmingEffect,
                                                     boolean debugEffect) {
        BindCardDialogFragment dialog = new BindCardDialogFragment();
        Bundle args = new Bundle();
        args.putInt("bundle_key_blur_radius", blurRadius);
        args.putFloat("bundle_key_down_scale_factor", downScaleFactor);
        args.putBoolean("bundle_key_dimming_effect", dimmingEffect);
        args.putBoolean("bundle_key_debug_effect", debugEffect);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected boolean isDebugEnable() {
        return debugEffect;
    }

    @Override
    protected boolean isDimmingEnable() {
        return dimmingEffect;
    }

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

    /**
     * Because the values are read from the arguments here, they are restored when the system
     * recreates the fragment from its saved arguments.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        blurRadius = args.getInt("bundle_key_blur_radius");
        downScaleFactor = args.getFloat("bundle_key_down_scale_factor");
        dimmingEffect = args.getBoolean("bundle_key_dimming_effect");
        debugEffect = args.getBoolean("bundle_key_debug_effect");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BindCardDialog(getActivity(), -1);
        return dialog;
    }
}
