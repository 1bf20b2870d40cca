/*
 * Removes a finished transition from the list stored for its scene root in transitionsMap, then
 * detaches itself so that each transition is handled once.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class SceneTransitionListener extends eq1 {
    public final TransitionData host;
    public final fa transitionsMap;

    public SceneTransitionListener(TransitionData transitionSet, fa arrayMap) {
        this.host = transitionSet;
        this.transitionsMap = arrayMap;
    }

    @Override
    public final void onTransitionEnd(AnimatedView transition) {
        ViewGroup viewGroup = this.host.sceneRoot;
        ((ArrayList) this.transitionsMap.getOrDefault(viewGroup, null)).remove(transition);
        transition.removeListener(this);
    }
}
