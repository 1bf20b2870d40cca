/*
 * Wraps a few Android framework calls and supplies one blocking shutdown routine, repeated as an
 * overload for each of six executor types. Each overload takes the same steps. On API levels above
 * M it skips the shared fork-join common pool, and it returns at once if the executor has already
 * terminated. Otherwise it requests an orderly shutdown and waits until termination, escalating to
 * an immediate shutdown on the first interrupt. The methods keep no state, and the calling thread
 * blocks until the executor finishes.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.PointerIcon;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.ConstrainedExecutorService;
import com.facebook.common.executors.DefaultSerialExecutorService;
import com.facebook.common.executors.HandlerExecutorServiceImpl;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class AndroidUtils {
    /**
     * Uses the two-argument Html.fromHtml, available from API 24, with 0 as the flags value.
     */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, 0);
    }

    /**
     * Looks up a platform system pointer icon by a fixed type code; PointerIcon exists from API
     * 24.
     */
    public static PointerIcon getPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }

    /**
     * Blocks until the executor terminates. The first interrupt switches to shutdownNow, yet the
     * wait continues, later interrupts are absorbed, and the interrupt flag is set again before
     * returning.
     */
    public static void awaitShutdown(TrackedExecutor executorService) {
        // Returns early only when the argument is the very same object as the shared common pool,
        // which is never shut down here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && (Object) executorService == ForkJoinPool.commonPool()) {
            return;
        }
        // An executor that has already terminated returns before shutdown, so nothing waits.
        boolean isTerminated = executorService.isTerminated();
        if (isTerminated) {
            return;
        }
        // Stops new submissions but lets queued tasks finish; the loop below waits for them.
        executorService.shutdown();
        boolean interrupted = false;
        // Each awaitTermination call waits at most one day, and the loop repeats until it reports
        // true, so there is no overall timeout.
        while (!isTerminated) {
            try {
                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                // Only the first interrupt escalates to shutdownNow; the flag records that an
                // interrupt happened.
                if (!interrupted) {
                    executorService.shutdownNow();
                    interrupted = true;
                }
            }
        }
        // Restores the interrupt status that the catch swallowed, once, after termination.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same steps as the overload above, for a SingleThreadScheduledExecutor.
     */
    public static void awaitShutdown(SingleThreadScheduledExecutor singleThreadScheduledExecutor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && (Object) singleThreadScheduledExecutor == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = singleThreadScheduledExecutor.isTerminated();
        if (isTerminated) {
            return;
        }
        singleThreadScheduledExecutor.shutdown();
        boolean interrupted = false;
        while (!isTerminated) {
            try {
                isTerminated = singleThreadScheduledExecutor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    singleThreadScheduledExecutor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same steps, for a CallerThreadExecutor.
     */
    public static void awaitShutdown(CallerThreadExecutor executor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && (Object) executor == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = executor.isTerminated();
        if (isTerminated) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!isTerminated) {
            try {
                isTerminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same steps, for a ConstrainedExecutorService.
     */
    public static void awaitShutdown(ConstrainedExecutorService executorService) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && (Object) executorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = executorService.isTerminated();
        if (isTerminated) {
            return;
        }
        executorService.shutdown();
        boolean interrupted = false;
        while (!isTerminated) {
            try {
                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executorService.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same steps, for a DefaultSerialExecutorService.
     */
    public static void awaitShutdown(DefaultSerialExecutorService executorService) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && (Object) executorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = executorService.isTerminated();
        if (isTerminated) {
            return;
        }
        executorService.shutdown();
        boolean interrupted = false;
        while (!isTerminated) {
            try {
                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executorService.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same steps, for a HandlerExecutorServiceImpl.
     */
    public static void awaitShutdown(HandlerExecutorServiceImpl executorService) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && (Object) executorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = executorService.isTerminated();
        if (isTerminated) {
            return;
        }
        executorService.shutdown();
        boolean interrupted = false;
        while (!isTerminated) {
            try {
                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executorService.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
