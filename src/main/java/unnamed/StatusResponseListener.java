/*
 * Turns a Volley response into a callback result. On success the callback gets the JSON string
 * {"status":"success"}. On failure it gets an ApiError with code 1000 and the response's error
 * message.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusResponseListener implements Response.Listener {
    public final ResultCallback callback;

    public StatusResponseListener(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onResponse(Object response) {
        ApiResponse3 apiResponse3 = (ApiResponse3) response;
        if (apiResponse3.isSuccess()) {
            JSONObject jSONObject = new JSONObject();
            try {
                // With a fixed non-null key and string value this put cannot fail; the catch only
                // satisfies the checked exception.
                jSONObject.put("status", "success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.callback.onDone(jSONObject.toString());
            return;
        }
        this.callback.onError(new ApiError(1000, apiResponse3.errorMsg));
    }
}
