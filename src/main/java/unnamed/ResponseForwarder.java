/*
 * Volley listener that casts each response to a JSONObject and passes it to the subscriber's
 * onNext; it never calls onCompleted or onError.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;
import rx.Subscriber;

public final class ResponseForwarder implements Response.Listener {
    public final Subscriber observer;

    public ResponseForwarder(Subscriber observer) {
        this.observer = observer;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject cacheUserData = (JSONObject) response;
        observer.onNext(cacheUserData);
    }
}
