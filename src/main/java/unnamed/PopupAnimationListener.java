/*
 * Animation callback in which kind decides how target is cast and what happens to the o view of
 * the resulting d. Kinds 0 and 1 make it visible on start and reset it on end. Any other kind
 * hides it, empties it and requests insets when the animation ends.
 */
package unnamed;

import android.view.View;

public final class PopupAnimationListener extends AnimationListenerAdapter {
    public final int kind;
    public final Object target;

    public PopupAnimationListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart() {
        switch (kind) {
            case 0:
                ((ShowActionModeTask) target).delegate.o.setVisibility(0);
                return;
            case 1:
                androidx.appcompat.app.d d1 = (androidx.appcompat.app.d) target;
                d1.o.setVisibility(0);
                // Only kind 1 sends an accessibility event and asks o's parent to re-apply window
                // insets.
                d1.o.sendAccessibilityEvent(32);
                if (d1.o.getParent() instanceof View) ViewCompat.requestApplyInsets((View) d1.o.getParent());
                return;
        }
    }

    @Override
    public void onAnimationEnd() {
        switch (kind) {
            case 0:
                androidx.appcompat.app.d d0 = ((ShowActionModeTask) target).delegate;
                d0.o.setAlpha(1f);
                // d(null) is called on r before the field is cleared; clearing it first would
                // leave nothing to call.
                d0.r.d(null);
                d0.r = null;
                return;
            case 1:
                androidx.appcompat.app.d d1 = (androidx.appcompat.app.d) target;
                d1.o.setAlpha(1f);
                d1.r.d(null);
                d1.r = null;
                return;
            default:
                androidx.appcompat.app.d d2 = (androidx.appcompat.app.d) ((ActionModeCallbackWrapper) target).holderA;
                d2.o.setVisibility(8);
                // When p is set it is dismissed, and only otherwise are insets requested on o's
                // parent.
                if (d2.p != null) d2.p.dismiss();
                else if (d2.o.getParent() instanceof View) ViewCompat.requestApplyInsets((View) d2.o.getParent());
                // Children are removed after hiding, then r is released and insets are requested
                // on t.
                d2.o.removeAllViews();
                d2.r.d(null);
                d2.r = null;
                ViewCompat.requestApplyInsets(d2.t);
                return;
        }
    }
}
