package com.lanrovan.android.creditguardsdk.network.task;

import java.util.List;

public abstract interface AccIdsTask$OnGetAccIdsFinishListener
{
  /**
   * Gets the same list saved under key "8", and only when its joined form is non-empty.
   */
  public abstract void onAccIdsFinished(List<Long> accIds);
}
