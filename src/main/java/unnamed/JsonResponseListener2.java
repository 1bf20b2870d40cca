/*
 * Casts each Volley response to a JSONObject and converts it to text; other response types throw
 * ClassCastException.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public final class JsonResponseListener2 implements Response.Listener {

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        json.toString();
    }
}
