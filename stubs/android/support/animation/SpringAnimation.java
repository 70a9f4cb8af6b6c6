/*
 * Stand-in for the support library's SpringAnimation (android.support.animation, unserved at
 * 28.0.0): moves a view property from its current value under a SpringForce, stepping the
 * physics every frame in small time steps, until it rests at the spring's final position.
 */
package android.support.animation;

import android.animation.TimeAnimator;
import android.view.View;

public final class SpringAnimation extends DynamicAnimation {

    private static final float VALUE_THRESHOLD = 0.002f;
    private static final float VELOCITY_THRESHOLD = 0.1f;
    private static final float STEP_SECONDS = 0.004f;

    private final View view;
    private final ViewProperty property;
    private SpringForce spring;
    private TimeAnimator animator;
    private float value;
    private float velocity;

    public SpringAnimation(View view, ViewProperty property) {
        this.view = view;
        this.property = property;
    }

    public SpringAnimation setSpring(SpringForce force) {
        this.spring = force;
        return this;
    }

    @Override
    public void start() {
        if (spring == null) throw new UnsupportedOperationException("Incomplete SpringAnimation: Either final position or a spring force needs to be set.");
        if (animator != null) return;
        value = property.getValue(view);
        // Start velocity is always zero here; the support library's setStartVelocity is absent.
        velocity = 0f;
        animator = new TimeAnimator();
        animator.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                step(Math.min(deltaTime, 64) / 1000f);
            }
        });
        animator.start();
    }

    /**
     * Steps the spring numerically in 4 ms slices, after capping each frame at 64 ms; the support
     * library solves the damped spring in closed form, so intermediate values can differ.
     */
    private void step(float seconds) {
        for (float t = 0; t < seconds; t += STEP_SECONDS) {
            float dt = Math.min(STEP_SECONDS, seconds - t);
            velocity += spring.acceleration(value, velocity) * dt;
            value += velocity * dt;
        }
        boolean atRest = Math.abs(value - spring.getFinalPosition()) < VALUE_THRESHOLD
                && Math.abs(velocity) < VELOCITY_THRESHOLD;
        if (atRest) {
            value = spring.getFinalPosition();
            velocity = 0f;
        }
        property.setValue(view, value);
        if (atRest) {
            animator.cancel();
            animator = null;
            notifyEnd(false, value, velocity);
        }
    }
}
