/*
 * Binds animated drawables to an ImageView and keeps the last one, so view lifecycle events can
 * start and stop its animation. onResourceReady may swap the drawable for a square-scaled wrapper.
 * It then hands the drawable to the base target, stores it, applies loopCount and starts it.
 * onStart and onStop act on that stored drawable.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class DrawableImageViewTarget extends ViewTarget {
    public AnimatedDrawable drawable;
    public final int loopCount;

    public DrawableImageViewTarget(ImageView imageView, int loopCount) {
        super(imageView);
        this.loopCount = loopCount;
    }

    @Override
    public final void setResource(Object resource) {
        AnimatedDrawable drawable = (AnimatedDrawable) resource;
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Object resource, ItemMatcher transition) {
        AnimatedDrawable drawable = (AnimatedDrawable) resource;
        // Only drawables whose animation is not active are rewrapped. Example: a 500x510 view has
        // a ratio of 0.980, within 0.05 of 1, and a 100x100 drawable has a ratio of 1.0. That pair
        // is wrapped with the view width of 500. A view with zero height gives an infinite or NaN
        // ratio, which fails the check, so no wrapping happens.
        if (!drawable.isAnimationActive()) {
            View view = (View) this.view;
            float width = (float) view.getWidth() / view.getHeight();
            float intrinsicWidth = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            // Both the view and the drawable are nearly square: wrap the drawable to fill the view's width
            if (Math.abs(width - 1.0f) <= 0.05f && Math.abs(intrinsicWidth - 1.0f) <= 0.05f) {
                int width2 = view.getWidth();
                Drawable.ConstantState constantState = drawable.getConstantState();
                SquareDrawableState squareState = new SquareDrawableState(constantState, width2);
                drawable = new SquareDrawable(squareState, drawable, null);
            }
        }
        super.onResourceReady(drawable, transition);
        this.drawable = drawable;
        // This runs before start, so the value of loopCount is in place when the animation begins.
        drawable.setCurrentFrame(loopCount);
        drawable.start();
    }

    @Override
    public final void onStart() {
        // This stays null until the first resource arrives, so lifecycle calls before then do
        // nothing.
        Animatable animatable = this.drawable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.drawable;
        if (animatable != null) {
            animatable.stop();
        }
    }
}
