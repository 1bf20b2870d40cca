package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public final class ResponseForwarder implements Response.Listener {
    public final ItemSubscriber observer;

    public ResponseForwarder(ItemSubscriber observer) {
        this.observer = observer;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JSONObject; any other type throws ClassCastException.
        JSONObject cacheUserData = (JSONObject) response;
        observer.onNext(cacheUserData);
    }
}
