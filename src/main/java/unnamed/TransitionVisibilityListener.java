package unnamed;

import android.view.ViewGroup;

/**
 * A transition listener that controls whether layout suppression should be enabled
 * on the hierarchy root view while the transition is running.
 */
public final class TransitionVisibilityListener extends TransitionListener {

    public boolean canceled = false;

    public final ViewGroup viewGroup;

    public TransitionVisibilityListener(ViewGroup hostView) {
        super();
        this.viewGroup = hostView;
    }

    @Override
    public void onTransitionCancel(AnimatedView transition) {
        ImageFontUtils.suppressLayout(viewGroup, false);
        canceled = true;
    }

    @Override
    public void onTransitionEnd(AnimatedView transition) {
        if (!canceled) {
            ImageFontUtils.suppressLayout(viewGroup, false);
        }
        transition.removeListener(this);
    }

    @Override
    public void onTransitionPause(AnimatedView transition) {
        ImageFontUtils.suppressLayout(viewGroup, false);
    }

    @Override
    public void onTransitionResume(AnimatedView transition) {
        ImageFontUtils.suppressLayout(viewGroup, true);
    }
}
