package com.lanrovan.lib.extension.remote.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Client of an HTTP API whose bodies are encoded by an {@link ISerialization}.
 */
public abstract class BaseRemoteClient {

    private ISerialization serialization;

    protected void setSerialization(ISerialization serialization) {
        this.serialization = serialization;
    }

    /** Headers of each request, read when it is sent. */
    protected abstract Map<String, String> getHeaders();

    /**
     * POSTs request, encoded, to url when subscribed and emits the answer decoded as
     * responseClass; timeoutMs and retries set how long one try waits and how often it is tried
     * again.
     */
    protected <R> Observable<R> performRequest(final Object request, final String url, final Class<R> responseClass,
                                               final int timeoutMs, final int retries) {
        return Observable.create(new Observable.OnSubscribe<R>() {
            @Override
            public void call(Subscriber<? super R> subscriber) {
                HttpRemoteRequest<R> httpRequest = new HttpRemoteRequest<>(url, serialization.serialize(request),
                        serialization.getContentType(), getHeaders(), new HttpRemoteRequest.Decoder<R>() {
                    @Override
                    public R decode(byte[] data) {
                        return serialization.deserialize(data, responseClass);
                    }
                }, subscriber);
                httpRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, retries, 1f));
                VolleyTools.getDefaultRequestQueue().add(httpRequest);
            }
        });
    }
}
