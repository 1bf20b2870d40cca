/*
 * Holds download settings in fields with defaults, and build copies them into a new
 * DownloadFileRequest. The defaults are GET, NORMAL priority and a single 20-second attempt. Only
 * the listeners and url have setters here; subclasses or classes in the same package can set the
 * other protected fields directly. Every build call creates a fresh request, but all of those
 * requests share the same retry policy object and the same headers map.
 */
package com.jalvotra.caimibbssdk.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.lanrovan.lib.wacvolley.toolbox.ProgressListener;

import java.util.Collections;
import java.util.Map;

/**
 * <p/>DownloadFileRequest 的简化构建器
 */
public class DownloadFileRequestBuilder {

  protected Response.Listener<byte[]> listener;
  protected ProgressListener<byte[]> progressListener;
  protected Map<String, String> headers;
  protected Map<String, String> params;
  protected Priority priority = Priority.NORMAL;
  protected Object tag;
  protected Response.ErrorListener errorListener;
  /**
   * The arguments are a 20000 ms timeout, 0 retries and a backoff multiplier of 1.2, so a failed
   * or timed-out attempt is not repeated.
   */
  protected RetryPolicy retryPolicy = new DefaultRetryPolicy(20 * 1000, 0, 1.2F);
  protected int method = Request.Method.GET;
  protected String url;
  protected byte[] body;
  protected String bodyContentType;
  /**
   * 是否支持断点续传
   */
  protected boolean resume;
  protected String filePath;

  public DownloadFileRequestBuilder setProgressListener(ProgressListener<byte[]> progressListener) {
    this.progressListener = progressListener;
    return this;
  }

  public DownloadFileRequestBuilder setListener(Response.Listener<byte[]> listener) {
    this.listener = listener;
    return this;
  }

  public DownloadFileRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
    this.errorListener = errorListener;
    return this;
  }

  public DownloadFileRequestBuilder setUrl(String url) {
    this.url = url;
    return this;
  }

  public final Request<byte[]> build() {
    // A null headers field is replaced by an immutable empty map and stored back, so later builds
    // reuse it.
    if (headers == null) {
      headers = Collections.emptyMap();
    }
    DownloadFileRequest request = new DownloadFileRequest(method, url, errorListener);
    request.setResume(resume);
    request.setFilePath(filePath);

    request.setListener(listener);
    request.setPriority(priority);
    request.setHeaders(headers);
    request.setTag(tag);
    request.setRetryPolicy(retryPolicy);
    // Caching is turned off for every built request, whatever the other settings are.
    request.setShouldCache(false);//永远不缓存

    request.setProgressListener(progressListener);
    request.setParams(params);
    request.setBody(body);
    request.setBodyContentType(bodyContentType);
    return request;
  }
}
