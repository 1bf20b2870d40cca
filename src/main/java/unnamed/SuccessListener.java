package unnamed;

import com.android.volley.Response;

/** Hands a hive request's parsed answer to the request's callback. */
public final class SuccessListener implements Response.Listener<Object> {
    public final HiveRequestBuilder request;

    public SuccessListener(HiveRequestBuilder request) {
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        request.retryPolicy.onResponse(response);
    }
}
