/*
 * Runnable that passes its two stored views, first then second, to the activity's layoutAdSize.
 * Both mode branches do the same thing, so the value of mode makes no difference to what it does.
 */
package unnamed;

import android.view.View;

import com.quarevan.financial.activity.SingleImageAdActivity;

public final class SingleAdRunnable implements Runnable {
    public final int mode;

    public final SingleImageAdActivity activity;

    public final View firstView;
    public final View secondView;

    /**
     * view becomes the first and view2 the second argument to layoutAdSize, and the activity stays
     * referenced as long as this runnable does.
     */
    public SingleAdRunnable(final SingleImageAdActivity activity, final View view, final View view2, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.firstView = view;
        this.secondView = view2;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final View secondView = this.secondView;
        final View firstView = this.firstView;
        final SingleImageAdActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int defaultValue = SingleImageAdActivity.defaultValue;
                activity.layoutAdSize(firstView, secondView);
                break;
            }
            default: {
                int defaultValue = SingleImageAdActivity.defaultValue;
                activity.layoutAdSize(firstView, secondView);
                break;
            }
        }
    }
}
