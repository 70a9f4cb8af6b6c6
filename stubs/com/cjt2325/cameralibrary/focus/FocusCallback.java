/*
 * Stand-in for JCameraView's FocusCallback (com.cjt2325.cameralibrary, unserved; named by the
 * project's control/CameraControl): told when a tap-to-focus has finished.
 */
package com.cjt2325.cameralibrary.focus;

public interface FocusCallback {
    void focusSuccess();
}
