/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (unserved): a parsed SVGA movie's size, frame rate and
 * frame count, which set how long it plays. Its sprites are not kept: SVGA rendering is not
 * rebuilt here (see SVGADrawable).
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final float videoWidth;
    private final float videoHeight;
    private final int fps;
    private final int frames;

    SVGAVideoEntity(float videoWidth, float videoHeight, int fps, int frames) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.fps = fps > 0 ? fps : 20;
        this.frames = Math.max(frames, 1);
    }

    public float getVideoWidth() {
        return videoWidth;
    }

    public float getVideoHeight() {
        return videoHeight;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
