/*
 * Copies an animator's current value into one of the progress bar's two paints, so an animated
 * colour change appears on the next draw. Type 0 drives firstPaint and any other type drives
 * secondPaint.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.quarevan.financial.widget.loading.DotProgressBar;

public final class DotProgressBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final DotProgressBar progressBar;

    public DotProgressBarColorListener(DotProgressBar dotProgressBar, int i) {
        this.type = i;
        this.progressBar = dotProgressBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                DotProgressBar dotProgressBar = this.progressBar;
                // The animated value is cast to Integer, so the animator must produce int values
                // such as packed colours; any other value type throws ClassCastException.
                dotProgressBar.firstPaint.setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            default:
                DotProgressBar dotProgressBar2 = this.progressBar;
                dotProgressBar2.secondPaint.setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
        }
    }
}
