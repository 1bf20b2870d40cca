/*
 * Static helpers that shut down an executor and block until it terminates, plus lookups for the
 * ICU UTC time zone and a package's uid. The three shutdown methods share one pattern. They return
 * at once for the common ForkJoinPool on SDK above M, or for a pool that has already terminated.
 * Otherwise they call shutdown and wait in one-day slices, escalate to shutdownNow on the first
 * interrupt, and restore the interrupt flag before returning.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.icu.util.TimeZone;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorUtils {

  public static void shutdownScheduledAndAwait(ExecutorService executorService) {
    // The SDK check comes first because ForkJoinPool.commonPool exists only from API 24. Shutdown
    // has no effect on the common pool, so waiting on it would not end.
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executorService == ForkJoinPool.commonPool()){
      return;
    }
    // The caller must pass a ThreadPoolExecutor, and the cast below narrows further to
    // ScheduledThreadPoolExecutor; other executors throw ClassCastException.
    final ThreadPoolExecutor executor = (ThreadPoolExecutor) executorService;
    boolean terminated = executor.isTerminated();
    if(terminated) return;

    ScheduledThreadPoolExecutor scheduledExecutor = (ScheduledThreadPoolExecutor) executorService;
    scheduledExecutor.shutdown();
    boolean interrupted = false;
    while (!terminated) {
      try {
        // awaitTermination returns false on timeout, so the loop keeps waiting until the executor
        // really terminates.
        terminated = executor.awaitTermination(1, TimeUnit.DAYS);
      } catch (InterruptedException exception) {
        // Only the first interrupt triggers shutdownNow; later interrupts just resume waiting.
        if (!interrupted) {
          scheduledExecutor.shutdownNow();
          interrupted = true;
        }
      }
    }
    if (interrupted) {
      // Catching InterruptedException cleared the thread's flag, so it is set again for the
      // caller.
      Thread.currentThread().interrupt();
    }
  }

  public static void shutdownAndAwait(ExecutorService executorService) {
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executorService == ForkJoinPool.commonPool()){
      return;
    }
    final ThreadPoolExecutor executor = (ThreadPoolExecutor) executorService;
    boolean terminated = executor.isTerminated();
    if(terminated) return;

    executor.shutdown();
    boolean interrupted = false;
    while (!terminated) {
      try {
        terminated = executor.awaitTermination(1, TimeUnit.DAYS);
      } catch (InterruptedException exception) {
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
   * This variant uses only ExecutorService methods, so it accepts any executor without a cast.
   */
  public static void shutdownAndAwaitTermination(ExecutorService pool) {
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M && pool == ForkJoinPool.commonPool()){
      return;
    }

    boolean terminated = pool.isTerminated();
    if(terminated) return;
    pool.shutdown(); // Disable new tasks from being submitted
    boolean interrupted = false;

    while (!terminated) {
      try {
        terminated = pool.awaitTermination(1, TimeUnit.DAYS);
      } catch (InterruptedException exception) {
        if (!interrupted) {
          pool.shutdownNow();
          interrupted = true;
        }
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }


  /**
   *  The TimeZone is UTC.
   * @return The TimeZone.
   */
  public static TimeZone getUtcTimeZone() {
    return TimeZone.getTimeZone("UTC");
  }


  public static int getUid(PackageManager pm, String packageName)
          throws PackageManager.NameNotFoundException {
    // Passes flags 0 and throws NameNotFoundException when the package is not installed.
    return pm.getPackageUid(packageName, 0);
  }

}
