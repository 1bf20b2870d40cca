/*
 * Holds a MotionLayout state and progress to apply later, then applies them in applyPendingState;
 * fields at -1 or NaN mean unset.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionStateApplier {
    public final MotionLayout layout;
    public float lastProgress;
    public float progress;
    public int startState = -1;
    public int endState = -1;

    public MotionStateApplier(MotionLayout motionLayout) {
        this.lastProgress = Float.NaN;
        this.progress = Float.NaN;
        this.layout = motionLayout;
    }

    public final void applyPendingState() {
        // With only an end state, q is called with it; with only a start state, setState goes to
        // it; with both, the transition between them is set; then the layout is put into SETUP.
        if (this.startState != -1 || this.endState != -1) {
            int i = this.startState;
            if (i == -1) {
                this.layout.q(this.endState);
            } else {
                int i2 = this.endState;
                if (i2 == -1) {
                    this.layout.setState(i, -1, -1);
                } else {
                    this.layout.setTransition(i, i2);
                }
            }
            this.layout.setState(AnimationState.SETUP);
        }
        // Only this branch clears the pending fields; when just lastProgress is set it is applied
        // and kept, so a later call applies it again.
        if (!Float.isNaN(this.progress)) {
            this.layout.setProgress(this.lastProgress, this.progress);
            this.lastProgress = Float.NaN;
            this.progress = Float.NaN;
            this.startState = -1;
            this.endState = -1;
            return;
        }
        if (!Float.isNaN(this.lastProgress)) {
            this.layout.setProgress(this.lastProgress);
        }
    }
}
