package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalvotra.financessdk.R;
import com.sdk.finances.http.model.FpItemBean;

/**
 * Header of the older assets screen (AssetsFragment): the assets header under its older names.
 * Scrolling the header away fades its texts (applyParallax); the entrance animation brings them
 * back in.
 */
public class AssetsHeaderView extends AssetsSdkHeaderView {

    public AssetsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssetsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Binds the summary and shows its amounts. */
    public void showAssets(FpItemBean bean) {
        if (bean != null) {
            bindData(bean);
        }
        showAmounts(bean);
    }

    public void switchToNormalMode(FpItemBean bean) {
        showAmounts(bean);
    }

    public void switchToSecureMode(FpItemBean bean) {
        showHiddenAmounts(bean);
    }

    public void cancelAnimator() {
        cancelAnimation();
    }

    public void playEntranceAnimation() {
        playEntryAnimation();
    }

    public void setHeaderScale(float scale) {
        setHeadBgScale(scale);
    }

    /** percentage: how far the header has scrolled away, 0 (in place) to 1 (gone). */
    public void applyParallax(float percentage) {
        float alpha = Math.max(0f, Math.min(1f, 1f - percentage));
        View[] views = {findViewById(R.id.llAssetsLabelArea), getTextView1(), getTextView2(), getTextView3(),
                findViewById(R.id.llBottomArea)};
        for (View view : views) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }
}
