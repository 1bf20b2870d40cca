/*
 * Runs TaskState objects on a thread pool and tracks a batch of them as one job for an
 * ITaskManagerMaster. addTask queues each state and dispatches it at once while fewer than three
 * are counted as running. afterExecute then starts the queued state with the highest group or,
 * when none is left, ends the batch. A failed state reports its Response to the master at once,
 * while a finished batch is reset and reported once. isCancelled serves as a dispatched marker, so
 * selectNextTask never picks a state twice.
 */
package com.quarevan.financial.task;

import com.quarevan.financial.Frame;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskManager
  extends ThreadPoolExecutor
{
  /**
   * Response of the most recently finished state; replaced by a fresh one on reset.
   */
  private Response lastResponse;
  /**
   * Number of dispatch slots in use, guarded by the taskQueue lock.
   */
  private int runningCount;
  private ITaskManagerMaster master;
  private AtomicInteger running;
  private final LinkedList<TaskState> taskQueue;
  
  public TaskManager()
  {
    // With an unbounded queue, ThreadPoolExecutor adds no threads beyond its one core thread, so
    // dispatched states wait in its queue and run in turn.
    super(1, 5, 100L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    this.lastResponse = new Response();
    
    this.running = new AtomicInteger(0);
    
    this.taskQueue = new LinkedList<TaskState>();
  }
  
  public void addTask(TaskState task)
  {
    synchronized (this.taskQueue)
    {
      this.taskQueue.add(task);
      // A state at its retry limit is dispatched even when three slots are in use.
      if (task.isRetryLimitReached())
      {
        this.runningCount += 1;
        this.running.set(1);
        task.setCancelled(true);
        super.execute(task);
        return;
      }
      // at most three tasks run at the same time
      if (this.runningCount >= 3) {
        return;
      }
      this.runningCount += 1;
      this.running.set(1);
    }
    // Marks the state as dispatched so selectNextTask skips it.
    task.setCancelled(true);
    super.execute(task);
  }
  
  @Override
  protected void beforeExecute(Thread t, Runnable r)
  {
    super.beforeExecute(t, r);
    if ((this.master != null) && ((r instanceof TaskState))) {
      this.master.onMessage(((TaskState)r).getTaskName());
    }
  }
  
  @Override
  protected void afterExecute(Runnable r, Throwable t)
  {
    super.afterExecute(r, t);
    Runnable nextTask = null;
    synchronized (this.taskQueue)
    {
      if ((r instanceof TaskState)) {
        this.lastResponse = ((TaskState)r).getResponse();
      }
      // A failure is reported at once, and no further queued state is started.
      if (!this.lastResponse.isSucceed())
      {
        notifyMaster(this.lastResponse.copy());
      }
      else if ((!(r instanceof TaskState)) || this.taskQueue.contains(r))
      {
        // A state dropped by cancelAll() no longer holds a slot and is not counted here.
        nextTask = selectNextTask(this.taskQueue);
        if (nextTask != null)
        {
          super.execute(nextTask);
        }
        else
        {
          this.runningCount -= 1;
          if (this.runningCount <= 0) {
            finish(this.lastResponse.copy());
          }
        }
      }
    }
  }
  
  /**
   * Picks the undispatched state with the largest group, keeping the earliest on ties: groups 2,
   * 5, 5 give the first 5.
   */
  private static Runnable selectNextTask(LinkedList<TaskState> tasks)
  {
    if ((tasks != null) && (tasks.size() > 0))
    {
      TaskState selectState = null;
      for (TaskState state : tasks) {
        if (!state.isCancelled()) {
          if (selectState == null)
          {
            selectState = state;
          }
          else
          {
            TaskState tempState;
            if (state.getTask().getGroup() <= selectState.getTask().getGroup()) {
              tempState = selectState;
            } else {
              tempState = state;
            }
            selectState = tempState;
          }
        }
      }
      if (selectState != null)
      {
        selectState.setCancelled(true);
        return selectState;
      }
    }
    return null;
  }
  
  private void finish(Response response)
  {
    reset();
    notifyMaster(response);
  }
  
  private void notifyMaster(Response response)
  {
    if (this.master != null)
    {
      Frame.log("TaskManager", 
        "task manager cleanUp !!! isSucceed = " + response.isSucceed());
      this.master.onTaskFinished(response);
    }
  }
  
  public boolean isRunning()
  {
    return this.running.get() == 1;
  }
  
  private void reset()
  {
    this.taskQueue.clear();
    this.runningCount = 0;
    this.lastResponse = new Response();
    this.running.set(0);
  }
  
  public void setMaster(ITaskManagerMaster master)
  {
    this.master = master;
  }
  
  /**
   * Acts only while running. It aborts every queued state, resets counters and queue, and drops
   * states still waiting in the executor's own queue.
   */
  public void cancelAll()
  {
    if (isRunning()) {
      synchronized (this.taskQueue)
      {
        for (TaskState state : this.taskQueue) {
          state.abort();
        }
        reset();
      }
      getQueue().clear();
    }
  }
}
