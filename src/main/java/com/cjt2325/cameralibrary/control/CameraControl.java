/*
 * Declares the operations a camera controller offers: flash mode, focus at a point, switching,
 * preview start, cancel and stop, capture, recording, zoom and confirm.
 */
package com.cjt2325.cameralibrary.control;

import android.view.Surface;
import android.view.SurfaceHolder;

public interface CameraControl {

    void flash(String flashMode);
    void foucs(float x, float y, com.cjt2325.cameralibrary.focus.FocusCallback focusCallback);

    void swtich(SurfaceHolder holder, float screenProp);

    void restart();

    void cancle(SurfaceHolder holder, float screenProp);

    void start(SurfaceHolder holder, float screenProp);

    void stop();

    void capture();

    void record(Surface surface, float screenProp);

    void stopRecord(boolean isShort, long time);

    void zoom(float zoom, int type);

    void confirm();
}
