/*
 * Owns an optional single-thread scheduled executor that runs a DispatchRunnable repeatedly at a
 * fixed delay, alongside a concurrent queue and a composite of subscriptions. close stops the
 * schedule, shuts the executor down and then unsubscribes everything.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskHolder {
  public final long intervalNanos;
  public final ScheduledFuture future;
  public final ConcurrentLinkedQueue queue;
  public final ThreadFactory threadFactory;
  public final CompositeSubscription2 subscriptions;
  public final ScheduledExecutorService executor;

  public ScheduledTaskHolder(WorkerThreadFactory threadFactory, long period, TimeUnit unit) {
    this.threadFactory = threadFactory;
    // A null unit means no timer: the interval is 0 and no executor or future is created. For
    // example, period 60 with TimeUnit.SECONDS gives 60,000,000,000 ns.
    this.intervalNanos = unit != null ? unit.toNanos(period) : 0L;
    this.queue = new ConcurrentLinkedQueue<>();
    this.subscriptions = new CompositeSubscription2();
    if (unit != null) {
      // The executor's threads come from a NamedThreadFactory that wraps the given factory.
      ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, new NamedThreadFactory(threadFactory));
      ExecutorUtils.prepare(executor);
      // The first run waits one full interval, and each later run starts one interval after the
      // previous one ends. A period of 0 or less with a non-null unit makes scheduleWithFixedDelay
      // throw IllegalArgumentException.
      ScheduledFuture future = executor.scheduleWithFixedDelay(new DispatchRunnable(this, 3), this.intervalNanos, this.intervalNanos, TimeUnit.NANOSECONDS);
      this.executor = executor;
      this.future = future;
    } else {
      this.executor = null;
      this.future = null;
    }
  }

  public final void close() {
    CompositeSubscription2 subscriptions = this.subscriptions;
    // cancel(true) and shutdownNow both interrupt a run in progress. The finally block still
    // unsubscribes if either of them throws.
    try {
      if (this.future != null) {
        this.future.cancel(true);
      }
      if (this.executor != null) {
        this.executor.shutdownNow();
      }
    } finally {
      subscriptions.unsubscribe();
    }
  }

}
