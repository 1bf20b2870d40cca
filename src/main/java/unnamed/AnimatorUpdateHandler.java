package unnamed;

import android.animation.ValueAnimator;

import com.megvii.megcard.demo.activity.MegCardDetectActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
        switch (mode) {
            case 0: {
                // Mode 0 expects a Float from 0 to 1; e.g. 0.5 gives alpha (int)127.5 = 127 on
                // both layers.
                int alpha = (int) ((Float) animator.getAnimatedValue() * 255.0F);
                FadingIndicator indicator = (FadingIndicator) target;
                indicator.firstLayer.setAlpha(alpha);
                indicator.secondLayer.setAlpha(alpha);
                indicator.view.invalidate();
                return;
            }
            case 1: {
                float ratio = (Float) animator.getAnimatedValue();
                MegCardDetectActivity cardDetectActivity = (MegCardDetectActivity) target;
                // Only the guide line for the current orientation moves.
                if (cardDetectActivity.isVertical) {
                    cardDetectActivity.guideView.setLineRatio(ratio);
                } else {
                    cardDetectActivity.guideViewH.setLineRatio(ratio);
                }
                return;
            }
            case 2: {
                SmartRefreshLayout layout = (SmartRefreshLayout) target;
                // Mode 2 updates only while I0 is set. The value must be an Integer.
                if (layout.I0 != null) {
                    layout.v0.v((Integer) animator.getAnimatedValue(), false);
                }
                return;
            }
            // The default mode uses the other SmartRefreshLayout package and applies the value
            // unconditionally.
            default:
                ((com.scwang.smart.refresh.layout.SmartRefreshLayout) target).y0
                        .v((Integer) animator.getAnimatedValue(), false);
                return;
        }
    }
}
