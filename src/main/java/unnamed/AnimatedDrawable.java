package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A drawable that can also be animated.
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable {

    /**
     * Sets the index of the frame to display.
     */
    public abstract void setCurrentFrame(int index);

    /**
     * Returns whether the animation is active.
     */
    public abstract boolean isAnimationActive();
}
