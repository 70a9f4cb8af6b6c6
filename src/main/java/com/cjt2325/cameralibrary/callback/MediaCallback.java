/*
 * Callback for a finished media action: a recorded video or a captured photo.
 */
package com.cjt2325.cameralibrary.callback;

import android.graphics.Bitmap;

public interface MediaCallback {

    void recordSuccess(String url, Bitmap firstFrame, long duration);

    void captureSuccess(Bitmap bitmap);
}
