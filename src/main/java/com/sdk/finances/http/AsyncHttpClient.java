package com.sdk.finances.http;

import android.content.Context;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicHttpResponse;

/**
 * Asynchronous HTTP client: each request runs on a pooled thread over HttpURLConnection and reports
 * through a ResponseHandlerInterface, the answer handed over as an Apache HttpResponse. Connection
 * failures are retried up to the configured count; cookies go to and come from the cookie store.
 */
public class AsyncHttpClient {

    private CookieStore cookieStore;
    private int timeoutMs;
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private final List<RunningRequest> requests = new ArrayList<>();
    private int maxRetries = 5;
    private int retrySleepMs = 1500;

    public AsyncHttpClient() {
        a(10000);
    }

    /** Sets the cookie store every request reads and fills. */
    public void a(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    /** Retries and the pause between them, in ms. */
    public void a(int retries, int timeoutMs) {
        maxRetries = retries;
        retrySleepMs = timeoutMs;
    }

    /** Connect and read timeout, in ms. */
    public void a(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /** Cancels every request this client still runs. */
    public void a(boolean mayInterruptIfRunning) {
        List<RunningRequest> copy;
        synchronized (requests) {
            copy = new ArrayList<>(requests);
            requests.clear();
        }
        for (RunningRequest r : copy) {
            r.a(mayInterruptIfRunning);
        }
    }

    /** GET url. */
    public RequestHandle a(Context context, String url, ResponseHandlerInterface handler) {
        return send(new HttpGet(url), handler);
    }

    /** POST url with params as the body. */
    public RequestHandle a(String url, RequestParams params, ResponseHandlerInterface handler) {
        HttpPost post = new HttpPost(url);
        if (params != null) {
            try {
                post.setEntity(params.toEntity());
            } catch (IOException e) {
                handler.a(0, null, null, e);
                handler.b();
                return new RunningRequest(null, handler);
            }
        }
        return send(post, handler);
    }

    /** Releases what is left of a response entity. */
    public static void a(HttpEntity entity) {
        if (entity != null) {
            try {
                entity.consumeContent();
            } catch (IOException ignored) {
            }
        }
    }

    private RequestHandle send(final HttpUriRequest request, final ResponseHandlerInterface handler) {
        handler.a(request.getURI());
        handler.a(request.getAllHeaders());
        final RunningRequest running = new RunningRequest(request, handler);
        synchronized (requests) {
            requests.add(running);
        }
        running.future = threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    execute(running);
                } finally {
                    synchronized (requests) {
                        requests.remove(running);
                    }
                }
            }
        });
        return running;
    }

    private void execute(RunningRequest running) {
        ResponseHandlerInterface handler = running.handler;
        if (running.cancelled.get()) {
            return;
        }
        handler.a();
        IOException last = null;
        for (int attempt = 0; attempt <= maxRetries && !running.cancelled.get(); attempt++) {
            if (attempt > 0) {
                handler.a(attempt);
                try {
                    Thread.sleep(retrySleepMs);
                } catch (InterruptedException e) {
                    return;
                }
            }
            try {
                HttpResponse response = execute(running.request);
                if (running.cancelled.get()) {
                    return;
                }
                handler.a(handler, response);
                handler.a(response);
                handler.b(handler, response);
                last = null;
                break;
            } catch (IOException e) {
                last = e;
            }
        }
        if (running.cancelled.get()) {
            return;
        }
        if (last != null) {
            handler.a(0, null, null, last);
        }
        running.finished.set(true);
        handler.b();
    }

    /** Sends request over HttpURLConnection and returns the whole answer. */
    private HttpResponse execute(HttpUriRequest request) throws IOException {
        URL url = request.getURI().toURL();
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            conn.setRequestMethod(request.getMethod());
            for (Header h : request.getAllHeaders()) {
                conn.addRequestProperty(h.getName(), h.getValue());
            }
            String cookies = cookieHeader(url);
            if (cookies != null) {
                conn.setRequestProperty("Cookie", cookies);
            }
            if (request instanceof HttpPost && ((HttpPost) request).getEntity() != null) {
                HttpEntity entity = ((HttpPost) request).getEntity();
                conn.setDoOutput(true);
                if (entity.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                }
                OutputStream out = conn.getOutputStream();
                try {
                    entity.writeTo(out);
                } finally {
                    out.close();
                }
            }
            int status = conn.getResponseCode();
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, conn.getResponseMessage());
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() == null) {
                    continue;
                }
                for (String v : e.getValue()) {
                    response.addHeader(e.getKey(), v);
                    if ("Set-Cookie".equalsIgnoreCase(e.getKey())) {
                        storeCookie(url, v);
                    }
                }
            }
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
            entity.setContentType(conn.getContentType());
            response.setEntity(entity);
            return response;
        } finally {
            conn.disconnect();
        }
    }

    private String cookieHeader(URL url) {
        if (cookieStore == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Date now = new Date();
        for (Cookie c : cookieStore.getCookies()) {
            String domain = c.getDomain();
            String d = domain == null ? null : domain.startsWith(".") ? domain.substring(1) : domain;
            boolean domainOk = d == null || url.getHost().equals(d) || url.getHost().endsWith("." + d);
            boolean pathOk = c.getPath() == null || url.getPath().startsWith(c.getPath());
            if (domainOk && pathOk && !c.isExpired(now)) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(c.getName()).append('=').append(c.getValue());
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private void storeCookie(URL url, String setCookie) {
        if (cookieStore == null) {
            return;
        }
        String[] parts = setCookie.split(";");
        int eq = parts[0].indexOf('=');
        if (eq <= 0) {
            return;
        }
        BasicClientCookie cookie = new BasicClientCookie(parts[0].substring(0, eq).trim(), parts[0].substring(eq + 1).trim());
        cookie.setDomain(url.getHost());
        cookie.setPath("/");
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            int j = p.indexOf('=');
            String key = (j < 0 ? p : p.substring(0, j)).trim();
            String value = j < 0 ? "" : p.substring(j + 1).trim();
            if ("domain".equalsIgnoreCase(key) && !value.isEmpty()) {
                cookie.setDomain(value);
            } else if ("path".equalsIgnoreCase(key) && !value.isEmpty()) {
                cookie.setPath(value);
            } else if ("max-age".equalsIgnoreCase(key)) {
                try {
                    cookie.setExpiryDate(new Date(System.currentTimeMillis() + Long.parseLong(value) * 1000L));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        cookieStore.addCookie(cookie);
    }

    private static final class RunningRequest implements RequestHandle {
        final HttpUriRequest request;
        final ResponseHandlerInterface handler;
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        final AtomicBoolean finished = new AtomicBoolean(false);
        volatile Future<?> future;

        RunningRequest(HttpUriRequest request, ResponseHandlerInterface handler) {
            this.request = request;
            this.handler = handler;
            if (request == null) {
                finished.set(true);
            }
        }

        @Override
        public boolean a(boolean mayInterruptIfRunning) {
            if (finished.get() || !cancelled.compareAndSet(false, true)) {
                return false;
            }
            if (request != null) {
                request.abort();
            }
            if (future != null) {
                future.cancel(mayInterruptIfRunning);
            }
            handler.c();
            return true;
        }
    }
}
