/*
 * Connects one Volley string request to an Rx Subscriber that gets one value and then completion.
 * A numeric body is stored in ElapsedTimeSync.INSTANCE together with the elapsedRealtime at
 * arrival, then emitted. An unparsable body or a network error emits the local wall-clock time
 * instead, and stop emits null.
 */
package unnamed;

import android.os.SystemClock;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import rx.Subscriber;

public final class TimestampRequestListener implements Stoppable, Response.Listener, Response.ErrorListener {
    public final Subscriber emitter;

    public TimestampRequestListener(final Subscriber serverTime) {
        this.emitter = serverTime;

    }

    @Override
    public void stop() {
        this.emitter.onNext(null);
        this.emitter.onCompleted();
    }

    @Override
    public void onResponse(Object response) {
        Subscriber serverTime = this.emitter;
        String s = (String) response;

        ElapsedTimeSync elapsedTimeSync = ElapsedTimeSync.INSTANCE;
        try {
            // Parsing runs before any field is written, so a body like "abc" leaves the singleton
            // unchanged, while " 12345 " trims to 12345 and is stored.
            elapsedTimeSync.serverTime = Long.parseLong(s.trim());
            elapsedTimeSync.syncedAt = SystemClock.elapsedRealtime();
            serverTime.onNext(elapsedTimeSync.serverTime);
            serverTime.onCompleted();
            return;
        } catch (Exception e) {
            serverTime.onNext(System.currentTimeMillis());
            serverTime.onCompleted();
        }
    }

    @Override
    public void onErrorResponse(VolleyError _error) {
        Subscriber serverTime = this.emitter;

        serverTime.onNext(System.currentTimeMillis());
        serverTime.onCompleted();
    }

    /**
     * extra is ignored, so this overload acts like the one-argument constructor.
     */
    public TimestampRequestListener(Subscriber serverTime, Object extra) {
        this.emitter = serverTime;
    }
}
