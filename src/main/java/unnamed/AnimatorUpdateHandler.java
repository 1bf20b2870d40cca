/*
 * Forwards each frame's float value from a ValueAnimator to the guide line of a card-detection
 * activity, choosing the vertical or horizontal guide view by the activity's isVertical flag.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.megvii.megcard.demo.activity.MegCardDetectActivity;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object target;

    public AnimatorUpdateHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int mode = this.mode;
        Object target = this.target;
        // Only mode 1 does anything; any other mode ignores every update.
        switch (mode) {
            case 1: {
                // The animator must produce Float values, because the unboxing cast throws
                // otherwise.
                float ratio = (Float) animator.getAnimatedValue();
                MegCardDetectActivity cardDetectActivity = (MegCardDetectActivity) target;
                if (cardDetectActivity.isVertical) {
                    cardDetectActivity.guideView.setLineRatio(ratio);
                } else {
                    cardDetectActivity.guideViewH.setLineRatio(ratio);
                }
                return;
            }
        }
    }
}
