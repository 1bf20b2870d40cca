/*
 * Turns a request builder into a Volley request whose success and error listeners feed an Rx
 * Subscriber, then adds it to the default request queue.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import rx.Subscriber;

public final class VolleyRequestHandler implements ev0 {
    public final RequestBuilder builder;

    public VolleyRequestHandler(final RequestBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void a(final Object o) {
        // The argument must be a Subscriber or the cast throws; each call builds and enqueues a
        // new request from the same builder.
        final Subscriber subscriber = (Subscriber) o;
        VolleyTools.getDefaultRequestQueue().add(this.builder.setResponseListener(new SubscriberResponseListener(subscriber)).setErrorListener(new WacErrorAdapter(subscriber)).build());
    }
}
