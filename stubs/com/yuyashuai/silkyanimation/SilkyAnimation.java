/*
 * Stand-in for SilkyAnimation (frame animation on a SurfaceView; package as chosen for the
 * project's calls, unserved): plays the image files of a folder, in name order, onto a SurfaceView
 * at a fixed frame interval, decoding a few frames ahead on a second thread. Repeat mode 1 plays
 * once, 2 forever. The scale type number is the ordinal of ImageView.ScaleType (6 = CENTER_CROP).
 */
package com.yuyashuai.silkyanimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SilkyAnimation {

    public static final int MODE_ONCE = 1;
    public static final int MODE_INFINITE = 2;

    public interface AnimationStateListener {
        void onStart();

        void onFinish();
    }

    private final SurfaceView surfaceView;
    private final int cacheCount;
    private final int frameInterval;
    private final int repeatMode;
    private final AnimationStateListener listener;
    private final ImageView.ScaleType scaleType;
    private AtomicBoolean running = new AtomicBoolean(false);

    private SilkyAnimation(Builder b) {
        surfaceView = b.surfaceView;
        cacheCount = Math.max(1, b.cacheCount);
        frameInterval = Math.max(1, b.frameInterval);
        repeatMode = b.repeatMode;
        listener = b.listener;
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        scaleType = b.scaleType >= 0 && b.scaleType < types.length ? types[b.scaleType] : ImageView.ScaleType.FIT_CENTER;
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /** Plays the frames in the folder. */
    public void start(File dir) {
        stop();
        File[] files = dir.listFiles();
        final List<File> frames = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                String name = f.getName().toLowerCase();
                if (f.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp"))) {
                    frames.add(f);
                }
            }
        }
        final AtomicBoolean active = new AtomicBoolean(true);
        running = active;
        final BlockingQueue<Bitmap> cache = new ArrayBlockingQueue<>(cacheCount);
        final Thread decoder = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    do {
                        for (File f : frames) {
                            if (!active.get()) return;
                            Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                            if (bitmap != null) cache.put(bitmap);
                        }
                    } while (active.get() && repeatMode == MODE_INFINITE && !frames.isEmpty());
                } catch (InterruptedException ignored) {
                }
            }
        }, "SilkyAnimation-decode");
        Thread player = new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStart();
                try {
                    while (true) {
                        long start = SystemClock.uptimeMillis();
                        Bitmap frame = cache.poll(frameInterval, TimeUnit.MILLISECONDS);
                        if (frame == null) {
                            if (!decoder.isAlive()) break;
                            continue;
                        }
                        draw(frame);
                        long left = frameInterval - (SystemClock.uptimeMillis() - start);
                        if (left > 0) Thread.sleep(left);
                    }
                } catch (InterruptedException ignored) {
                }
                active.set(false);
                clear();
                if (listener != null) listener.onFinish();
            }
        }, "SilkyAnimation-play");
        decoder.start();
        player.start();
    }

    /** Stops the frames of an earlier start. */
    private void stop() {
        running.set(false);
    }

    private void draw(Bitmap frame) {
        SurfaceHolder holder = surfaceView.getHolder();
        Canvas canvas = holder.getSurface() != null && holder.getSurface().isValid() ? holder.lockCanvas() : null;
        if (canvas == null) return;
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(frame, matrix(frame, canvas.getWidth(), canvas.getHeight()), null);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    private void clear() {
        SurfaceHolder holder = surfaceView.getHolder();
        Canvas canvas = holder.getSurface() != null && holder.getSurface().isValid() ? holder.lockCanvas() : null;
        if (canvas == null) return;
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        holder.unlockCanvasAndPost(canvas);
    }

    private Matrix matrix(Bitmap frame, int w, int h) {
        Matrix m = new Matrix();
        RectF src = new RectF(0, 0, frame.getWidth(), frame.getHeight());
        RectF dst = new RectF(0, 0, w, h);
        float sx = w / (float) frame.getWidth(), sy = h / (float) frame.getHeight();
        switch (scaleType) {
            case FIT_XY:
                m.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
                m.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                m.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                break;
            case CENTER:
                m.setTranslate((w - frame.getWidth()) / 2f, (h - frame.getHeight()) / 2f);
                break;
            case CENTER_CROP: {
                float s = Math.max(sx, sy);
                m.setScale(s, s);
                m.postTranslate((w - frame.getWidth() * s) / 2f, (h - frame.getHeight() * s) / 2f);
                break;
            }
            case CENTER_INSIDE: {
                float s = Math.min(1f, Math.min(sx, sy));
                m.setScale(s, s);
                m.postTranslate((w - frame.getWidth() * s) / 2f, (h - frame.getHeight() * s) / 2f);
                break;
            }
            default:
                m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                break;
        }
        return m;
    }

    public static class Builder {
        private final SurfaceView surfaceView;
        private int cacheCount = 5;
        private int frameInterval = 100;
        private int repeatMode = MODE_ONCE;
        private AnimationStateListener listener;
        private int scaleType = ImageView.ScaleType.FIT_CENTER.ordinal();

        public Builder(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }

        /** Frames decoded ahead. */
        public Builder setCacheCount(int cacheCount) {
            this.cacheCount = cacheCount;
            return this;
        }

        /** Milliseconds per frame. */
        public Builder setFrameInterval(int frameInterval) {
            this.frameInterval = frameInterval;
            return this;
        }

        public Builder setRepeatMode(int repeatMode) {
            this.repeatMode = repeatMode;
            return this;
        }

        public Builder setAnimationListener(AnimationStateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setScaleType(int scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public SilkyAnimation build() {
            return new SilkyAnimation(this);
        }
    }
}
