/*
 * Stand-in for JCameraView's ClickListener (com.cjt2325.cameralibrary, unserved): the left and
 * right buttons beside the shutter.
 */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
