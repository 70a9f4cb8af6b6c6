/*
 * Stand-in for the support library's SpringForce (android.support.animation, unserved at 28.0.0):
 * a damped spring towards a final position; with unit mass, acceleration is
 * -stiffness * (x - final) - 2 * dampingRatio * sqrt(stiffness) * velocity.
 */
package android.support.animation;

public final class SpringForce {

    private float finalPosition;
    private float dampingRatio = 0.5f;
    private float stiffness = 1500f;

    public SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        if (dampingRatio < 0) throw new IllegalArgumentException("Damping ratio must be non-negative");
        this.dampingRatio = dampingRatio;
        return this;
    }

    public SpringForce setStiffness(float stiffness) {
        if (stiffness <= 0) throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        this.stiffness = stiffness;
        return this;
    }

    public SpringForce setFinalPosition(float finalPosition) {
        this.finalPosition = finalPosition;
        return this;
    }

    public float getFinalPosition() {
        return finalPosition;
    }

    float acceleration(float position, float velocity) {
        return -stiffness * (position - finalPosition) - 2f * dampingRatio * (float) Math.sqrt(stiffness) * velocity;
    }
}
