/*
 * Transition listener that, when its transition starts, hands each of up to three transitions and
 * its view list to transitionImpl.n, with null as the third argument. Any transition that is null
 * is skipped. The fields are fixed at construction and only read here.
 */
package unnamed;

import java.util.ArrayList;

public final class TransitionMergeListener extends eq1 {
    public final Object firstTransition;
    public final ArrayList firstViews;
    public final Object secondTransition;
    public final ArrayList secondViews;
    public final Object thirdTransition;
    public final ArrayList thirdViews;
    public final x10 transitionImpl;

    public TransitionMergeListener(x10 transitionImpl, Object firstTransition, ArrayList firstViews, Object secondTransition, ArrayList secondViews, Object thirdTransition, ArrayList thirdViews) {
        this.transitionImpl = transitionImpl;
        this.firstTransition = firstTransition;
        this.firstViews = firstViews;
        this.secondTransition = secondTransition;
        this.secondViews = secondViews;
        this.thirdTransition = thirdTransition;
        this.thirdViews = thirdViews;
    }

    @Override
    public final void onTransitionEnd(TransitionBase transitionBase) {
        // Removing itself on end means a later run of the same transition does not repeat the
        // start-time calls.
        transitionBase.removeListener(this);
    }

    @Override
    public final void onTransitionStart(TransitionBase transitionBase) {
        if (this.firstTransition != null) {
            this.transitionImpl.n(this.firstTransition, this.firstViews, null);
        }
        if (this.secondTransition != null) {
            this.transitionImpl.n(this.secondTransition, this.secondViews, null);
        }
        if (this.thirdTransition != null) {
            this.transitionImpl.n(this.thirdTransition, this.thirdViews, null);
        }
    }
}
