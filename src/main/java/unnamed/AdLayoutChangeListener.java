/*
 * Re-runs the activity's ad sizing for a given ad view and close view whenever the observed view's
 * width or height changes.
 */
package unnamed;

import android.view.View;

import com.quarevan.financial.activity.SingleImageAdActivity;

public final class AdLayoutChangeListener implements View.OnLayoutChangeListener {
    public final SingleImageAdActivity activity;

    public final View adView;
    public final View closeView;

    public AdLayoutChangeListener(SingleImageAdActivity activity, View adView,
                                     View closeView) {
        this.activity = activity;
        this.adView = adView;
        this.closeView = closeView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        // Only size counts, not position: a move from left 10, right 110 to left 0, right 100
        // keeps the width at 100, so the resize is skipped.
        if (right - left != oldRight - oldLeft
                || bottom - top != oldBottom - oldTop) {
            activity.layoutAdSize(adView, closeView);
        }
    }
}
