package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class DepthPageTransformer implements ViewPager.PageTransformer {
    public float maxTranslate = 0.0f;
    public float pageWidth = 0.0f;
    public float paddingOffset = 0.0f;
    public final ViewPager viewPager;

    public DepthPageTransformer(ViewPager viewPager2) {
        this.viewPager = viewPager2;
    }

    @Override
    public final void transformPage(View view, float f) {
        // Computed only on the first call that yields a nonzero value; a zero result is recomputed
        // on the next call.
        if (this.paddingOffset == 0.0f) {
            ViewPager viewPager2 = this.viewPager;
            int paddingLeft = viewPager2.getPaddingLeft();
            int paddingRight = viewPager2.getPaddingRight();
            // Left padding as a fraction of the content width, e.g. 40px padding each side on
            // 1000px gives 40/920 ≈ 0.043, so the page that starts after the padding sits at
            // position 0.
            this.paddingOffset = ((float) paddingLeft) / ((float) (viewPager2.getMeasuredWidth() - paddingLeft - paddingRight));
        }
        float f2 = f - this.paddingOffset;
        if (this.pageWidth == 0.0f) {
            this.pageWidth = (float) view.getWidth();
            // Half the width lost by scaling to 0.9, e.g. a 1000px page gives 50px.
            this.maxTranslate = ((this.pageWidth * (1.0f - 0.9f)) / 2.0f) * 1.0f;
        }
        // Off-screen pages stay at 0.9 scale, shifted inward by maxTranslate to meet the in-range
        // formula at ±1.
        if (f2 <= -1.0f) {
            view.setTranslationX(this.maxTranslate + 0.0f);
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
        } else if (f2 <= 1.0f) {
            // Scale runs from 1.0 at the centre to 0.9 at ±1, e.g. f2 = 0.5 gives 0.95.
            float f4 = Math.abs(1.0f - Math.abs(f2)) * (1.0f - 0.9f);
            float dimensionPixelOffset = (-this.maxTranslate) * f2;
            if (f2 <= -0.5f) {
                view.setTranslationX(((Math.abs(Math.abs(f2) - 0.5f) * 0.0f) / 0.5f) + dimensionPixelOffset);
            } else if (f2 <= 0.0f) {
                view.setTranslationX(dimensionPixelOffset);
            } else if (f2 >= 0.5f) {
                view.setTranslationX(dimensionPixelOffset - ((Math.abs(Math.abs(f2) - 0.5f) * 0.0f) / 0.5f));
            } else {
                view.setTranslationX(dimensionPixelOffset);
            }
            view.setScaleX(0.9f + f4);
            view.setScaleY(0.9f + f4);
        } else {
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
            view.setTranslationX(-this.maxTranslate - 0.0f);
        }
    }
}
