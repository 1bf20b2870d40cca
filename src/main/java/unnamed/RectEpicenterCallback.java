/*
 * Supplies a fixed rectangle as a transition's epicenter; mode 0 returns it unchanged, while any
 * other mode returns null when the rectangle is empty, for example zero width.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class RectEpicenterCallback extends Transition.EpicenterCallback {
    public final int mode;
    public final Rect epicenterRect;

    public RectEpicenterCallback(int mode, Rect rect) {
        this.mode = mode;
        this.epicenterRect = rect;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        switch (mode) {
            case 0:
                return this.epicenterRect;
            default:
                return this.epicenterRect.isEmpty() ? null : this.epicenterRect;
        }
    }
}
