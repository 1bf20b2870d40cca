/*
 * Volley listener that turns a ConfigSource response into a ResultCallback call. When JSON is
 * present, it adds "status":"success" and passes the JSON text to onDone; otherwise it reports
 * ApiError 1000 with "no data".
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener {

	public final ResultCallback callback;

	public JsonResponseListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(Object response) {
        // A response of any other type makes this cast throw ClassCastException.
        ConfigSource box = (ConfigSource) response;
        JSONObject stashObject;
        String responseTxt;
        if (box != null && (stashObject = box.json) != null) {
            try {
                stashObject.put("status", "success");
            } catch (JSONException e) {
                callback.onError(new ApiError(1000, e.getMessage()));
            }
            responseTxt = stashObject.toString();
            callback.onDone(responseTxt);
        } else {
            responseTxt = "no data";
            callback.onError(new ApiError(1000, responseTxt));
        }
	}
}
