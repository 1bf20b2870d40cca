package com.lanrovan.android.bbs.lib.noprofession.utils;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Builds (does not start) view animations through three keyframes, with a duration, a start delay
 * and an optional interpolator.
 */
public class ObjectAnimatorUtils {

    public static ObjectAnimator alpha(View view, float from, float middle, float to, long duration, long delay,
                                       TimeInterpolator interpolator) {
        return build(view, "alpha", from, middle, to, duration, delay, interpolator);
    }

    public static ObjectAnimator translationY(View view, float from, float middle, float to, long duration, long delay,
                                              TimeInterpolator interpolator) {
        return build(view, "translationY", from, middle, to, duration, delay, interpolator);
    }

    public static ObjectAnimator rotation(View view, float from, float middle, float to, long duration, long delay,
                                          TimeInterpolator interpolator) {
        return build(view, "rotation", from, middle, to, duration, delay, interpolator);
    }

    private static ObjectAnimator build(View view, String property, float from, float middle, float to,
                                        long duration, long delay, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, middle, to);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }
}
