/*
 * Binds CameraActivity's jCameraView for ButterKnife, looking it up by R.id.jcameraview in the
 * given view or, by default, in the window's decor view. unbind clears the field and the activity
 * reference once, and throws IllegalStateException if it is called again.
 */
package com.evriza.mcall2.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.cjt2325.cameralibrary.JCameraView;

public class CameraActivity_ViewBinding implements Unbinder {
    private CameraActivity activity;

    public CameraActivity_ViewBinding(CameraActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public CameraActivity_ViewBinding(CameraActivity activity, View source) {
        this.activity = activity;
        activity.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
    }

    @Override
    public void unbind() {
        CameraActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.jCameraView = null;
    }
}
