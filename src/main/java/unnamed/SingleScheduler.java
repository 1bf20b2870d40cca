/*
 * Scheduler that runs its tasks on a ScheduledExecutorService with one core thread, created in the
 * constructor. Direct tasks are wrapped so the returned Disposable holds the executor's Future.
 * When the executor rejects work, the exception is logged and UnitValue.INSTANCE is returned.
 * Workers from createWorker share the same executor.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler extends BaseTracker {


  /**
   * Created and shut down at once at class load, so any task submitted to it is rejected.
   */
  public static final ScheduledExecutorService SHUTDOWN_EXECUTOR;

  static {
    SHUTDOWN_EXECUTOR = Executors.newScheduledThreadPool(0);
    SHUTDOWN_EXECUTOR.shutdown();
  }

  public static final NamedThreadFactory SINGLE_THREAD_FACTORY;

  public final AtomicReference<ScheduledExecutorService> executor;

  /**
   * Creates a scheduler backed by a single-threaded scheduled Executor that is started immediately.
   */
  public SingleScheduler() {
    executor = new AtomicReference<ScheduledExecutorService>();
    boolean purgeEnabled = SchedulerPools.purgeEnabled;
    ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, SINGLE_THREAD_FACTORY);
    if (SchedulerPools.purgeEnabled && exec instanceof ScheduledThreadPoolExecutor) {
      ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) exec;
      SchedulerPools.pools.put(poolExecutor, exec);
    }
    executor.lazySet(exec);
  }

  static {
    // Static blocks run in textual order at class initialisation, before any constructor, so the
    // factory is set before the constructor uses it. The priority comes from the system property
    // rx2.single-priority and is clamped to 1..10; for example 15 becomes 10, and the default is
    // 5.
    SINGLE_THREAD_FACTORY =
      new NamedThreadFactory("RxSingleScheduler", Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx2.single-priority", Thread.NORM_PRIORITY))), true);
  }

  @Override
  public PeriodicScheduler createWorker() {
    return new SingleThreadWorker(executor.get());
  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
  @Override
  public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    ScheduledRunnable task = new ScheduledRunnable(run);
    Future<?> future;
    try {
      // A delay of zero or less submits the task for immediate execution.
      if (delay <= 0) {
        future = executor.get().submit(task);
      } else {
        future = executor.get().schedule(task, delay, unit);
      }
      task.setFuture(future);
      return task;
    } catch (RejectedExecutionException ex) {
      ErrorLogger.log(ex);
      return UnitValue.INSTANCE;
    }
  }

  /**
   * Schedules the specified {@code run} task according to a given {@code period}.
   *
   * @param run    the task to execute
   * @param initialDelay  the time to delay first execution
   * @param period the period between successive executions
   * @param unit   the time unit
   * @return a {@link Disposable} that allows cancelling the execution of the task.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  @Override
  public Disposable schedulePeriodicallyDirect(Runnable run,long initialDelay, long period, TimeUnit unit) {
    // scheduleAtFixedRate throws IllegalArgumentException for a non-positive period, so such
    // requests go through PeriodicDirectTask, which is given the executor and started with submit
    // or schedule.
    if (period <= 0) {
      ScheduledExecutorService exec = executor.get();
      PeriodicDirectTask sr = new PeriodicDirectTask(run, exec);
      Future<?> f;
      try {
        if (initialDelay <= 0) {
          f = exec.submit(sr);
        } else {
          f = exec.schedule(sr, initialDelay, unit);
        }
        sr.setFuture(f);

        return sr;
      } catch (RejectedExecutionException ex) {
        ErrorLogger.log(ex);
        return UnitValue.INSTANCE;
      }
    }

    ThreadTrackingTask task = new ThreadTrackingTask(run);
    try {
      // A RejectedExecutionException thrown here, for example after the executor is shut down, is
      // logged below and the no-op Disposable is returned.
      Future<?> future = executor.get().scheduleAtFixedRate(task, initialDelay, period, unit);
      task.setFuture(future);
      return task;
    } catch (RejectedExecutionException ex) {
      ErrorLogger.log(ex);
      return UnitValue.INSTANCE;
    }
  }

}
