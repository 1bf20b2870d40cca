/*
 * Registers one object both as a pre-draw listener and as an attach-state listener on a view.
 * Whichever fires first, a pre-draw or a detach, removes both registrations, and only the pre-draw
 * path runs the action.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 在下一次绘制前执行一次 Runnable，随后移除自身监听
 */
public final class PreDrawAction implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final View view;

    /**
     * Replaced on attach, because a view joining a window gets a new ViewTreeObserver and the one
     * captured earlier may then be dead.
     */
    public ViewTreeObserver observer;

    public final Runnable action;

    public PreDrawAction(View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    public static void runAfterNextDraw(View view, Runnable runnable) {
        if (view != null) {
            PreDrawAction listener = new PreDrawAction(view, runnable);
            view.getViewTreeObserver().addOnPreDrawListener(listener);
            view.addOnAttachStateChangeListener(listener);
        } else {
            ApiResponseHandler.throwNullPointer("view == null");
        }
    }

    @Override
    public boolean onPreDraw() {
        // Removing a listener from a dead observer throws IllegalStateException, so a dead one is
        // bypassed in favour of the view's current observer.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        this.view.removeOnAttachStateChangeListener(this);
        this.action.run();
        // Returning true lets this frame go on to draw.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View attachedView) {
        this.observer = attachedView.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View detachedView) {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        this.view.removeOnAttachStateChangeListener(this);
    }
}
