/*
 * Implements Drawable.Callback by forwarding to a target chosen by kind. Kind 0 redirects
 * invalidate and schedule calls to a WrappedDrawable2 target. Kind 1, made by the no-argument
 * constructor, ignores invalidation and passes scheduling to an optional Drawable.Callback. Any
 * other kind redirects to a HostedDrawable target.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackWrapper implements Drawable.Callback {
    public final int kind;
    /**
     * Not final, so a kind 1 wrapper can receive its callback after construction; while it is
     * null, schedule and unschedule do nothing.
     */
    public Object target;

    /**
     * The drawable given here must be of the class that this kind's branch casts to, or the first
     * callback throws ClassCastException.
     */
    public DrawableCallbackWrapper(Drawable drawable, int kind) {
        this.kind = kind;
        this.target = drawable;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 and the default kind turn the child's invalidation into invalidateSelf on the
        // target, so the host drawable asks its own callback to redraw. Kind 1 drops invalidation.
        switch (kind) {
            case 0:
                ((WrappedDrawable2) target).invalidateSelf();
                return;
            case 1:
                return;
            default:
                ((HostedDrawable) target).invalidateSelf();
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((WrappedDrawable2) target).scheduleSelf(runnable, when);
                return;
            case 1:
                Drawable.Callback callback = (Drawable.Callback) target;
                if (callback != null) {
                    callback.scheduleDrawable(drawable, runnable, when);
                    return;
                }
                return;
            default:
                ((HostedDrawable) target).scheduleSelf(runnable, when);
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((WrappedDrawable2) target).unscheduleSelf(runnable);
                return;
            case 1:
                Drawable.Callback callback = (Drawable.Callback) target;
                if (callback != null) {
                    callback.unscheduleDrawable(drawable, runnable);
                    return;
                }
                return;
            default:
                ((HostedDrawable) target).unscheduleSelf(runnable);
                return;
        }
    }

    private final void detachDrawable(Drawable d) {
    }

    /**
     * Kind 1 starts with a null target, so every callback is a no-op until target is assigned.
     */
    public DrawableCallbackWrapper() {
        this.kind = 1;
    }
}
