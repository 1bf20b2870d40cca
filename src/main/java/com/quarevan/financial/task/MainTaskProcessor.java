package com.quarevan.financial.task;

import com.quarevan.financial.Frame;
import com.quarevan.financial.util.ErrorHandler;

import java.util.ArrayList;

/**
 * Singleton that sets itself as master of both task managers and the dispatch thread.
 */
public final class MainTaskProcessor
  implements ITaskManagerMaster
{
  private static MainTaskProcessor instance = new MainTaskProcessor();
  private ArrayList<MainTaskProcessor$TaskFactoryDelegate> factoryDelegates = new ArrayList<>();
  private ArrayList<MainTaskProcessor$TaskFactoryDelegate> pendingDelegates = new ArrayList<>();
  private TaskManager mainManager;
  private TaskManager backgroundManager;
  private DispatchTaskThread dispatchThread;
  private ITaskManagerMaster callback;

  private MainTaskProcessor() {
    this.mainManager = new TaskManager();
    this.backgroundManager = new TaskManager();
    this.dispatchThread = new DispatchTaskThread();
    this.mainManager.setMaster(this);
    this.backgroundManager.setMaster(this);
    this.dispatchThread.setMaster(this);
  }

  @Override
  public void onMessage(String message) {
    if(this.callback != null) {
      this.callback.onMessage(message);
    }

  }

  @Override
  public void onTaskFinished(Response res) {
    // Acts only once nothing is running or a response failed; a failure first aborts all remaining
    // work.
    if(!this.isBusy() || !res.isSucceed()) {
      Frame.log("TaskProcessor finish", "res.isSucceed()=" + res.isSucceed());
      if(!res.isSucceed()) {
        this.abortAll();
      }

      // The callback is used once and cleared after it gets a result.
      if(this.callback != null) {
        this.callback.onTaskFinished(res);
        this.callback = null;
      }

      this.dispatchFactoryCallbacks(res);
      this.reset();
    }

  }

  private void reset() {
  }

  /**
   * The background manager does not count toward busy.
   */
  public boolean isBusy() {
    return this.mainManager.isRunning() || this.dispatchThread.isDispatching();
  }

  public void abortAll() {
    this.reset();
    this.dispatchThread.abort();
    this.mainManager.cancelAll();
    this.backgroundManager.cancelAll();
  }

  private static void notifyDelegates(ArrayList<MainTaskProcessor$TaskFactoryDelegate> delegates, Response res) {
    for (MainTaskProcessor$TaskFactoryDelegate delegate : delegates) {
      try {
        delegate.onFactoryResult(res);
      } catch (Exception e) {
        ErrorHandler.logError("TaskFactory callback failed!", e);
      }
    }

  }

  /**
   * A delegate that throws is logged and the rest are still called. Only factoryDelegates is
   * cleared; pendingDelegates keep their entries.
   */
  private void dispatchFactoryCallbacks(Response res) {
    synchronized(this) {
      notifyDelegates(this.factoryDelegates, res);
      notifyDelegates(this.pendingDelegates, res);
      this.factoryDelegates.clear();
    }
  }

}
