/*
 * Transition listener that manages a view held in the scene root's overlay while a transition
 * runs. Pause removes the view. Resume adds it back only if it has no parent, and otherwise
 * cancels the transition. End removes it, clears the save_overlay_view tag on tagView and
 * unregisters this listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.R;

public final class TransitionOverlayListener extends TransitionListener {

    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final TransitionSet2 transition;
    public final View tagView;

    public TransitionOverlayListener(TransitionSet2 transitionSet, ViewGroup viewGroup, View view, View view2) {
        this.transition = transitionSet;
        this.sceneRoot = viewGroup;
        this.overlayView = view;
        this.tagView = view2;
    }

    @Override
    public final void onTransitionEnd(AnimatedView transition) {
        this.tagView.setTag(R.id.save_overlay_view, null);
        this.sceneRoot.getOverlay().remove(this.overlayView);
        // Unregistering at the end stops any later run of the same transition from calling back
        // into this instance.
        transition.removeListener(TransitionOverlayListener.this);
    }

    @Override
    public final void onTransitionPause(AnimatedView transition) {
        this.sceneRoot.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onTransitionResume(AnimatedView transition) {
        // ViewGroupOverlay.add would move a view that already has a parent into the overlay, so in
        // that case the transition is cancelled instead.
        if (this.overlayView.getParent() == null) {
            this.sceneRoot.getOverlay().add(this.overlayView);
        } else {
            this.transition.cancel();
        }
    }

}
