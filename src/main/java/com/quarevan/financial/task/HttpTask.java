package com.quarevan.financial.task;

import com.quarevan.financial.Config;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.util.NetWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task whose work is an HTTP connection state followed, on success, by an XML parser state.
 */
public abstract class HttpTask
  extends Task {
  protected TaskState createConnectionState(TaskState prevState) {
    if(prevState == null) {
      TaskHttpConnectionState connectionState = new TaskHttpConnectionState(this, this);
      onConnectionStateCreated(connectionState);
      return connectionState;
    }
    return null;
  }

  /**
   * The parser state is built only after a successful connection that left a result stream or a
   * temp file. Otherwise this returns null, and handleState fails the task.
   */
  private TaskState createXmlState(TaskHttpConnectionState connectionState) {
    if(connectionState.getResponse().isSucceed()) {
      if(connectionState.getResultStream() != null || connectionState.getTempFile() != null) {
        TaskXmlParserState state = new TaskXmlParserState(this, this);
        state.setInputStream(connectionState.getResultStream());
        state.setInputFile(connectionState.getTempFile());
        onXmlStateCreated(state);
        return state;
      }
    }
    return null;
  }

  protected void onXmlStateCreated(TaskXmlParserState state) {}

  protected void onConnectionStateCreated(TaskHttpConnectionState state) {}

  public String getRequestKey(byte[] postData) {
    return this.getTaskKey();
  }

  /**
   * Returns null when the base URL does not form a valid URI.
   */
  public URI getUri() {
    URI uri = null;

    try {
      uri = new URI(Frame.baseUrl + "/transfer");
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }

    return uri;
  }

  public abstract String getTaskKey();

  /**
   * Does nothing here; the request runs in the states that handleState queues afterwards.
   */
  @Override
  protected boolean process() {
    return true;
  }

  public String getBaseUrl() {
    return Frame.baseUrl;
  }

  public int getRetryCount() {
    return Frame.retryCount;
  }

  public boolean useTempFile() {
    return false;
  }

  public boolean parseResponse(ByteArrayOutputStream resultBuffer) throws IOException, JSONException {
    return true;
  }

  /**
   * No previous state starts a connection state, and a connection state is followed by the parser
   * state. After any other state this returns null, which ends the task.
   */
  @Override
  protected TaskState createState(TaskState prevState) {
    return prevState instanceof TaskHttpConnectionState ? this.createXmlState((TaskHttpConnectionState)prevState):this.createConnectionState(prevState);
  }

  /**
   * Writes the shared app and device fields into obj in place; keys that already exist are
   * overwritten.
   */
  public static void putCommonParams(JSONObject obj) throws JSONException {
    obj.put("platform", Frame.platform);
    obj.put("appVer", GlobalInfo.getInstance().getAppVersion());
    obj.put("mc", Config.getInstance().getMc());
    obj.put("imei", GlobalInfo.getInstance().getDeviceId2());
    obj.put("mac", GlobalInfo.getInstance().getMacAddress2());
    obj.put("routerMac", GlobalInfo.getInstance().getBssid());
    obj.put("netType", NetWrapper.getNetType(Frame.getContext()));
    obj.put("imsi", GlobalInfo.getInstance().getSubscriberId2());
    obj.put("systeminfo", GlobalInfo.getInstance().getBuildInfo());
    obj.put("serialNumber", GlobalInfo.getInstance().getSerialNumber());
    obj.put("aid", GlobalInfo.getInstance().getAndroidId());
  }
}
