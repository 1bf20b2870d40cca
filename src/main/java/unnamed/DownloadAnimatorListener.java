/*
 * When an animation ends, sets the ENDownloadView's field a to 1 and then calls the static
 * ENDownloadView.a with that view. Both switch branches do the same work, so type does not change
 * the result.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evnotia.enviews.ENDownloadView;

public final class DownloadAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final ENDownloadView view;

    public DownloadAnimatorListener(ENDownloadView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch(this.type) {
            case 0:
                this.view.a = 1;
                ENDownloadView.a(this.view);
                break;
            default:
                this.view.a = 1;
                ENDownloadView.a(this.view);
        }

    }
}
