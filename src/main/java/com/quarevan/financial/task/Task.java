package com.quarevan.financial.task;

import com.quarevan.financial.Frame;

/**
 * Work started by execute(): process(), then a chain of states from createState, each handed to
 * TaskProcessor, until finish.
 */
public abstract class Task implements ITask, TaskState$StateDelegate
{
  private Task parentTask;
  private boolean async;
  private int group;
  private Response response = null;
  private ITaskCallback callback = null;
  public static int defaultTimeout = 10000;
  public static int defaultRetry = 1;
  
  // 0 = idle, 1 = running, 2 = cancelled
  private int runState = 0;
  
  public Task(boolean async)
  {
    this.async = async;
  }
  
  public Task()
  {
    this(false);
  }
  
  protected String getDefaultMessage()
  {
    return Frame.getContext().getString(2131232106);
  }
  
  public int getGroup()
  {
    return this.group;
  }
  
  public Response getResponse()
  {
    return this.response;
  }
  
  public void setResponse(Response value)
  {
    this.response = value;
  }
  
  public void setCallback(ITaskCallback callback)
  {
    this.callback = callback;
  }
  
  protected void failTask()
  {
    finish();
  }
  
  /**
   * Reports at most once per run: an idle task returns early. A cancelled task (2) still reports.
   * Callbacks run outside the lock.
   */
  private void finish()
  {
    synchronized (this)
    {
      if (this.runState == 0) {
        return;
      }
      this.runState = 0;
    }
    if (this.callback != null)
    {
      if (this.response != null) {
        Frame.log("Task", "JsonContent:" + this.response.getJsonContent());
      }
      this.callback.onTaskComplete(this, this.response);
    }
    TaskProcessor.getInstance().handleTaskCompletion(this);
  }
  
  /**
   * Calls while running are ignored, and a cancelled or idle task starts again. A task that needs
   * no network finishes at once without process(); an async task runs on a new thread.
   */
  public void execute()
  {
    synchronized (this)
    {
      if (this.runState == 1) {
        return;
      }
      this.runState = 1;
    }
    if (this.response == null) {
      this.response = new Response();
    }
    if (this.callback != null) {
      this.callback.onTaskStart(this);
    }
    if (!requiresNetwork())
    {
      finish();
    }
    else if (this.async)
    {
      Thread thread = new Thread(new Runnable()
      {
        public void run()
        {
          Task.this.runProcess();
        }
      });
      thread.start();
    }
    else
    {
      runProcess();
    }
  }
  
  protected boolean handleState(TaskState prevState)
  {
    // canExecute is false while runState is 1, so this branch only finishes a task that was
    // cancelled or already idle.
    if (canExecute()) {
      finish();
    } else if ((prevState != null) && 
      (!prevState.getResponse().isSucceed()))
    {
      failTask();
      return false;
    }
    else
    {
      TaskState next = createState(prevState);
      if (next == null)
      {
        failTask();
      }
      else if (next != prevState)
      {
        // HTTP connection states go to the user queue and all others to the system queue. A state
        // equal to prevState is not queued again.
        if ((next instanceof TaskHttpConnectionState)) {
          TaskProcessor.getInstance().addUserState(next);
        } else {
          TaskProcessor.getInstance().addSystemState(next);
        }
      }
    }
    return true;
  }
  
  private void runProcess()
  {
    try
    {
      process();
    }
    finally
    {
      // Runs even if process() throws, so the first state is still requested; the exception still
      // propagates.
      handleState(null);
    }
  }
  
  protected TaskState createState(TaskState prevState)
  {
    return null;
  }
  
  protected boolean requiresNetwork()
  {
    return true;
  }
  
  /**
   * Only marks a running task; the work is not interrupted, and the next handleState call finishes
   * it.
   */
  public synchronized void cancel()
  {
    if (this.runState == 1) {
      this.runState = 2;
    }
  }
  
  @Override
  public void onStateFinished(TaskState state)
  {
    // Null or unfinished states are ignored, and a failed state fails the task.
    if ((state == null) || (!state.isDone())) {
      return;
    }
    if (state.getResponse().isSucceed()) {
      handleState(state);
    } else {
      failTask();
    }
  }
  
  protected abstract boolean process();
  
  public synchronized boolean canExecute()
  {
    return (isParentDone()) && (this.runState != 1);
  }
  
  public boolean isParentDone()
  {
    // True with no parent, or when the parent is not running and its own parents are done, checked
    // up the chain.
    return (this.parentTask == null) || (this.parentTask.canExecute());
  }
}
