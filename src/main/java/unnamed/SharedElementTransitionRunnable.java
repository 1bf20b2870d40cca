/*
 * Holds everything one fragment shared-element transition step needs and runs it later as a
 * Runnable. On run it adds the views from the map built for the named views, plus the container,
 * to the entering list. It then asks the fragment on the side picked by isPop for its enter
 * transition callback. When there is a transition, it swaps the shared targets from the exiting
 * views to the entering views and passes the epicenter Rect along with any view found for it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class SharedElementTransitionRunnable implements Runnable {

    public final TransitionHelper transitionHelper;
    public final NamedViewMap namedViews;
    public final Object transition;
    public final FragmentTransitionInfo sharedElementCallback;
    public final ArrayList enteringViews;
    public final View containerView;
    public final Fragment exitingFragment;
    public final Fragment enteringFragment;
    public final boolean isPop;
    public final ArrayList exitingViews;
    public final Object enterTransition;
    public final Rect epicenter;

    public SharedElementTransitionRunnable(TransitionHelper transitionHelper, NamedViewMap namedViews,
            Object transition, FragmentTransitionInfo sharedElementCallback, ArrayList enteringViews,
            View containerView, Fragment exitingFragment, Fragment enteringFragment, boolean isPop,
            ArrayList exitingViews, Object enterTransition, Rect epicenter) {
        this.transitionHelper = transitionHelper;
        this.namedViews = namedViews;
        this.transition = transition;
        this.sharedElementCallback = sharedElementCallback;
        this.enteringViews = enteringViews;
        this.containerView = containerView;
        this.exitingFragment = exitingFragment;
        this.enteringFragment = enteringFragment;
        this.isPop = isPop;
        this.exitingViews = exitingViews;
        this.enterTransition = enterTransition;
        this.epicenter = epicenter;
    }

    public final void run() {
        NamedViewMap namedViews = this.namedViews;
        Object transition = this.transition;
        FragmentTransitionInfo sharedElementCallback = this.sharedElementCallback;
        // The entering views grow only when this call returns a map; without one, neither the
        // shared views nor the container are added.
        NamedViewMap sharedViews = androidx.fragment.app.n.c(namedViews, transition, sharedElementCallback);
        ArrayList enteringViews = this.enteringViews;
        if (sharedViews != null) {
            enteringViews.addAll(sharedViews.values());
            enteringViews.add(containerView);
        }

        boolean isPop = this.isPop;
        // isPop picks the entering fragment and otherwise the exiting one; the returned callback
        // is not used here.
        if (isPop) {
            enteringFragment.getEnterTransitionCallback();
        } else {
            exitingFragment.getEnterTransitionCallback();
        }

        // A null transition skips both the target swap and the epicenter step, but the entering
        // list changes above still stand.
        if (transition != null) {
            ArrayList exitingViews = this.exitingViews;
            transitionHelper.swapSharedElementTargets(transition, exitingViews, enteringViews);
            View epicenterView = androidx.fragment.app.n.g(sharedViews, sharedElementCallback, enterTransition, isPop);
            // With no view found, the epicenter Rect is left untouched.
            if (epicenterView != null) {
                TransitionHelper.getBoundsOnScreen(epicenterView, epicenter);
            }
        }

    }
}
