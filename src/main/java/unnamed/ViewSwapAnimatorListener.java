/*
 * Finishes one side of a change animation for an item pair. When the animation ends, it resets the
 * view's alpha and translation and reports that holder as finished to the ChangeItemAnimator. It
 * then removes the holder from the animator's changeAnimations and asks the animator to finish if
 * nothing is left. Kind 0 handles the pair's old holder; any other kind handles the new holder.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewSwapAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ItemViewHolder3 holder;
    public final ViewPropertyAnimator animator;
    public final View view;
    public final ChangeItemAnimator adapter;

    public ViewSwapAnimatorListener(ChangeItemAnimator itemAnimator, ItemViewHolder3 itemViewHolder3, ViewPropertyAnimator animate, View view, int i) {
        super();
        this.kind = i;
        this.adapter = itemAnimator;
        this.holder = itemViewHolder3;
        this.animator = animate;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // The listener is cleared first so the property animator does not call this end
                // callback again if the view is animated later.
                this.animator.setListener(null);
                // The view returns to full opacity and zero offset so it does not keep the
                // animated state.
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.adapter.dispatchFinished(this.holder.oldHolder);
                this.adapter.changeAnimations.remove(this.holder.oldHolder);
                // finishIfDone runs after the removal, so the animation that just ended no longer
                // counts as running.
                this.adapter.finishIfDone();
                return;
            default:
                this.animator.setListener(null);
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.adapter.dispatchFinished(this.holder.newHolder);
                this.adapter.changeAnimations.remove(this.holder.newHolder);
                this.adapter.finishIfDone();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
