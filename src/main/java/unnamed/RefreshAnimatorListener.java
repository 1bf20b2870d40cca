/*
 * One listener class serves several animations; type chooses both how target is cast and what
 * happens. Type 0 resets two fields of an ActionBarOverlayLayout on end or cancel. Types 1 to 4
 * update refresh layouts from the current and legacy SmartRefreshLayout packages. Any other type
 * ends an EndableAnimation and removes this listener. For types other than 0, cancel falls through
 * to the adapter's default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Animator listener whose behaviour is chosen by {@code type}; {@code target} is the object it acts on.
 */
public final class RefreshAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    /**
     * target must be of the class its type expects, or the cast in the callback throws
     * ClassCastException.
     */
    public RefreshAnimatorListener(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    public void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so for type 0 the same reset runs
        // twice and the second run changes nothing.
        if(this.type != 0) {
            super.onAnimationCancel(animator);
        } else {
            ActionBarOverlayLayout layout = (ActionBarOverlayLayout)this.target;
            layout.A = null;
            layout.k = false;
        }
    }

    public final void onAnimationEnd(Animator animator) {
        Object target = this.target;
        switch (this.type) {
            case 0: {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                layout.A = null;
                layout.k = false;
                return;
            }
            case 1:
                // A null animator counts as a real end, and a zero-duration animator is skipped;
                // types 1 to 4 all apply this rule.
                if (animator == null || animator.getDuration() != 0L) {
                    SmartRefreshLayout layout = (SmartRefreshLayout) target;
                    layout.I0 = null;
                    // When b is 0 and z0 is neither None nor has e or d set, p is called with None
                    // and the method returns, skipping the setViceState step below.
                    if (layout.b == 0) {
                        w81 state = layout.z0;
                        w81 none = w81.None;
                        if (state != none && !state.e && !state.d) {
                            layout.p(none);
                            return;
                        }
                    }
                    // Otherwise z0 is passed to setViceState only when it differs from A0.
                    w81 state = layout.z0;
                    if (state != layout.A0) {
                        layout.setViceState(state);
                    }
                }
                return;
            case 2: {
                // Types 2 and 3 mirror each other for the legacy and current packages. target is a
                // ValueHolder whose value is the finisher; E0 is cleared, noMoreData forwards true
                // to q or r, and a LoadFinish state is replaced with None.
                LegacyLoadMoreFinisher finisher = (LegacyLoadMoreFinisher) ((ValueHolder) target).value;
                if (animator == null || animator.getDuration() != 0L) {
                    com.scwang.smartrefresh.layout.SmartRefreshLayout layout = finisher.layout;
                    layout.E0 = false;
                    if (finisher.noMoreData) {
                        layout.q(true);
                    }
                    com.scwang.smartrefresh.layout.SmartRefreshLayout current = finisher.layout;
                    if (current.w0 == v81.LoadFinish) {
                        current.o(v81.None);
                    }
                }
                return;
            }
            case 3: {
                LoadMoreFinisher finisher = (LoadMoreFinisher) ((ValueHolder) target).value;
                if (animator == null || animator.getDuration() != 0L) {
                    SmartRefreshLayout layout = finisher.layout;
                    layout.E0 = false;
                    if (finisher.noMoreData) {
                        layout.r(true);
                    }
                    SmartRefreshLayout current = finisher.layout;
                    if (current.z0 == w81.LoadFinish) {
                        current.p(w81.None);
                    }
                }
                return;
            }
            // Type 4 passes TwoLevel to y on v0 of the holder's layout, cast to the legacy
            // SmartRefreshLayout.
            case 4:
                if (animator == null || animator.getDuration() != 0L) {
                    ((com.scwang.smartrefresh.layout.SmartRefreshLayout) ((LegacyTwoLevelHolder) target).layout).v0.y(v81.TwoLevel);
                }
                return;
            // Unlike types 1 to 4, this runs for zero-duration animators too, and it needs a
            // non-null animator. Removing the listener means it fires once per attachment.
            default:
                ((EndableAnimation) target).end();
                animator.removeListener(this);
                return;
        }
    }
}
