/*
 * Runs registered tasks on a five-thread scheduled pool, chosen by their DetailStyle value: value
 * 2 repeats every 1800000 ms (30 minutes), starting at once, and value 1 runs once each time
 * onForeground is called. The first addTask registers this object with AppLifecycleObserver, and
 * each ScheduledFuture is kept in scheduledFutures keyed by its RouteBinding.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class TaskScheduler implements ForegroundListener {
   public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);
   public final List pendingTasks = Collections.synchronizedList(new ArrayList());
   public final ConcurrentHashMap scheduledFutures = new ConcurrentHashMap();
   public boolean registered = false;
   public final ReentrantLock lock = new ReentrantLock();

   public final void addTask(TimedTask task, DetailStyle handler) {
      ReentrantLock lock = this.lock;

      try {
         lock.lock();

         // The lock is reentrant, so this nested acquire succeeds on the thread that already holds
         // it and is released by the matching unlock.
         try {
            lock.lock();
            if (!this.registered) {
               AppLifecycleObserver.INSTANCE.listeners.add(this);
               this.registered = true;
            }
         } finally {
            lock.unlock();
         }

         // A null handler throws NullPointerException here, after registration but before anything
         // is queued.
         handler.getClass();
         RouteBinding binding = new RouteBinding(new ThrottledRunnable(task), handler);
         this.pendingTasks.add(binding);
         if (handler.value == 2) {
            ScheduledFuture<?> future = executor.scheduleWithFixedDelay(new LockedTask(this, binding, 0), 0L, 1800000L, TimeUnit.MILLISECONDS);
            this.scheduledFutures.put(binding, future);
         }
      } finally {
         lock.unlock();
      }
   }

   public final void onForeground() {
      // Iterating a synchronized list requires holding its monitor, which also blocks addTask's
      // add during the walk; each call replaces the future stored earlier for the same binding.
      synchronized (this.pendingTasks) {
         Iterator iter = this.pendingTasks.iterator();

         while(iter.hasNext()) {
            RouteBinding task = (RouteBinding)iter.next();
            if (task.handler.value == 1) {
               LockedTask taskWrapper = new LockedTask(this, task, 1);
               ScheduledFuture<?> future = executor.schedule(taskWrapper, 0L, TimeUnit.MILLISECONDS);
               this.scheduledFutures.put(task, future);
            }
         }
      }

   }

   public final void onBackground() {
   }
}
