/*
 * Emits the current server time. It extrapolates from a cached sync when one exists. Otherwise it
 * fetches the time over the network with Volley, and TimestampRequestListener delivers the result.
 */
package unnamed;

import android.os.SystemClock;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrovan.lib.wacvolley.VolleyTools;
import rx.Subscriber;

public final class ServerTimeSource implements rx.Observable.OnSubscribe {

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        ElapsedTimeSync sync = ElapsedTimeSync.INSTANCE;
        long startTime = sync.serverTime;
        // A non-positive serverTime means no sync yet. For example, synced at 1000 ms with
        // serverTime 5000 and now 3000 ms gives 7000.
        if (startTime > 0L) {
            // Extrapolate from the last synced server time.
            subscriber.onNext(SystemClock.elapsedRealtime() - sync.syncedAt + startTime);
            return;
        }
        final StringRequest stringRequest = new StringRequest("http://www.appsite.example/hibrid/now.jsp", new TimestampRequestListener(subscriber, this), new TimestampRequestListener(subscriber));
        // Each attempt times out after 5000 ms and is retried up to twice with a backoff
        // multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0f));
        VolleyTools.getDefaultRequestQueue().add(stringRequest);
    }
}
