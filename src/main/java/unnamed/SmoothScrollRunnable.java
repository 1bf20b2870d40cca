/*
 * Finishes a load on a SmartRefreshLayout in up to two passes posted to the layout's handler u0.
 * The first pass (step 0) does one of three things. It resets a Loading value in x0 while w0 is
 * None, or it cancels the animator I0 and moves the layout to None or PullUpCanceled. When the
 * layout is Loading with r0 and s0 set, it instead switches to LoadFinish and reposts itself as
 * step 1. The second pass asks r0.f for a wait time, corrects the offset and replays touch events
 * for an active gesture. It then posts a RefreshFinishTask.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SmoothScrollRunnable implements Runnable {
    public final SmartRefreshLayout layout;
    public final int delay;
    public final boolean refreshAfter;
    /**
     * Starts at 0 so the first run takes the state-resolving branch; only the Loading path raises
     * it.
     */
    public int step;

    public SmoothScrollRunnable(SmartRefreshLayout smartRefreshLayout, int i, boolean z) {
        this.layout = smartRefreshLayout;
        this.delay = i;
        this.refreshAfter = z;
        this.step = 0;
    }

    @Override
    public final void run() {
        int step = this.step;
        SmartRefreshLayout smartRefreshLayout = this.layout;
        Handler handler = smartRefreshLayout.u0;
        boolean refresh = this.refreshAfter;
        if (step == 0) {
            RefreshState state = smartRefreshLayout.w0;
            RefreshState refreshState = RefreshState.None;
            if (state == refreshState && smartRefreshLayout.x0 == RefreshState.Loading) {
                smartRefreshLayout.x0 = refreshState;
            } else {
                ValueAnimator animator = smartRefreshLayout.I0;
                // The animator is cancelled only when I0 exists, the state is LoadReleased or has
                // its d flag, and it has its b flag.
                if (animator != null && (state.d || state == RefreshState.LoadReleased) && state.b) {
                    // I0 is given zero duration, cancelled, then cleared so later code sees no
                    // running animator.
                    animator.setDuration(0);
                    smartRefreshLayout.I0.cancel();
                    smartRefreshLayout.I0 = null;
                    // The result of v0.c(0) picks the target state: null gives None, anything else
                    // gives PullUpCanceled.
                    if (smartRefreshLayout.v0.c(0) == null) {
                        smartRefreshLayout.o(refreshState);
                    } else {
                        smartRefreshLayout.o(RefreshState.PullUpCanceled);
                    }
                } else if (state == RefreshState.Loading && smartRefreshLayout.r0 != null && smartRefreshLayout.s0 != null) {
                    // Raising step before reposting makes the delayed run take the second branch;
                    // the method returns without calling q.
                    this.step++;
                    handler.postDelayed(this, this.delay);
                    smartRefreshLayout.o(RefreshState.LoadFinish);
                    return;
                }
            }
            // Reached on every step-0 path except the Loading one; q(true) is called only when
            // refreshAfter was set.
            if (refresh) {
                smartRefreshLayout.q(true);
                return;
            }
            return;
        }
        // Only step 1 gets here, after step 0 has checked that r0 is not null.
        int fun = smartRefreshLayout.r0.f(smartRefreshLayout, true);
        // A result of Integer.MAX_VALUE means no finish task is posted.
        if (fun < Integer.MAX_VALUE) {
            // This needs refreshAfter, H, a negative offset b and s0.a() all to hold.
            boolean noMoreData = refresh && smartRefreshLayout.H && smartRefreshLayout.b < 0 && this.layout.s0.a();
            int currY = smartRefreshLayout.b;
            // Example: b = -200 and i0 = 150 give max(-200, -150) = -150, so currY2 = -200 + 150 =
            // -50. With b = -100 the result is 0. When noMoreData is false, currY2 equals b.
            int currY2 = currY - (noMoreData ? Math.max(currY, -smartRefreshLayout.i0) : 0);
            // Replay synthetic touch events so an ongoing drag follows the new offset
            if (smartRefreshLayout.n || smartRefreshLayout.c0) {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (smartRefreshLayout.n) {
                    smartRefreshLayout.i = smartRefreshLayout.k;
                    smartRefreshLayout.d = smartRefreshLayout.b - currY2;
                    smartRefreshLayout.n = false;
                    // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; both events share the same
                    // timestamp. When G is set, both are offset by currY2, and the down event sits
                    // 2*a further along.
                    SmartRefreshLayout.d(smartRefreshLayout, MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, smartRefreshLayout.j, smartRefreshLayout.k + (smartRefreshLayout.G ? currY2 : 0) + (smartRefreshLayout.a * 2), 0));
                    SmartRefreshLayout.e(smartRefreshLayout, MotionEvent.obtain(uptimeMillis, uptimeMillis, 2, smartRefreshLayout.j, smartRefreshLayout.k + (smartRefreshLayout.G ? currY2 : 0), 0));
                }
                // An active c0 gesture is ended with ACTION_UP (1), and the flags are reset so it
                // is not ended twice.
                if (smartRefreshLayout.c0) {
                    smartRefreshLayout.W = 0;
                    SmartRefreshLayout.f(smartRefreshLayout, MotionEvent.obtain(uptimeMillis, uptimeMillis, 1, smartRefreshLayout.j, smartRefreshLayout.k, 0));
                    smartRefreshLayout.c0 = false;
                    smartRefreshLayout.d = 0;
                }
            }
            // The finish task waits the r0.f time only while the offset is still negative;
            // otherwise it runs without delay.
            handler.postDelayed(new RefreshFinishTask(currY2, 3, this), smartRefreshLayout.b < 0 ? fun : 0);
        }
    }
}
