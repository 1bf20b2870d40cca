/*
 * Interpolator for a MotionLayout that slows from an initial velocity at a constant rate until it
 * reaches zero. At each call it stores the current velocity in the layout's c field, and it adds a
 * fixed offset to the distance covered.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class VelocityInterpolator extends mr0 {
    public final MotionLayout layout;
    public float initialVelocity;
    public float acceleration;
    public float offset;

    public VelocityInterpolator(MotionLayout layout) {
        this.initialVelocity = 0f;
        this.offset = 0f;
        this.layout = layout;
    }

    @Override
    public final float a() {
        return this.layout.c;
    }

    // Brakes the initial velocity at a constant rate until it reaches zero and
    // stores the velocity at the given time on the layout.
    @Override
    public final float getInterpolation(float time) {
        float velocity = this.initialVelocity;
        MotionLayout layout = this.layout;
        float acceleration = this.acceleration;
        if (velocity > 0f) {
            // Time past the stop point is clamped, so the result stays fixed once the velocity
            // reaches zero; for example, velocity 4, acceleration 2 and time 3 clamp the time to 2
            // and give 4*2 - 4*2/2 = 4 plus offset, with c set to 0.
            float stopTime = velocity / acceleration;
            if (stopTime < time) {
                time = stopTime;
            }
            float change = acceleration * time;
            layout.c = velocity - change;
            return velocity * time - change * time / 2.0f + this.offset;
        }
        // For zero or negative velocity, the same braking runs in the opposite direction, with the
        // change added toward zero.
        float stopTime = -velocity / acceleration;
        if (stopTime < time) {
            time = stopTime;
        }
        float change = acceleration * time;
        layout.c = change + velocity;
        return change * time / 2.0f + velocity * time + this.offset;
    }
}
