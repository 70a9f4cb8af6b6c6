/*
 * Stand-in for Leonids' ParticleSystem (com.plattysoft.leonids, unserved; the project calls a
 * form with (Activity, maxParticles, timeToLive, boolean) that draws no image). Bursts of round
 * particles fly out of an emitter view over the activity's content: each has a random direction,
 * speed (px/ms), scale and spin from the given ranges, falls under the acceleration, fades out at
 * the end of its time to live, and is drawn in a random bright colour when the last constructor
 * argument is true (white otherwise). oneShot(emitter, n, bursts) fires n particles once a second,
 * bursts times.
 */
package com.plattysoft.leonids;

import android.animation.TimeAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final long timeToLive;
    private final boolean randomColors;
    private final Random random = new Random();

    private float minScale = 1f, maxScale = 1f;
    private float minSpeed = 0f, maxSpeed = 0f;
    private float minRotation = 0f, maxRotation = 0f;
    private float acceleration;
    private float accelerationAngle;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    public ParticleSystem(Activity activity, int maxParticles, long timeToLive, boolean randomColors) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.timeToLive = timeToLive;
        this.randomColors = randomColors;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /** Speeds in pixels per millisecond. */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.minSpeed = speedMin;
        this.maxSpeed = speedMax;
        return this;
    }

    /** Spin in degrees per second. */
    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotation = minRotationSpeed;
        this.maxRotation = maxRotationSpeed;
        return this;
    }

    /** Acceleration in pixels per ms², towards angle degrees (90 = down). */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd, Interpolator interpolator) {
        this.fadeOutMillis = millisecondsBeforeEnd;
        this.fadeOutInterpolator = interpolator;
        return this;
    }

    public void oneShot(View emitter, int numParticles, int bursts) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return;
        int[] rootLoc = new int[2];
        int[] loc = new int[2];
        root.getLocationInWindow(rootLoc);
        emitter.getLocationInWindow(loc);
        float x = loc[0] - rootLoc[0] + emitter.getWidth() / 2f;
        float y = loc[1] - rootLoc[1] + emitter.getHeight() / 2f;
        Field field = new Field(activity, root, x, y, Math.min(numParticles, maxParticles), Math.max(bursts, 1));
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        field.start();
    }

    private static final class Particle {
        float x, y, vx, vy, scale, rotation, rotationSpeed;
        long age;
        int color;
    }

    /** The overlay view that moves and draws one emitter's particles, then removes itself. */
    private final class Field extends View {
        private final ViewGroup root;
        private final float originX, originY;
        private final int perBurst;
        private int burstsLeft;
        private long nextBurst;
        private final List<Particle> particles = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float baseRadius;
        private final TimeAnimator animator = new TimeAnimator();

        Field(Context context, ViewGroup root, float x, float y, int perBurst, int bursts) {
            super(context);
            this.root = root;
            this.originX = x;
            this.originY = y;
            this.perBurst = perBurst;
            this.burstsLeft = bursts;
            this.baseRadius = 16 * context.getResources().getDisplayMetrics().density;
        }

        void start() {
            animator.setTimeListener(new TimeAnimator.TimeListener() {
                @Override
                public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                    step(totalTime, deltaTime);
                }
            });
            animator.start();
        }

        private void step(long totalTime, long delta) {
            if (burstsLeft > 0 && totalTime >= nextBurst) {
                burstsLeft--;
                nextBurst += 1000;
                for (int i = 0; i < perBurst && particles.size() < maxParticles; i++) {
                    particles.add(newParticle());
                }
            }
            double ax = acceleration * Math.cos(Math.toRadians(accelerationAngle));
            double ay = acceleration * Math.sin(Math.toRadians(accelerationAngle));
            for (int i = particles.size() - 1; i >= 0; i--) {
                Particle p = particles.get(i);
                p.age += delta;
                if (p.age >= timeToLive) {
                    particles.remove(i);
                    continue;
                }
                p.vx += ax * delta;
                p.vy += ay * delta;
                p.x += p.vx * delta;
                p.y += p.vy * delta;
                p.rotation += p.rotationSpeed * delta / 1000f;
            }
            invalidate();
            if (particles.isEmpty() && burstsLeft == 0) {
                animator.cancel();
                root.removeView(this);
            }
        }

        private Particle newParticle() {
            Particle p = new Particle();
            p.x = originX;
            p.y = originY;
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
            p.vx = (float) (speed * Math.cos(angle));
            p.vy = (float) (speed * Math.sin(angle));
            p.scale = minScale + random.nextFloat() * (maxScale - minScale);
            p.rotationSpeed = minRotation + random.nextFloat() * (maxRotation - minRotation);
            p.color = randomColors ? Color.HSVToColor(new float[]{random.nextInt(360), 0.8f, 1f}) : Color.WHITE;
            return p;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Particle p : particles) {
                int alpha = 255;
                long left = timeToLive - p.age;
                if (fadeOutMillis > 0 && left < fadeOutMillis) {
                    float t = 1f - left / (float) fadeOutMillis;
                    alpha = (int) (255 * (1f - fadeOutInterpolator.getInterpolation(t)));
                }
                paint.setColor(p.color);
                paint.setAlpha(Math.max(0, Math.min(255, alpha)));
                float r = baseRadius * p.scale;
                canvas.save();
                canvas.rotate(p.rotation, p.x, p.y);
                // A small four-point spark: two crossed bars.
                canvas.drawRect(p.x - r, p.y - r / 4, p.x + r, p.y + r / 4, paint);
                canvas.drawRect(p.x - r / 4, p.y - r, p.x + r / 4, p.y + r, paint);
                canvas.restore();
            }
        }
    }
}
