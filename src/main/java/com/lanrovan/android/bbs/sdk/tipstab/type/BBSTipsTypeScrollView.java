/*
 * A horizontal scroll view whose first child is a row of tabs. It reports every scroll change to
 * an optional synchronizer and can centre a given tab. scrollToPosition animates from the current
 * offset to the tab's centred offset over 300 ms with a fast-out-slow-in curve. When the view
 * isn't attached or laid out, it jumps there directly. setScrollPosition ignores requests while
 * that animation is running.
 */
package com.lanrovan.android.bbs.sdk.tipstab.type;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class BBSTipsTypeScrollView extends HorizontalScrollView {
    private BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer;

    public BBSTipsTypeScrollView(Context context) {
        this(context, null);
    }

    public BBSTipsTypeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSTipsTypeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The synchronizer is null until setSynchronizer is called, so scrolls before then are not
        // reported.
        if (synchronizer != null) {
            synchronizer.onScrollChanged(this, l, t);
        }
    }

    public BBSTipsTabTypeHolder.CoordinateSynchronizer getSynchronizer() {
        return synchronizer;
    }

    public void setSynchronizer(BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        // attach is called immediately, so the synchronizer passed here must not be null.
        this.synchronizer.attach(this);
    }


    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    private final int animationDuration = 300;

    public void scrollToPosition(int position) {
        // Cancels any scroll animation still running, so the new scroll starts from the current
        // offset.
        clearAnimation();
        if (position == -1) {
            return;
        }
        // When there is no window or the view isn't laid out yet, it scrolls directly with no
        // animation.
        if (getWindowToken() == null || !ViewCompat.isLaidOut(this)) {
            setScrollPosition(position, 0f);
            return;
        }
        final int from = getScrollX();
        final int to = getScrollForPosition(position, 0f);
        if (from != to) {
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    final float value = lerp(from, to, interpolatedTime);
                    // lerp maps the eased fraction to an offset. For example, from 0 to 400 at
                    // fraction 0.5 gives 200.
                    scrollTo((int) value, 0);
                }
            };

            animation.setInterpolator(interpolator);
            animation.setDuration(animationDuration);
            startAnimation(animation);
        }
    }

    private static boolean isAnimating(Animation animation) {
        return animation != null && animation.hasStarted() && !animation.hasEnded();
    }

    public void setScrollPosition(int position, float positionOffset) {
        if (isAnimating(getAnimation())) {
            return;
        }
        // Indexes outside the tab row are ignored. The first child must be a ViewGroup, or the
        // cast throws.
        if (position < 0 || position >= ((ViewGroup) getChildAt(0)).getChildCount()) {
            return;
        }
        scrollTo(getScrollForPosition(position, positionOffset), 0);
    }

    private int getScrollForPosition(int tabIndex, float positionOffset) {
        final View selectedTitle = ((ViewGroup) getChildAt(0)).getChildAt(tabIndex);
        if (selectedTitle == null) {
            return getScrollX();
        }
        final View nextTitle = tabIndex + 1 < ((ViewGroup) getChildAt(0)).getChildCount()
                    ? ((ViewGroup) getChildAt(0)).getChildAt(tabIndex + 1)
                    : null;
        final int selectedWidth = selectedTitle != null ? selectedTitle.getWidth() : 0;
        final int nextWidth = nextTitle != null ? nextTitle.getWidth() : 0;
        // This offset centres the tab. With left 300, width 100, view width 400 and offset 0, the
        // result is 300 + 50 - 200 = 150. A positive offset moves further right by half the two
        // tabs' combined width times the offset. HorizontalScrollView.scrollTo clamps negative or
        // too-large results.
        final int scrollBase = (int) (selectedTitle.getLeft() +
                (selectedWidth + nextWidth) * positionOffset * 0.5f + selectedTitle.getWidth() * 0.5f
                 - getWidth() * 0.5f);
        return scrollBase;
    }
    static float lerp(float startValue, float endValue, float fraction) {
        return startValue + fraction * (endValue - startValue);
    }

}
