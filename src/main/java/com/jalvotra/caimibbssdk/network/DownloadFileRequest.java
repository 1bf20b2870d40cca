/*
 * Sends a download request and hands the raw response body bytes, unchanged, to an optional
 * listener. The request is set up through chained setters that return this, so they must all run
 * before the request is queued. getHeaders reads the file at filePath when the request is sent.
 * When resume is on and that file already holds bytes, it adds a Range header so the server sends
 * only the rest of the file. A missing body or content type falls back to the Volley Request
 * defaults.
 */
package com.jalvotra.caimibbssdk.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.ProgressListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>下载文件请求</p>
 * <p/>只支持 bytes 数组</p>
 */
public class DownloadFileRequest extends Request<byte[]> {

  private Response.Listener<byte[]> listener;
  private ProgressListener<byte[]> progressListener;
  private Map<String, String> params;
  private Map<String, String> headers;
  private Priority priority;
  /**
   * 是否支持断点续传
   */
  private boolean resume;
  private byte[] body;
  private String bodyContentType;
  private String filePath;

  @Override
  protected void deliverResponse(byte[] data) {
    // Volley passes the parsed result of parseNetworkResponse here; without a listener set, the
    // bytes are dropped.
    deliverData(data);
  }

  public DownloadFileRequest(int method, String url,
                             Response.ErrorListener listener) {
    super(method, url, listener);
  }

  @Override
  protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
    // The body is returned as-is, with a cache entry derived from the response headers.
    return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
  }

  protected void deliverData(byte[] data) {
    if (listener != null) {
      listener.onResponse(data);
    }
  }

  @Override
  public Map<String, String> getHeaders() {
    final Map<String, String> finalHeaders = new HashMap<>();
    // With resume on, filePath must be non-null, because new File(null) throws
    // NullPointerException.
    if (resume) {
      // A missing file has length 0, so no Range is sent and the whole file is requested. For
      // example, an existing 1024-byte file gives "bytes=1024-", asking for offset 1024 to the
      // end.
      long downloadedLength = new File(filePath).length();
      if (downloadedLength > 0) {
        String range = "bytes=" + downloadedLength + "-";
        finalHeaders.put("Range", range);
      }
    }
    if (headers != null && headers.size() > 0) {
      // The caller's headers are added after Range, so a caller "Range" entry replaces the
      // computed one.
      finalHeaders.putAll(headers);
    }
    return finalHeaders;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  protected Map<String, String> getParams() {
    return params;
  }

  @Override
  public byte[] getBody() throws AuthFailureError {
    // When no body was set, Volley's default is used, which encodes getParams.
    return body != null ? body : super.getBody();
  }

  @Override
  public String getBodyContentType() {
    return bodyContentType != null ? bodyContentType : super.getBodyContentType();
  }

  public DownloadFileRequest setFilePath(String filePath) {
    this.filePath = filePath;
    return this;
  }

  public DownloadFileRequest setResume(boolean resume) {
    this.resume = resume;
    return this;
  }

  public DownloadFileRequest setProgressListener(ProgressListener<byte[]> progressListener) {
    this.progressListener = progressListener;
    return this;
  }

  public DownloadFileRequest setListener(Response.Listener<byte[]> listener) {
    this.listener = listener;
    return this;
  }

  public DownloadFileRequest setHeaders(Map<String, String> headers) {
    this.headers = headers;
    return this;
  }

  public DownloadFileRequest setPriority(Priority priority) {
    this.priority = priority;
    return this;
  }

  public DownloadFileRequest setBody(byte[] body) {
    this.body = body;
    return this;
  }

  public DownloadFileRequest setBodyContentType(String bodyContentType) {
    this.bodyContentType = bodyContentType;
    return this;
  }

  public DownloadFileRequest setParams(Map<String, String> params) {
    this.params = params;
    return this;
  }
}
