package com.quarevan.financial.task;

import com.quarevan.financial.Frame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonHttpTask
  extends HttpTask
{
  public abstract String getTransferSuffix();
  
  @Override
  public URI getUri()
  {
    URI uri = null;
    try
    {
      // Each subclass posts to its own path; suffix "abc" gives baseUrl + "/transfer/abc".
      uri = new URI(Frame.baseUrl + "/transfer/" + getTransferSuffix());
    }
    catch (URISyntaxException e)
    {
      e.printStackTrace();
    }
    return uri;
  }
  
  /**
   * Keeps the raw JSON first, then judges success by the "result" object. A missing "result"
   * returns false, and a failing code throws RuntimeException.
   */
  protected boolean handleJsonResult(JSONObject json)
    throws JSONException
  {
    getResponse().setJsonContent(json.toString());
    JSONObject result = json.optJSONObject("result");
    return getResponse().parseJson(result);
  }
  
  @Override
  public boolean parseResponse(ByteArrayOutputStream resultBuffer)
    throws IOException, JSONException
  {
    JSONObject json = new JSONObject(resultBuffer.toString("utf-8"));
    return handleJsonResult(json);
  }
  
  /**
   * There is only a JSON connection state and no parser state after it. Any non-null previous
   * state gives null, which ends the task through failTask.
   */
  @Override
  protected TaskState createState(TaskState prevState)
  {
    TaskJsonConnectionState connectionState;
    if (prevState == null)
    {
      connectionState = new TaskJsonConnectionState(this, this);
      onConnectionStateCreated(connectionState);
      return connectionState;
    }
    return null;
  }
}
