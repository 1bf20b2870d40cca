package com.jalvotra.financessdk.mode.remote;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands every message back to the owner's dispatchMessage on this Handler's looper thread.
 */
class AnalyticalHttpResponseHandler$ResponderHandler
  extends Handler
{
  private final AnalyticalHttpResponseHandler owner;
  
  AnalyticalHttpResponseHandler$ResponderHandler(AnalyticalHttpResponseHandler owner, Looper looper)
  {
    super(looper);
    this.owner = owner;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    this.owner.dispatchMessage(message);
  }
}
