package com.sdk.finances.http;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * Callbacks AsyncHttpClient drives while it runs one request, in this order: setup (a(URI),
 * a(Header[])), start a(), pre/post-processing around a(HttpResponse), then finish b(); retries,
 * progress, failure and cancel as they happen.
 */
public interface ResponseHandlerInterface {

    /** The request is about to be sent. */
    void a();

    /** The request is over, whatever its outcome. */
    void b();

    /** Progress of the body read: bytes so far of total. */
    void a(int bytesWritten, int totalSize);

    /** The request was cancelled. */
    void c();

    /** The request failed before or instead of an answer. */
    void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    /** Called before the answer is handled. */
    void a(ResponseHandlerInterface instance, HttpResponse response);

    /** Called after the answer was handled. */
    void b(ResponseHandlerInterface instance, HttpResponse response);

    /** The request is being sent again (retry number). */
    void a(int retryNo);

    void a(URI requestUri);

    void a(Header[] requestHeaders);

    void a(boolean useSynchronousMode);

    boolean d();

    /** The server's answer. */
    void a(HttpResponse response);
}
