package com.lanrovan.lib.extension.remote.protocol;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

import rx.Subscriber;

/**
 * A POST whose body and answer are encoded by the client; the answer or the failure goes to one
 * Rx subscriber.
 */
public class HttpRemoteRequest<R> extends Request<R> {

    /** Decodes an answer body. */
    public interface Decoder<R> {
        R decode(byte[] data) throws Exception;
    }

    private final byte[] body;
    private final String contentType;
    private final Map<String, String> headers;
    private final Decoder<R> decoder;
    private final Subscriber<? super R> subscriber;

    public HttpRemoteRequest(String url, byte[] body, String contentType, Map<String, String> headers,
                             Decoder<R> decoder, final Subscriber<? super R> subscriber) {
        super(Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                subscriber.onError(error);
            }
        });
        this.body = body;
        this.contentType = contentType;
        this.headers = headers;
        this.decoder = decoder;
        this.subscriber = subscriber;
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    @Override
    protected Response<R> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(decoder.decode(response.data), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(R response) {
        subscriber.onNext(response);
        subscriber.onCompleted();
    }
}
