package unnamed;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** An SMS code was sent: answers {"status":"success"} with the answer's tips when it has any. */
public final class SmsSendListener implements Response.Listener {
    public final ResultCallback callback;

    public SmsSendListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        ApiResponse4 resp = (ApiResponse4) response;
        JSONObject json = new JSONObject();
        try {
            json.put("status", "success");
            if (resp.tips != null && resp.tips.length() > 0) {
                json.put("tips", resp.tips);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onDone(json.toString());
        }
    }
}
