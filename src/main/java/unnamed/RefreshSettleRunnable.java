/*
 * Finishes a load on a SmartRefreshLayout in up to two runs on the layout's handler, with step
 * selecting the run. The first run either resets A0, cuts short a running animator, or, while z0
 * is Loading and u0 and v0 are set, passes LoadFinish to p and reposts itself. It ends with
 * r(true) when finishAfter is set. The second run asks u0.c for a duration and, if it is below
 * Integer.MAX_VALUE, passes synthetic touch events to the layout helpers before posting a
 * RefreshFinishTask.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Runs twice for a finished load: the first run may switch state and re-post itself after
 * delayMillis; the second schedules a RefreshFinishTask.
 */
public final class RefreshSettleRunnable implements Runnable {
    public final boolean finishAfter;
    public final int delayMillis;
    public final boolean reverse;
    public final SmartRefreshLayout layout;
    /**
     * 0 on the first run; raised once before reposting, so the repost takes the second branch.
     */
    public int step;

    public RefreshSettleRunnable(SmartRefreshLayout layout, int delayMillis, boolean finishAfter, boolean reverse) {
        this.layout = layout;
        this.delayMillis = delayMillis;
        this.finishAfter = finishAfter;
        this.reverse = reverse;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (step == 0) {
            SmartRefreshLayout layout = this.layout;
            Handler handler = layout.x0;
            int delayMillis = this.delayMillis;
            // When z0 is None and A0 is Loading, A0 is reset to None and nothing else changes
            // before the finishAfter check.
            if (layout.z0 == RefreshState2.None && layout.A0 == RefreshState2.Loading) {
                layout.A0 = RefreshState2.None;
            } else {
                ValueAnimator animator = layout.I0;
                // The animator is stopped only while z0 is a footer state that is dragging or
                // LoadReleased. p then receives None when y0.r(0) is null, otherwise
                // PullUpCanceled.
                if (animator != null && (layout.z0.isDragging || layout.z0 == RefreshState2.LoadReleased) && layout.z0.isFooter) {
                    animator.setDuration(0);
                    layout.I0.cancel();
                    layout.I0 = null;
                    if (layout.y0.r(0) == null) {
                        layout.p(RefreshState2.None);
                    } else {
                        layout.p(RefreshState2.PullUpCanceled);
                    }
                } else if (layout.z0 == RefreshState2.Loading && layout.u0 != null && layout.v0 != null) {
                    // The only repost path. step rises first so the next run goes to the second
                    // branch, and the return skips r(true) until that run.
                    step++;
                    handler.postDelayed(this, delayMillis);
                    layout.p(RefreshState2.LoadFinish);
                    return;
                }
            }
            if (finishAfter) {
                layout.r(true);
            }
            return;
        }
        SmartRefreshLayout layout = this.layout;
        Handler handler = layout.x0;
        boolean finishAfter = this.finishAfter;
        int duration = layout.u0.c(layout, reverse);
        // A duration of Integer.MAX_VALUE from c means no finish task is posted.
        if (duration < Integer.MAX_VALUE) {
            // Nonzero only when finishAfter and H are set, b is negative and v0.a() is true. For
            // example, b = -300 and k0 = 200 give max(-300, -200) = -200, so offset is -100.
            int maxDragHeight = finishAfter && layout.H && layout.b < 0 && layout.v0.a() ? Math.max(layout.b, -layout.k0) : 0;
            int offset = layout.b - maxDragHeight;
            // All synthetic events share one timestamp. A down and a move go to d and e when n is
            // set, and an up goes to f when e0 is set. Each flag is cleared after use.
            if (layout.n || layout.e0) {
                long time = SystemClock.uptimeMillis();
                if (layout.n) {
                    layout.i = layout.k;
                    layout.d = layout.b - offset;
                    layout.n = false;
                    SmartRefreshLayout.d(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, layout.j, layout.k + (layout.G ? offset : 0) + layout.a * 2, 0));
                    SmartRefreshLayout.e(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, layout.j, layout.k + (layout.G ? offset : 0), 0));
                }
                if (layout.e0) {
                    layout.d0 = 0;
                    SmartRefreshLayout.f(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, layout.j, layout.k, 0));
                    layout.e0 = false;
                    layout.d = 0;
                }
            }
            // The task waits for the duration only when b is negative; otherwise it runs at once.
            // It receives offset, 4 and this runnable.
            handler.postDelayed(new RefreshFinishTask(offset, 4, this), layout.b < 0 ? duration : 0);
        }
    }
}
