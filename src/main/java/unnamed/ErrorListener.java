package unnamed;

import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/** Hands a hive request's failure to the request's callback. */
public final class ErrorListener extends WacErrorListener {
    public final HiveRequestBuilder request;
    public final JsonObjectRequestBuilder builder;

    public ErrorListener(HiveRequestBuilder request, JsonObjectRequestBuilder builder) {
        this.request = request;
        this.builder = builder;
    }

    @Override
    public void onErrorResponse(WacError error) {
        request.retryPolicy.onError2(error);
    }
}
