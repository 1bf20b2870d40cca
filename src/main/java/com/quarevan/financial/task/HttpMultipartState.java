package com.quarevan.financial.task;

import com.jalvotra.financessdk.utils.SDKLog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * Connection state that sends a BaseEntity as the request body and lets the entity add its own
 * headers.
 */
public class HttpMultipartState
  extends TaskHttpConnectionState
{
  private BaseEntity entity;
  
  public HttpMultipartState(HttpTask task, TaskState$StateDelegate delegate, BaseEntity entity)
  {
    super(task, delegate);
    this.entity = entity;
  }
  
  @Override
  protected ArrayList<Header> createHeaders()
  {
    ArrayList<Header> headers = super.createHeaders();
    // Returns null when either the base headers or the entity are missing.
    if (headers == null) {
      return null;
    }
    if (this.entity == null)
    {
      SDKLog.e(getClass().getName(), "Send data but no initialized properly!");
      return null;
    }
    this.entity.buildHeaders(headers);
    return headers;
  }
  
  @Override
  protected HttpEntity createEntity()
  {
    return this.entity;
  }
}
