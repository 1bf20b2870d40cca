package unnamed;

import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/** GETs an image (the login captcha) and delivers its bytes as a Base64 string. */
public final class Base64ImageRequest extends Request<String> {
    public final Response.Listener<String> listener;

    public Base64ImageRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected final Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(Base64.encodeToString(response.data, Base64.NO_WRAP), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected final void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
