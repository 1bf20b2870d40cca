/*
 * Turns a raw HTTP response into typed callbacks. a(HttpResponse) reads the entity into bytes with
 * readEntityBytes. handleResponse then checks for status 200 and parses the body through the
 * ResponseHandle. Each outcome (start, success, failure, retry, cancel, finish) is packed into a
 * Message. postMessage either runs it at once on the calling thread (synchronous mode or no
 * handler) or sends it to a ResponderHandler on the looper, which defaults to the main one.
 * dispatchMessage maps each message code to its callback. The shared completed flag lets onFinish
 * fire only until it is first set.
 */
package com.jalvotra.financessdk.mode.remote;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.utils.StrongUtils;
import com.sdk.finances.http.AsyncHttpClient;
import com.sdk.finances.http.ResponseHandlerInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.ByteArrayBuffer;

/**
 * T is the type that ResponseHandle.parseResponse produces and that onSuccess receives.
 */
public abstract class AnalyticalHttpResponseHandler<T> implements ResponseHandlerInterface {

    /**
     * Values for Message.what; dispatchMessage switches on them, and any other value is silently
     * ignored.
     */
    private static final int SUCCESS_MESSAGE = 0;
    private static final int FAILURE_MESSAGE = 1;
    private static final int START_MESSAGE = 2;
    private static final int FINISH_MESSAGE = 3;
    private static final int RETRY_MESSAGE = 5;
    private static final int CANCEL_MESSAGE = 6;

    /**
     * Null in synchronous mode, which makes postMessage dispatch on the calling thread and
     * obtainMessage use the global Message pool.
     */
    private Handler handler;

    private URI requestUri = null;
    private Header[] requestHeaders = null;
    private Looper looper = null;
    private boolean synchronous;

    /**
     * Once set, later success, failure, cancel or finish messages no longer call onFinish; it is
     * never reset, so an instance serves a single request.
     */
    private AtomicBoolean completed = new AtomicBoolean(false);

    /**
     * Parses 200 bodies in handleResponse; parse errors become failures.
     */
    private final ResponseHandle<T> responseHandle;

    public AnalyticalHttpResponseHandler(Looper looper, ResponseHandle<T> handle) {
        // A null looper falls back to the main looper, so callbacks land on the UI thread unless a
        // looper is given; a(false) below then builds the handler on it.
        this.looper = looper == null ? Looper.getMainLooper() : looper;
        this.responseHandle = StrongUtils.checkNotNull(handle);
        a(false);
    }

    public abstract void onSuccess(int statusCode, String statusInfo, Header[] responseHeaders, T result);

    public abstract void onFailure(int statusCode, String statusInfo, Header[] responseHeaders, Throwable error);

    public void onStart() {
    }

    public void onRetry(int retryNo) {
        SDKLog.info("AnalyticalHttpResponseHandler", String.format("Request retry no. %d", retryNo));
    }

    public void onCancel() {
        SDKLog.info("AnalyticalHttpResponseHandler", "Request got cancelled");
    }

    private void finishOnce() {
        if (!this.completed.get()) {
            this.completed.set(true);
            onFinish();
        }
    }

    public void onFinish() {
    }

    @Override
    public final void a() {
        postMessage(obtainMessage(START_MESSAGE, null));
    }

    @Override
    public final void b() {
        postMessage(obtainMessage(FINISH_MESSAGE, null));
    }

    @Override
    public final void a(int bytesWritten, int totalSize) {
    }

    @Override
    public final void c() {
        postMessage(obtainMessage(CANCEL_MESSAGE, null));
    }

    /**
     * Any status other than 200 is a failure, including other 2xx codes such as 204, and gets an
     * HttpResponseException. For 200, an exception from parseResponse is also sent as a failure
     * with code 200. statusInfo is always null here.
     */
    public final void handleResponse(int statusCode, Header[] headers, byte[] responseBody) {
        if (statusCode != HttpStatus.SC_OK) {
            sendFailure(statusCode, null, headers, new HttpResponseException(statusCode, null));
        } else {
            try {
                sendSuccess(statusCode, null, headers, responseHandle.parseResponse(responseBody));
            } catch (Throwable t) {
                sendFailure(statusCode, null, headers, t);
            }
        }
    }

