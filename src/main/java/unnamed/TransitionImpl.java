/*
 * Adapts the platform android.transition classes to TransitionHelper's untyped API: each Object
 * argument is cast to Transition or TransitionSet, and many methods do nothing or return null on
 * null. Target editing recurses through TransitionSet children and skips any leaf that hasTargets
 * reports as targeting by id, name or type. The merge methods build new sets rather than editing
 * their inputs.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class TransitionImpl extends TransitionHelper {

    @Override
    public void setEpicenterRect(Object transition, Rect epicenter) {
        // A null transition is ignored; the given rect is handed to the callback as is.
        if (transition != null) {
            ((Transition) transition)
                    .setEpicenterCallback(new RectEpicenterCallback(1, epicenter));
        }
    }

    @Override
    public void setEpicenterFromView(View view, Object transition) {
        if (view != null) {
            Transition transition2 = (Transition) transition;
            // A fresh rect is filled once with the view's bounds, so the epicenter is taken at
            // this moment.
            Rect epicenter = new Rect();
            TransitionHelper.getViewBounds(view, epicenter);
            transition2.setEpicenterCallback(new RectEpicenterCallback(0, epicenter));
        }
    }

    @Override
    public boolean isTransition(Object transition) {
        return transition instanceof Transition;
    }

    @Override
    public Object cloneTransition(Object transition) {
        if (transition == null) {
            return null;
        }
        return ((Transition) transition).clone();
    }

    @Override
    public Object wrapInSet(Object transition) {
        if (transition == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) transition);
        return transitionSet;
    }

    @Override
    public Object mergeSequential(Object transition1, Object transition2, Object transition3) {
        Transition transition = (Transition) transition1;
        Transition transition22 = (Transition) transition2;
        Transition transition33 = (Transition) transition3;
        // When the first two are present they run one after another; if only one is present it is
        // used alone, e.g. (null, B) gives B and (A, null) keeps A.
        if (transition != null && transition22 != null) {
            transition = new TransitionSet()
                    .addTransition(transition).addTransition(transition22).setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        } else if (transition == null) {
            transition = transition22;
        }
        // A third transition is joined to that result in a new set with the default together
        // ordering, so it runs alongside: (A, B, C) becomes a set of [A then B, C]; if all three
        // are null the result is null.
        if (transition33 != null) {
            TransitionSet transitionSet = new TransitionSet();
            if (transition != null) {
                transitionSet.addTransition(transition);
            }
            transitionSet.addTransition(transition33);
            return transitionSet;
        }
        return transition;
    }

    @Override
    public Object mergeTogether(Object transition1, Object obj, Object obj2) {
        // Always returns a set, an empty one when all three are null, unlike mergeSequential.
        TransitionSet transitionSet = new TransitionSet();
        if (transition1 != null) {
            transitionSet.addTransition((Transition) transition1);
        }
        if (obj != null) {
            transitionSet.addTransition((Transition) obj);
        }
        if (obj2 != null) {
            transitionSet.addTransition((Transition) obj2);
        }
        return transitionSet;
    }

    @Override
    public void addTargets(Object transition, ArrayList views) {
        Transition transition2 = (Transition) transition;
        int i = 0;
        if (transition2 != null) {
            boolean b = transition2 instanceof TransitionSet;
            if (b) {
                TransitionSet transitionSet = (TransitionSet) transition2;
                int transitionCount = transitionSet.getTransitionCount();
                while (i < transitionCount) {
                    addTargets(transitionSet.getTransitionAt(i), views);
                    i++;
                }
            } else {
                // Only a leaf with no id, name, type or view targets receives the views; one that
                // already targets something is left as is.
                boolean targeted = hasTargets(transition2);
                if (!targeted) {
                    List<View> targets = transition2.getTargets();
                    if (TransitionHelper.isNullOrEmpty(targets)) {
                        int size = views.size();
                        while (i < size) {
                            transition2.addTarget((View) views.get(i));
                            i++;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setTargetsAndReplace(Object transitionSet, ArrayList view,
            ArrayList targets) {
        // Cast to TransitionSet, so a plain Transition throws ClassCastException. The set's own
        // target list is edited in place, then children are replaced recursively with view as the
        // old list and targets as the new one.
        Transition set = (TransitionSet) transitionSet;
        if (set != null) {
            set.getTargets().clear();
            set.getTargets().addAll(targets);
            replaceTargets(set, view, targets);
        }
    }

    @Override
    public void setupSharedListener(Object transition, Object first, ArrayList firstViews,
            Object second, ArrayList secondViews, Object third, ArrayList thirdViews) {
        ((Transition) transition)
                .addListener(new SharedTargetListener(this, first, firstViews, second, secondViews, third, thirdViews));
    }

    @Override
    public void addTransitionListener(Object transition, View view, ArrayList views) {
        Transition objectTransition = (Transition) transition;
        objectTransition.addListener(new ViewTargetListener(view, views));
    }

    @Override
    public void addTarget2(View view, Object transtion) {
        if (transtion != null) {
            ((Transition) transtion).addTarget(view);
        }
    }

    @Override
    public void removeTarget2(View view, Object transition) {
        if (transition != null) {
            ((Transition) transition).removeTarget(view);
        }
    }

    @Override
    public void beginDelayedTransition(ViewGroup scene, Object transition) {
        // The cast passes null through, and the platform then uses its default transition.
        TransitionManager.beginDelayedTransition(scene, (Transition) transition);
    }

    @Override
    public void replaceTargetsWithView(Object obj, View view, ArrayList views) {
        // obj must be a TransitionSet; its own targets become every view addViewHierarchy collects
        // from each list entry, plus view itself.
        List<View> targets = ((TransitionSet) obj).getTargets();
        targets.clear();
        int size = views.size();
        for (int i = 0; i < size; i++) {
            addViewHierarchy((View) views.get(i), targets);
        }
        targets.add(view);
        // view is also appended to the caller's list, which addTargets then pushes into leaves
        // that have no targets.
        views.add(view);
        addTargets(obj, views);
    }

    @Override
    public void replaceTargets(Object transition, ArrayList view, ArrayList targets) {
        Transition transitionObj = (Transition) transition;
        if (transitionObj instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transitionObj;
            int count = set.getTransitionCount();

            for (int i = 0; i < count; i++) {
                replaceTargets(set.getTransitionAt(i), view, targets);
            }
            return;
        }

        boolean hasTargets = hasTargets(transitionObj);
        if (!hasTargets) {
            List<View> currentTargets = transitionObj.getTargets();
            // A leaf is changed only when its targets match the old list exactly as a set of the
            // same size; e.g. leaf [v1, v2] with old list [v2, v1] qualifies, leaf [v1] does not.
            if (currentTargets != null && currentTargets.size() == view.size() && currentTargets.containsAll(view)) {
                int count;
                // A null new list means the matched old targets are only removed.
                if (targets == null) {
                    count = 0;
                } else {
                    count = targets.size();
                }
                for (int i = 0; i < count; i++) {
                    transitionObj.addTarget((View) targets.get(i));
                }
                for (int i = view.size() - 1; i >= 0; i--) {
                    transitionObj.removeTarget((View) view.get(i));
                }
            }
        }
    }

    /**
     * True when any id, name or type targets exist; addTargets and replaceTargets leave such
     * transitions untouched.
     */
    public static boolean hasTargets(Transition transition) {
        return !TransitionHelper.isNullOrEmpty(transition.getTargetIds())
                || !TransitionHelper.isNullOrEmpty(transition.getTargetNames())
                || !TransitionHelper.isNullOrEmpty(transition.getTargetTypes());
    }
}
