package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.evriza.mcall2.dialog.BaseDialog;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

/**
 * Shows a BaseDialog over a blurred background. The settings go through the arguments Bundle, so
 * they are restored when the fragment is recreated. The dialog is bound to its activity and
 * cannot be saved, so it is kept in a field, and a recreated fragment, having none, closes.
 */
public class MyBlurDialogFragment extends BlurDialogFragment {
    private int blurRadius;
    private boolean debugEffect;
    private boolean dimmingEffect;
    private BaseDialog dialog;
    private float downScaleFactor;

    /**
     * This fills the arguments and the dialog, and the other fields keep their defaults until
     * onAttach reads them back. Keys must match the ones read in onAttach.
     */
    public static MyBlurDialogFragment newInstance(BaseDialog dialog, int blurRadius, float downScaleFactor, boolean dimmingEffect, boolean debugEffect) {
        MyBlurDialogFragment fragment = new MyBlurDialogFragment();
        Bundle args = new Bundle();
        args.putInt("bundle_key_blur_radius", blurRadius);
        args.putFloat("bundle_key_down_scale_factor", downScaleFactor);
        args.putBoolean("bundle_key_dimming_effect", dimmingEffect);
        args.putBoolean("bundle_key_debug_effect", debugEffect);
        fragment.dialog = dialog;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These return the values restored in onAttach, and c always returns true.
     */
    @Override
    protected boolean isDimmingEnable() {
        return dimmingEffect;
    }

    @Override
    protected boolean isDebugEnable() {
        return debugEffect;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected int getBlurRadius() {
        return blurRadius;
    }

    @Override
    protected float getDownScaleFactor() {
        return downScaleFactor;
    }

    /**
     * Hands back the dialog given to newInstance instead of building a new one.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog;
    }

    @Override
    public BaseDialog getDialog() {
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dialog == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    /**
     * The settings are restored here, so before attach they read 0, 0f and false.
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
}
