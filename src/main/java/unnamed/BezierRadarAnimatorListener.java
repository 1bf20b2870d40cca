/*
 * Animation update listener that copies a ValueAnimator's current value into one BezierRadarHeader
 * field, chosen by the type byte fixed at construction. It then invalidates the header so it
 * redraws with the new value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.header.BezierRadarHeader;

/**
 * 雷达动画监听
 */
public final class BezierRadarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BezierRadarHeader header;
    public final byte type;

    public BezierRadarAnimatorListener(BezierRadarHeader header, byte type) {
        this.header = header;
        this.type = type;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte type = this.type;

        if (type == 0) {
            this.header.w = (Float) animation.getAnimatedValue();
        } else if (1 == type) {
            // Type 1 cancels its own animation once header.h is set, and returns before both the
            // field write and the redraw.
            if (this.header.h) {
                animation.cancel();
                return;
            }
            // Integer division halves the animated value, so 121 is stored as 60.
            this.header.m = (Integer) animation.getAnimatedValue() / 2;
        } else if (2 == type) {
            this.header.p = (Float) animation.getAnimatedValue();
        } else if (3 == type) {
            this.header.s = (Float) animation.getAnimatedValue();
        } else if (4 == type) {
            this.header.t = (Integer) animation.getAnimatedValue();
        }

        this.header.invalidate();
    }
}
