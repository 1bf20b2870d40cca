/*
 * Animation listener that does nothing on start or repeat. When the animation ends, it posts a
 * DispatchRunnable with kind 13, carrying this listener, to the container's message queue.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

public final class FragmentAnimationListener implements Animation.AnimationListener {

    public final androidx.fragment.app.j fragmentManager;
    public final ViewGroup container;
    public final Fragment fragment;

    public FragmentAnimationListener(androidx.fragment.app.j fragmentManager2, ViewGroup viewGroup, Fragment fragment2) {
        this.fragmentManager = fragmentManager2;
        this.container = viewGroup;
        this.fragment = fragment2;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting runs the follow-up work later from the view's queue, after this callback
        // returns, not inside onAnimationEnd.
        this.container.post(new DispatchRunnable(this, 13));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
