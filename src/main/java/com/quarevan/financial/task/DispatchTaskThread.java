package com.quarevan.financial.task;

import com.quarevan.financial.Frame;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Worker thread that starts itself in the constructor and runs queued tasks one at a time, each
 * only once its parent is done.
 */
public class DispatchTaskThread extends Thread {
   private ITaskManagerMaster master;
   private final LinkedBlockingQueue<Task> taskQueue;
   private Response response;
   // 0 = idle, 1 = dispatching, 2 = aborted
   private AtomicInteger state;
   // set by wakeUp(), guarded by the taskQueue monitor
   private boolean wakePending;

   public DispatchTaskThread() {
      this.taskQueue = new LinkedBlockingQueue<Task>();
      this.response = new Response();
      this.state = new AtomicInteger(0);
      this.start();
   }

   @Override
   public void run() {
      // After a task runs, the next one is looked for at once; the thread waits only when nothing
      // is ready.
      while (true) {
         synchronized (this.taskQueue) {
            this.wakePending = false;
         }
         Task task = this.takeNextTask();
         if (task != null) {
            task.execute();
            continue;
         }

         // nothing runnable: sleep until wakeUp() is called
         synchronized (this.taskQueue) {
            try {
               if (!this.wakePending) {
                  this.taskQueue.wait();
               }
            } catch (Exception e) {
            }
         }
      }
   }

   private Task takeNextTask() {
      synchronized(this) {
         // The round ends when the last response failed, the state is not dispatching, or the
         // queue is empty. && binds tighter than ||, so a null response does not end the round.
         if(this.response != null && !this.response.isSucceed() || !this.isDispatching() || this.taskQueue.size() <= 0) {
            this.finishDispatch();
            return null;
         } else {
            Iterator<Task> iterator = this.taskQueue.iterator();
            Task task;
            // Picks the first non-null queued task whose parent is done. If none is ready, returns
            // null and leaves the queue as it is.
            do {
               do {
                  if(!iterator.hasNext()) {
                     return null;
                  }
                  task = iterator.next();
               } while(task == null);
            } while(!task.isParentDone());

            this.taskQueue.remove(task);
            return task;
         }
      }
   }

   /**
    * The master gets the current response before resetQueue replaces it with a fresh one.
    */
   private void finishDispatch() {
      this.state.set(0);
      if(this.master != null) {
         this.master.onTaskFinished(this.response);
      }

      Frame.log("dispatch", "finish");
      this.resetQueue();
   }

   public void setMaster(ITaskManagerMaster value) {
      this.master = value;
   }

   private void resetQueue() {
      this.taskQueue.clear();
      this.state.set(0);
      this.response = new Response();
      Frame.log("DispatchTaskThread", "task dispatch finish !!! clean task!!!");
   }

   public boolean isDispatching() {
      return this.state.get() == 1;
   }

   /**
    * Null tasks are ignored, and so is a task whose class already has an entry in the queue.
    * Otherwise the task is queued, the state set to dispatching and the worker woken.
    */
   public void addTask(Task task) {
      synchronized(this) {
         if(task != null) {
            Iterator<Task> iterator = this.taskQueue.iterator();

            Task t;
            do {
               if(!iterator.hasNext()) {
                  this.state.set(1);
                  this.taskQueue.add(task);
                  this.wakeUp();
                  return;
               }

               t = iterator.next();
            } while(!t.getClass().equals(task.getClass()));
         }

      }
   }

   public void wakeUp() {
      synchronized(this.taskQueue) {
         this.wakePending = true;
         this.taskQueue.notifyAll();
      }
   }

   /**
    * Has effect only while dispatching: every queued task is cancelled, then the queue is cleared
    * and the state returns to idle.
    */
   public void abort() {
      if(this.isDispatching()) {
         this.state.set(2);
         synchronized(this) {
            Iterator<Task> iterator = this.taskQueue.iterator();

            while(iterator.hasNext()) {
               Task task = iterator.next();
               task.cancel();
            }

            Frame.log("dispatch", "abort");
            this.resetQueue();
         }
      }

   }
}
