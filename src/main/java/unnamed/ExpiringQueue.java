/*
 * Keeps EntryItem objects in a concurrent queue and, when built with a time unit, runs itself
 * every intervalNanos on a one-thread scheduled executor to remove expired entries and pass each
 * to sweeper.release. With a null unit the interval is 0 and no executor or future exists, so
 * sweeps happen only when run is called directly.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ExpiringQueue implements Runnable {

    public final long intervalNanos;
    public final ConcurrentLinkedQueue pending;
    public final ExpiryRegistry sweeper;
    public final ThreadFactory threadFactory;
    public final ScheduledExecutorService executor;
    public final ScheduledFuture future;

    public ExpiringQueue(long expireTime, TimeUnit timeUnit, ThreadFactory threadFactory) {
        // For example 60 SECONDS becomes 60,000,000,000 nanoseconds.
        intervalNanos = timeUnit != null ? timeUnit.toNanos(expireTime) : 0;
        pending = new ConcurrentLinkedQueue();
        sweeper = new ExpiryRegistry(0);
        this.threadFactory = threadFactory;
        ScheduledFuture scheduledfuture;
        ScheduledExecutorService scheduledexecutorservice;
        if (timeUnit != null) {
            scheduledexecutorservice = Executors.newScheduledThreadPool(1, ConfigStore.evictorThreadFactory);
            long interval = intervalNanos;
            // The first sweep waits one interval, and each later one starts an interval after the
            // previous sweep ends.
            scheduledfuture = scheduledexecutorservice.scheduleWithFixedDelay(this, interval, interval, TimeUnit.NANOSECONDS);
        } else {
            scheduledexecutorservice = null;
            scheduledfuture = null;
        }
        future = scheduledfuture;
        executor = scheduledexecutorservice;
    }

    @Override
    public final void run() {
        ConcurrentLinkedQueue queue = pending;
        if (!queue.isEmpty()) {
            // expirationTime must be on the System.nanoTime scale for this comparison to hold.
            long now = System.nanoTime();
            // entries are ordered by expiration time, so stop at the first one still alive
            for (Iterator iterator = queue.iterator(); iterator.hasNext();) {
                EntryItem entryitem = (EntryItem) iterator.next();
                if (entryitem.expirationTime > now) {
                    break;
                }
                // Releasing only when remove succeeds means an entry taken by another sweep is not
                // released twice.
                if (queue.remove(entryitem)) {
                    sweeper.release(entryitem);
                }
            }

        }
    }


}
