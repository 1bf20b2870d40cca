package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorPurgeTask implements Runnable {
   // 0 does nothing, 1 purges the registered executors, anything else purges the pending executors except 2.
   public final int kind;

   /**
    * This constructor sets kind 2, for which run() does nothing.
    */
   public ExecutorPurgeTask(DelayedPoster poster) {
      this.kind = 2;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         return;
      case 1:
         try {
            // Iterates the live key set, so shut-down executors are removed through the iterator
            // rather than the map, which avoids ConcurrentModificationException.
            Iterator iterator = ((AbstractMap)ExecutorRegistry.executorMap).keySet().iterator();

            while(iterator.hasNext()) {
               ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor)iterator.next();
               if(!executor.isShutdown()) {
                  executor.purge();
               } else {
                  iterator.remove();
               }
            }

            return;
         } catch (Throwable error) {
            AppUtils2.rethrowFatal(error);
            ApiFactory2.reportError(error);
            return;
         }
      default:
         // The keys are copied first, so removing from the map inside the loop does not disturb
         // the iteration.
         ArrayList executors = new ArrayList(((AbstractMap)PendingExecutorRegistry.pendingExecutors).keySet());
         int i = 0;

         for(int size = executors.size(); i < size; ++i) {
            ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor)executors.get(i);
            if(executor.isShutdown()) {
               PendingExecutorRegistry.pendingExecutors.remove(executor);
            } else {
               executor.purge();
            }
         }
      case 2:
      }
   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 0:
         return "EmptyRunnable";
      default:
         return super.toString();
      }
   }

   public ExecutorPurgeTask(int kind) {
      this.kind = kind;
   }
}
