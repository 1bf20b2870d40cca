package com.lanrovan.android.creditguardsdk.network.task;

public abstract interface CacheManagerTask$OnReadFinishListener<T>
{
  /**
   * Runs on the main thread. data is null when the read was skipped or failed, and also after a
   * save.
   */
  public abstract void onReadFinished(T data);
}
