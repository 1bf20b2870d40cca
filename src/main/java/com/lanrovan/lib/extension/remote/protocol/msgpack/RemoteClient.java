package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.lanrovan.lib.extension.remote.protocol.HttpRemoteRequest;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.io.IOException;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Client of an HTTP API that speaks MessagePack both ways.
 */
public abstract class RemoteClient {

    /** Headers of each request, read when it is sent. */
    protected abstract Map<String, String> getHeaders();

    /**
     * POSTs request, MessagePack-encoded, to url when subscribed and emits the answer decoded as
     * responseClass.
     */
    protected <R> Observable<R> sendRequest(final Object request, final String url, final Class<R> responseClass) {
        return Observable.create(new Observable.OnSubscribe<R>() {
            @Override
            public void call(Subscriber<? super R> subscriber) {
                byte[] body;
                try {
                    body = MsgPackStorageUtils.getMessagePack().write(request);
                } catch (IOException e) {
                    subscriber.onError(e);
                    return;
                }
                VolleyTools.getDefaultRequestQueue().add(new HttpRemoteRequest<>(url, body, "application/x-msgpack", getHeaders(),
                        new HttpRemoteRequest.Decoder<R>() {
                            @Override
                            public R decode(byte[] data) throws IOException {
                                return MsgPackStorageUtils.getMessagePack().read(data, responseClass);
                            }
                        }, subscriber));
            }
        });
    }
}
