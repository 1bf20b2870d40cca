/*
 * Hands tasks to a TaskExecutor and records each in one of two registries, both added to
 * compositeTasks, which dispose disposes in one call. After dispose, the delayed overload returns
 * UnitValue.INSTANCE and the immediate overload does nothing.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class ScheduledWorker extends PeriodicScheduler {
   public final TaskExecutor executor;
   public final ExpiryRegistry immediateTasks;
   public final ExpiryRegistry delayedTasks;
   public final ExpiryRegistry compositeTasks;
   public volatile boolean disposed;

   public ScheduledWorker(TaskExecutor executor) {
      this.executor = executor;
      this.immediateTasks = new ExpiryRegistry(1);
      this.delayedTasks = new ExpiryRegistry(0);
      this.compositeTasks = new ExpiryRegistry(1);
      // dispose reaches the two child registries only through these additions.
      this.compositeTasks.add(this.immediateTasks);
      this.compositeTasks.add(this.delayedTasks);
   }

   public final Disposable schedule(Runnable task, long delay, TimeUnit unit) {
      if (this.disposed) {
         return UnitValue.INSTANCE;
      } else {
         return this.executor.scheduleTask(task, delay, unit, this.delayedTasks);
      }
   }

   public final void schedule(WorkerTask task) {
      if (!this.disposed) {
         // Immediate tasks take the same executor path with zero delay but are tracked apart from
         // delayed ones.
         this.executor.scheduleTask(task, 0L, TimeUnit.MILLISECONDS, this.immediateTasks);
      }
   }

   public final void dispose() {
      if (!this.disposed) {
         this.disposed = true;
         this.compositeTasks.dispose();
      }
   }

   public final boolean isDisposed() {
      return this.disposed;
   }
}
