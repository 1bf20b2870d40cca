/*
 * Runnable that performs one of two Fragment transition calls chosen by kind, so either action can
 * be posted to run later.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentTransitionTask implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public FragmentTransitionTask(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 starts the postponed enter transition; every other value calls the start-transition
        // listener.
        switch (this.kind) {
            case 0:
                this.fragment.startPostponedEnterTransition();
                return;
            default:
                this.fragment.callStartTransitionListener();
                return;
        }
    }
}
