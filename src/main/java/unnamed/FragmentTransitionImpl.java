/*
 * Adapts AnimatedView transitions to TransitionHelper, whose methods take untyped Objects: each
 * method casts its arguments to AnimatedView or AnimatedViewSet and forwards the call. addTargets
 * and replaceTargets walk down through AnimatedViewSet children and change only leaf transitions
 * that have no target ids, names or types. setTargetsForView and changeTargets first reset a set's
 * own target list and then call those two. The merge methods combine up to three transitions into
 * AnimatedViewSet containers, and the listener and epicenter methods attach
 * HideViewsTransitionListener, TransitionMergeListener and NonEmptyRectProvider callbacks.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransitionImpl extends TransitionHelper {
    /**
     * True when the transition picks its targets by id, name or type. addTargets and
     * replaceTargets skip such leaves, so explicit view targets are never mixed with those
     * criteria.
     */
    public static boolean hasTargetCriteria(AnimatedView transition) {
        return (!isNullOrEmpty(transition.getTargetIds())
                || !isNullOrEmpty(transition.getTargetNames())
                || !isNullOrEmpty(transition.getTargetTypes()));
    }

    @Override
    public final void addTarget(View view, Object transitionObj) {
        if (transitionObj != null) {
            ((AnimatedView) transitionObj).addTarget(view);
        }
    }

    @Override
    public final void addTargets(Object target, ArrayList views) {
        AnimatedView transition = (AnimatedView) target;
        if (transition != null) {
            boolean condition = transition instanceof AnimatedViewSet;
            int i = 0;
            if (condition) {
                AnimatedViewSet transitionSet = (AnimatedViewSet) transition;
                int size = transitionSet.transitions.size();
                for (; i < size; i++) {
                    addTargets(i >= 0 && i < transitionSet.transitions.size()
                            ? (AnimatedView) transitionSet.transitions.get(i) : null, views);
                }
            } else if (!hasTargetCriteria(transition) && isNullOrEmpty(transition.getTargets())) {
                int size = views.size();
                for (; i < size; i++) {
                    transition.addTarget((View) views.get(i));
                }
            }
        }
    }

    @Override
    public final void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
        TransitionStarter.beginDelayedTransition((AnimatedView) transition, sceneRoot);
    }

    @Override
    public final boolean canHandle(Object transitionObj) {
        return transitionObj instanceof AnimatedView;
    }

    @Override
    public final Object cloneTransition(Object transitionObj) {
        if (transitionObj != null) {
            return ((AnimatedView) transitionObj).clone();
        }
        return null;
    }

    @Override
    public final Object mergeTransitionsTogether(Object transition1, Object transition2, Object transition3) {
        AnimatedView transition = (AnimatedView) transition1;
        AnimatedView t2 = (AnimatedView) transition2;
        AnimatedView t3 = (AnimatedView) transition3;
        if (transition != null && t2 != null) {
            AnimatedViewSet transition4 = new AnimatedViewSet();
            transition4.addTransition(transition);
            transition4.addTransition(t2);
            transition4.setOrdering(1);
            transition = transition4;
        } else if (transition == null) {
            if (t2 != null) {
                transition = t2;
            } else {
                transition = null;
            }
        }
        if (t3 != null) {
            AnimatedViewSet transition6 = new AnimatedViewSet();
            if (transition != null) {
                transition6.addTransition(transition);
            }
            transition6.addTransition(t3);
            return transition6;
        }
        return transition;
    }

    @Override
    public final Object mergeTransitionsInOrder(Object transition1, Object transition2, Object transition3) {
        AnimatedViewSet transitionSet = new AnimatedViewSet();

        if (transition1 != null) {
            transitionSet.addTransition((AnimatedView) transition1);
        }

        if (transition2 != null) {
            transitionSet.addTransition((AnimatedView) transition2);
        }

        if (transition3 != null) {
            transitionSet.addTransition((AnimatedView) transition3);
        }

        return transitionSet;
    }

    @Override
    public final void removeTarget(View view, Object transitionObj) {
        if (transitionObj != null) {
            ((AnimatedView) transitionObj).removeTarget(view);
        }
    }

    @Override
    public final void replaceTargets(Object target, ArrayList views, ArrayList newViews) {
        AnimatedView transition = (AnimatedView) target;
        boolean condition = transition instanceof AnimatedViewSet;
        int i = 0;
        if (condition) {
            AnimatedViewSet transitionSet = (AnimatedViewSet) transition;
            int size = transitionSet.transitions.size();
            for (; i < size; i++) {
                replaceTargets(i >= 0 && i < transitionSet.transitions.size()
                        ? (AnimatedView) transitionSet.transitions.get(i) : null, views, newViews);
            }
        } else if (!hasTargetCriteria(transition)) {
            List<View> targets = transition.getTargets();
            // Swaps targets only when the leaf's targets are exactly the old views, with equal
            // size. For example, targets [a,b] with views [b,a] and newViews [c] become [c]: c is
            // added first, then a and b are removed.
            if (targets.size() == views.size()
                    && targets.containsAll(views)) {
                // A null newViews counts as empty, so the matching targets are only removed.
                int size = newViews == null ? 0 : newViews.size();
                for (; i < size; i++) {
                    transition.addTarget((View) newViews.get(i));
                }

                for (int j = views.size() - 1; j >= 0; j--) {
                    transition.removeTarget((View) views.get(j));
                }
            }
        }
    }

    @Override
    public final void addViewListener(Object transitionObj, View view, ArrayList views) {
        ((AnimatedView) transitionObj).addListener(new HideViewsTransitionListener(view, views));
    }

    @Override
    public final void addTransitionListener(Object transitionObj, Object enterTransition, ArrayList enterViews,
                                            Object exitTransition, ArrayList exitViews, Object sharedElementTransition, ArrayList sharedElementsIn) {
        AnimatedView transition = (AnimatedView) transitionObj;
        transition.addListener(new TransitionMergeListener(this, enterTransition, enterViews, exitTransition, exitViews, sharedElementTransition, sharedElementsIn));
    }

    @Override
    public final void setEpicenterFromView(View view, Object transitionObj) {
        if (view != null) {
            AnimatedView transition = (AnimatedView) transitionObj;
            Rect epicenter = new Rect();
            getBoundsOnScreen(view, epicenter);
            transition.setEpicenterCallback(new NonEmptyRectProvider(0, epicenter));
        }
    }

    @Override
    public final void setEpicenterRect(Object transitionObj, Rect rect) {
        if (transitionObj != null) {
            ((AnimatedView) transitionObj).setEpicenterCallback(new NonEmptyRectProvider(1, rect));
        }
    }

    @Override
    public final void setTargetsForView(Object transition, View enterView, ArrayList views) {
        AnimatedViewSet transitionSet = (AnimatedViewSet) transition;
        List<View> targets = transitionSet.getTargets();
        targets.clear();
        int size = views.size();
        for (int i = 0; i < size; i++) {
            addViewsToList((View) views.get(i), targets);
        }
        targets.add(enterView);
        views.add(enterView);
        addTargets(transitionSet, views);
    }

    @Override
    public final void changeTargets(Object transition, ArrayList views, ArrayList newViews) {
        AnimatedViewSet transitionSet = (AnimatedViewSet) transition;
        if (transitionSet != null) {
            transitionSet.getTargets().clear();
            transitionSet.getTargets().addAll(newViews);
            replaceTargets(transitionSet, views, newViews);
        }
    }

    @Override
    public final Object wrapInSet(Object transition) {
        if (transition == null) {
            return null;
        }

        AnimatedViewSet transitionSet = new AnimatedViewSet();
        transitionSet.addTransition((AnimatedView) transition);

        return transitionSet;
    }
}
