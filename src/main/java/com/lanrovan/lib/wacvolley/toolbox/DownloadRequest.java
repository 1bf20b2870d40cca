/*
 * Wraps a Volley download request whose fluent setters store the body, content type, priority,
 * POST parameters, target path, resume flag and three listeners before the request is queued. The
 * overrides fall back to the parent's behaviour when a value was never set, and getHeadersInner
 * adds a Range header when resuming into an existing target file. A successful response body is
 * decoded to a String and handed to the response listener, while raw responses and progress counts
 * are forwarded through their own listener hooks.
 */
package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 实现下载请求的封装类
 */
public class DownloadRequest extends WacRequest<String> {

    /**
     * Path of the local file; getHeadersInner reads its length when resuming, so it must be set
     * whenever isResume is true, since new File(null) throws NullPointerException.
     */
    private String target;
    private boolean isResume;
    private byte[] body;
    private String bodyContentType;
    private Request.Priority priority;
    private Response.Listener<String> responseListener; // 返回监听器
    private Response.Listener<NetworkResponse> rawResponseListener; // NetworkResponse监听器
    private ProgressListener<String> progressListener; // 下载进度监听器
    private Map<String, String> params; // Post请求参数

    public DownloadRequest(int method, String url, WacErrorListener errorListener) {
        super(method, url, errorListener);
    }

    @Override
    public void deliverResponse(String response) {
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A body set with setBody wins; otherwise Volley's default builds one from getParams,
        // which yields no body when params is null or empty.
        return body != null ? body : super.getBody();
    }

    @Override
    public String getBodyContentType() {
        return bodyContentType != null ? bodyContentType : super.getBodyContentType();
    }

    @Override
    public void getHeadersInner() {
        // 断点续传时按已下载的文件长度设置Range
        if (isResume) {
            Map<String, String> headers = new HashMap<>();
            File file = new File(target);
            // File.length returns 0 for a missing file, so a fresh download sends no Range; with
            // 1024 bytes already on disk the header becomes "bytes=1024-".
            long length = file.length();
            if (length > 0) {
                headers.put("Range", "bytes=" + length + "-");
            }
            addHeaders(headers);
        }

    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public Request.Priority getPriority() {
        return priority != null ? priority : super.getPriority();
    }

    public String getTarget() {
        return target;
    }

    public boolean isResume() {
        return isResume;
    }

    /**
     * Passes this request along with the counts so one listener can tell which download is
     * reporting.
     */
    public void onDownloadProgress(long progress, long totalSize) {
        if (progressListener != null) {
            progressListener.onProgress(this, progress, totalSize);
        }
    }

    public void onRawResponse(NetworkResponse networkResponse) {

        if (rawResponseListener != null) {
            rawResponseListener.onResponse(networkResponse);
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the Content-Type header, Volley defaulting to ISO-8859-1 when
            // none is given; an unsupported name falls back to the platform default charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The cache entry is derived from the response headers, so caching follows the server's
        // cache directives.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * Request Body 原始数据
     */
    public DownloadRequest setBody(byte[] body) {
        this.body = body;
        return this;
    }

    /**
     * Body 类型
     */
    public DownloadRequest setBodyContentType(String bodyContentType) {
        this.bodyContentType = bodyContentType;
        return this;
    }

    public DownloadRequest setHeaders(Map<String, String> headers) {
        addHeaders(headers);
        return this;
    }

    /**
     * post请求参数
     */
    public DownloadRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public DownloadRequest setPriority(Request.Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setProgressListener(ProgressListener<String> progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    /**
     * 返回NetworkResponse监听器
     */
    public DownloadRequest setRawResponseListener(Response.Listener<NetworkResponse> rawResponseListener) {
        this.rawResponseListener = rawResponseListener;
        return this;
    }

    public DownloadRequest setResponseListener(Response.Listener<String> responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    public DownloadRequest setResume(boolean isResume) {
        this.isResume = isResume;
        return this;
    }

    public DownloadRequest setTarget(String target) {
        this.target = target;
        return this;
    }
}
