/*
 * Paints an action bar container's background by delegating to drawables stored in the container,
 * and picks which ones from the container's flags each time it draws or builds an outline. It
 * keeps no state apart from the container reference, so any change to those fields shows on the
 * next draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override
    public final void draw(Canvas canvas) {
        // When h is set, only g is drawn. Otherwise e is drawn first and f on top of it, and f
        // only when i is also set. Null drawables are skipped.
        if (this.container.h) {
            Drawable drawable = this.container.g;
            if (drawable != null) {
                drawable.draw(canvas);
            }
        } else {
            Drawable drawable2 = this.container.e;
            if (drawable2 != null) {
                drawable2.draw(canvas);
            }
            if (this.container.f != null && this.container.i) {
                this.container.f.draw(canvas);
            }
        }
    }

    /**
     * Alpha and color filters are ignored here; the delegated drawables keep their own.
     */
    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // Returns 0, which is PixelFormat.UNKNOWN, instead of computing an opacity from the
        // delegates.
        return 0;
    }

    @Override
    public final void getOutline(Outline outline) {
        // The outline follows the same h choice as draw but never consults f, so it comes only
        // from g or e.
        if (this.container.h) {
            Drawable drawable = this.container.g;
            if (drawable != null) {
                drawable.getOutline(outline);
            }
        } else {
            Drawable drawable2 = this.container.e;
            if (drawable2 != null) {
                drawable2.getOutline(outline);
            }
        }
    }
}