    public final void sendSuccess(int statusCode, String statusInfo, Header[] headers, T result) {
        // The element order (code, info, headers, result) must match the indices dispatchMessage
        // reads.
        postMessage(obtainMessage(SUCCESS_MESSAGE,
                new Object[]{statusCode, statusInfo, headers, result}));
    }

    @Override
    public final void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The response body is dropped; only code, headers and error reach onFailure, with a null
        // statusInfo.
        postMessage(obtainMessage(FAILURE_MESSAGE, new Object[]{statusCode, null, headers, error}));
    }

    public final void sendFailure(int statusCode, String statusInfo, Header[] headers,
                                  Throwable error) {
        postMessage(obtainMessage(FAILURE_MESSAGE,
                new Object[]{statusCode, statusInfo, headers, error}));
    }

    @Override
    public final void a(ResponseHandlerInterface instance, HttpResponse response) {
    }

    @Override
    public final void b(ResponseHandlerInterface instance, HttpResponse response) {
    }

    @Override
    public final void a(int retryNo) {
        // A one-element array; dispatchMessage accepts RETRY only when the length is exactly 1.
        postMessage(obtainMessage(RETRY_MESSAGE, new Object[]{retryNo}));
    }

    @Override
    public void a(URI requestUri) {
        this.requestUri = requestUri;
    }

    @Override
    public void a(Header[] requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    @Override
    public void a(boolean useSynchronousMode) {
        if (!useSynchronousMode && looper == null) {
            useSynchronousMode = true;
            SDKLog.d("AnalyticalHttpResponseHandler", "Current thread has not called Looper.prepare(). Forcing synchronous mode.");
        }

        // The handler is created lazily when switching to asynchronous mode. Clearing it when
        // switching to synchronous mode sends later messages down the direct-dispatch path.
        if (!useSynchronousMode && handler == null) {
            handler = new ResponderHandler(this, looper);
        } else if (useSynchronousMode && handler != null) {
            handler = null;
        }
        synchronous = useSynchronousMode;
    }

    @Override
    public boolean d() {
        return synchronous;
    }

    @Override
    public final void a(HttpResponse response) {
        // An interrupted thread produces no success or failure message at all. The check is
        // repeated after the body is read, because that read can take long and can stop early on
        // interrupt.
        if (Thread.currentThread().isInterrupted())
            return;

        StatusLine status = response.getStatusLine();
        byte[] responseBody = readEntityBytes(response.getEntity());

        if (Thread.currentThread().isInterrupted())
            return;
        handleResponse(status.getStatusCode(), response.getAllHeaders(), responseBody);
    }

    protected void postMessage(Message msg) {
        // Inline dispatch runs the callbacks on the thread that delivered the response, not on the
        // looper.
        if (d() || handler == null) {
            dispatchMessage(msg);
        } else {
            // In asynchronous mode, an interrupted thread drops every message, including FINISH,
            // so onFinish may then never run.
            if (Thread.currentThread().isInterrupted())
                return;
            StrongUtils.checkState(handler != null, "handler should not be null!");
            handler.sendMessage(msg);
        }
    }

    protected Message obtainMessage(int responseMessage, Object response) {
        Message msg = null;
        if (handler != null) {
            // Both branches yield the same what/obj pair; only the handler-bound message carries a
            // target.
            msg = handler.obtainMessage(responseMessage, response);
        } else {
            msg = Message.obtain();
            msg.what = responseMessage;
            msg.obj = response;
        }
        return msg;
    }

    protected byte[] readEntityBytes(HttpEntity entity) {
        InputStream instream = null;
        byte[] responseBody = null;

        // A null entity or null content stream returns a null body, which then reaches
        // parseResponse for a 200 status.
        if (entity != null) {
            try {
                instream = entity.getContent();
                if (instream != null) {
                    long contentLength = entity.getContentLength();
                    // Lengths above Integer.MAX_VALUE are rejected before allocating, because the
                    // buffer is indexed by int.
                    if (contentLength > Integer.MAX_VALUE) {
                        throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
                    }
                    try {
                        // An unknown length (-1) or 0 starts the buffer at 4096 bytes and lets it
                        // grow. A declared 10000 reserves 10000 bytes, which are then filled in
                        // reads of up to 4096.
                        int buffersize = (contentLength <= 0) ? 4096 : (int) contentLength;
                        ByteArrayBuffer buffer = new ByteArrayBuffer(buffersize);
                        try {
                            // If the loop stops on interrupt, the partial bytes read so far are
                            // still returned as the body.
                            byte[] tmp = new byte[4096];
                            int bytesRead, count = 0;
                            // do not send messages if request has been cancelled
                            while ((bytesRead = instream.read(tmp)) != -1 && !Thread.currentThread().isInterrupted()) {
                                count += bytesRead;
                                buffer.append(tmp, 0, bytesRead);
                                // Progress calls go to the final, empty a(int, int), so they
                                // report nothing. The total is given as 1 when the length is
                                // unknown.
                                a(
                                        count,
                                        (int) (contentLength <= 0 ? 1 : contentLength)
                                );
                            }
                        } finally {
                            // Runs whether the read succeeds or throws, so the stream is closed
                            // and the entity handed to AsyncHttpClient.a even on partial reads.
                            StrongUtils.closeQuietly(instream);
                            AsyncHttpClient.a(entity);
                        }
                        responseBody = buffer.toByteArray();
                    } catch (OutOfMemoryError e) {
                        // The OutOfMemoryError becomes an IOException. The outer catch then
                        // rethrows it without declaration.
                        System.gc();
                        throw new IOException("File too large to fit into available memory");
                    }
                }
            } catch (IOException e) {
                // the I/O error reaches the caller without being declared
                throw AnalyticalHttpResponseHandler.<RuntimeException>sneakyThrow(e);
            }
        }
        // IllegalArgumentException for oversized entities is not caught here and propagates to the
        // caller.
        return responseBody;
    }

    /**
     * Array layout is [statusCode, statusInfo, headers, result or error]. Success, failure, cancel
     * and finish all end in finishOnce, while start and retry do not.
     */
    protected void dispatchMessage(Message msg) {
        Object[] response;
        switch (msg.what) {
            case SUCCESS_MESSAGE:
                response = (Object[]) msg.obj;
                if (response != null && response.length >= 3) {
                    onSuccess(
                            (Integer) response[0], (String) response[1],
                            (Header[]) response[2], (T) response[3]);
                } else {
                    SDKLog.e("AnalyticalHttpResponseHandler", "SUCCESS_MESSAGE didn't got enough params");
                }
                finishOnce();
                break;
            case FAILURE_MESSAGE:
                response = (Object[]) msg.obj;
                if (response != null && response.length >= 4) {
                    onFailure(
                            (Integer) response[0], (String) response[1],
                            (Header[]) response[2], (Throwable) response[3]);
                } else {
                    SDKLog.e("AnalyticalHttpResponseHandler", "FAILURE_MESSAGE didn't got enough params");
                }
                finishOnce();
                break;
            case START_MESSAGE:
                onStart();
                break;
            case FINISH_MESSAGE:
                finishOnce();
                break;
            case RETRY_MESSAGE:
                response = (Object[]) msg.obj;
                if (response != null && response.length == 1) {
                    onRetry((Integer) response[0]);
                } else {
                    SDKLog.e("AnalyticalHttpResponseHandler", "RETRY_MESSAGE didn't get enough params");
                }
                break;
            case CANCEL_MESSAGE:
                onCancel();
                finishOnce();
                break;
        }
    }

    /**
     * The cast to E is unchecked and is erased at runtime, so a checked exception leaves the
     * method without a throws clause. The RuntimeException return type is never produced; it only
     * lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * Runs dispatchMessage on the looper's thread. It holds a strong reference to its owner while
     * messages are queued.
     */
    static class ResponderHandler
      extends Handler
    {
      private final AnalyticalHttpResponseHandler owner;
  
      ResponderHandler(AnalyticalHttpResponseHandler owner, Looper looper)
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

}
