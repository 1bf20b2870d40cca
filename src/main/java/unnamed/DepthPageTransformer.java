/*
 * Scales and shifts ViewPager pages by their position so the centred page is full size and its
 * neighbours shrink to 90%. The padding offset, page width and maximum shift are worked out from
 * the first pager and page measured. They are then cached in fields and reused on later calls.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class DepthPageTransformer implements ViewPager.PageTransformer {
    public float maxTranslate = 0.0f;
    public float pageWidth = 0.0f;
    public float paddingOffset = 0.0f;
    public final ViewPager viewPager;

    public DepthPageTransformer(ViewPager pager) {
        this.viewPager = pager;
    }

    @Override
    public final void transformPage(View view, float position) {
        if (this.paddingOffset == 0.0f) {
            ViewPager pager = this.viewPager;
            int paddingLeft = pager.getPaddingLeft();
            int paddingRight = pager.getPaddingRight();
            // Left padding as a fraction of the content width. For example, 40 px of padding on
            // each side of a 1080 px pager gives 40/1000 = 0.04, which is subtracted from every
            // position.
            this.paddingOffset = ((float) paddingLeft) / ((float) (pager.getMeasuredWidth() - paddingLeft - paddingRight));
        }
        float offsetPosition = position - this.paddingOffset;
        if (this.pageWidth == 0.0f) {
            this.pageWidth = (float) view.getWidth();
            // Half the width lost to 0.9 scaling, so a 1000 px page gives 50 px.
            this.maxTranslate = ((this.pageWidth * (1.0f - 0.9f)) / 2.0f) * 1.0f;
        }
        // Pages one width or more to the left stay at 0.9 scale, shifted right by maxTranslate.
        if (offsetPosition <= -1.0f) {
            view.setTranslationX(this.maxTranslate + 0.0f);
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
        } else if (offsetPosition <= 1.0f) {
            // Scale runs from 1.0 at the centre to 0.9 at ±1, e.g. offsetPosition = 0.5 gives 0.95.
            float extraScale = Math.abs(1.0f - Math.abs(offsetPosition)) * (1.0f - 0.9f);
            // The shift runs against the position, so offset 0.5 with maxTranslate 50 gives -25.
            float dimensionPixelOffset = (-this.maxTranslate) * offsetPosition;
            // The 0.0f factor makes the half-width terms zero, so every branch sets the
            // translation to dimensionPixelOffset.
            if (offsetPosition <= -0.5f) {
                view.setTranslationX(((Math.abs(Math.abs(offsetPosition) - 0.5f) * 0.0f) / 0.5f) + dimensionPixelOffset);
            } else if (offsetPosition <= 0.0f) {
                view.setTranslationX(dimensionPixelOffset);
            } else if (offsetPosition >= 0.5f) {
                view.setTranslationX(dimensionPixelOffset - ((Math.abs(Math.abs(offsetPosition) - 0.5f) * 0.0f) / 0.5f));
            } else {
                view.setTranslationX(dimensionPixelOffset);
            }
            view.setScaleX(0.9f + extraScale);
            view.setScaleY(0.9f + extraScale);
        } else {
            // Pages beyond one width to the right mirror the left case, shifted left by
            // maxTranslate.
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
            view.setTranslationX(-this.maxTranslate - 0.0f);
        }
    }
}
