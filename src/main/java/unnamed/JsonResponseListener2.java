package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public final class JsonResponseListener2 implements Response.Listener {

    @Override
    public final void onResponse(Object obj) {
        // Any response that is not a JSONObject throws ClassCastException here.
        JSONObject jSONObject = (JSONObject) obj;
        jSONObject.toString();
    }
}
