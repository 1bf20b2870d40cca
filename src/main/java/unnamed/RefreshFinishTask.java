package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Settles the refresh layout's spinner after a finished refresh or load (library copy, moved out
 * of DeferredTask): kind 3 for SmoothScrollRunnable, kind 4 for RefreshSettleRunnable; arg is the
 * direction sign.
 */
public final class RefreshFinishTask implements Runnable {
    public final Object target;
    public final int kind;
    public final int arg;

    public RefreshFinishTask(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final int arg = this.arg;
        final Object target = this.target;
        switch (kind) {
            case 3: {
                final SmoothScrollRunnable runnable = (SmoothScrollRunnable) target;
                final SmartRefreshLayout layout = runnable.layout;
                CollapsingToolbarState updateListener;
                // Only with N set and a negative arg is a listener fetched and given a zero-range
                // update. If one exists, the spinner below is reset at once instead of animated.
                if (layout.N && arg < 0) {
                    updateListener = layout.s0.f(layout.b);
                    if (updateListener != null) {
                        updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                } else {
                    updateListener = null;
                }
                final RefreshAnimatorListener listener = new RefreshAnimatorListener(this, 2);
                final KernelHolder kernel = layout.v0;
                final int spinner = layout.b;
                Animator animator;
                // A positive spinner always animates back to 0.
                if (spinner > 0) {
                    animator = kernel.animateSpinner(0);
                } else if (updateListener == null && spinner != 0) {
                    // A negative spinner goes back to 0 unless refreshAfter and H are both set.
                    // Then it stops at -i0 if pulled beyond it; otherwise the state becomes None
                    // with no animation.
                    if (!runnable.refreshAfter || !layout.H) {
                        animator = kernel.animateSpinner(0);
                    } else {
                        final int footerOffset = -layout.i0;
                        if (spinner < footerOffset) {
                            animator = kernel.animateSpinner(footerOffset);
                        } else {
                            layout.o(LegacyRefreshState.None);
                            animator = null;
                        }
                    }
                } else {
                    // The rebound animator gets zero duration before it is cancelled, and is
                    // cleared so it is not reused.
                    final ValueAnimator reboundAnimator = layout.I0;
                    if (reboundAnimator != null) {
                        reboundAnimator.setDuration(0L);
                        layout.I0.cancel();
                        layout.I0 = null;
                    }
                    layout.v0.moveSpinner(0, false);
                    layout.v0.changeState(LegacyRefreshState.None);
                    animator = null;
                }
                // With no animator the listener is called directly with null, so its end work
                // still runs.
                if (animator != null) {
                    animator.addListener(listener);
                } else {
                    listener.onAnimationEnd(null);
                }
                return;
            }
            // Same steps as kind 3 for the other SmartRefreshLayout class, using y0, k0 and
            // finishAfter.
            case 4: {
                final RefreshSettleRunnable runnable = (RefreshSettleRunnable) target;
                final com.scwang.smart.refresh.layout.SmartRefreshLayout layout = runnable.layout;
                CollapsingToolbarState updateListener;
                if (layout.N && arg < 0) {
                    updateListener = layout.v0.g(layout.b);
                    if (updateListener != null) {
                        updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                } else {
                    updateListener = null;
                }
                final RefreshAnimatorListener listener = new RefreshAnimatorListener(this, 3);
                final ComponentHolder kernel = layout.y0;
                final int spinner = layout.b;
                Animator animator;
                if (spinner > 0) {
                    animator = kernel.animateSpinner(0);
                } else if (updateListener == null && spinner != 0) {
                    if (!runnable.finishAfter || !layout.H) {
                        animator = kernel.animateSpinner(0);
                    } else {
                        final int footerOffset = -layout.k0;
                        if (spinner < footerOffset) {
                            animator = kernel.animateSpinner(footerOffset);
                        } else {
                            layout.p(RefreshState2.None);
                            animator = null;
                        }
                    }
                } else {
                    final ValueAnimator reboundAnimator = layout.I0;
                    if (reboundAnimator != null) {
                        reboundAnimator.setDuration(0L);
                        layout.I0.cancel();
                        layout.I0 = null;
                    }
                    layout.y0.moveSpinner(0, false);
                    layout.y0.applyRefreshState(RefreshState2.None);
                    animator = null;
                }
                if (animator != null) {
                    animator.addListener(listener);
                } else {
                    listener.onAnimationEnd(null);
                }
                return;
            }
        }
    }
}
