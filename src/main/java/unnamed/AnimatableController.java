/*
 * Starts and stops a wrapped Animatable when the owner's onShow and onHide fire. The kind value
 * picks whether it is called as an Animatable or cast to AnimatableDrawable.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableController extends FinanceUtils {

    public final int kind;

    public final Animatable animatable;

    public AnimatableController(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    // kind 0 drives the Animatable directly, any other kind treats it as an AnimatableDrawable
    @Override
    public final void onShow() {
        switch (kind) {
            case 0:
                animatable.start();
                return;
            default:
                ((AnimatableDrawable) animatable).start();
                return;
        }
    }

    /**
     * Mirrors onShow, stopping through the same kind-based path.
     */
    @Override
    public final void onHide() {
        switch (kind) {
            case 0:
                animatable.stop();
                return;
            default:
                ((AnimatableDrawable) animatable).stop();
                return;
        }
    }
}
