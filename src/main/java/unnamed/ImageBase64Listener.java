/*
 * Adapts a Volley string response to ResultCallback. An empty or null body goes to onError with
 * code 1000. Any other body is wrapped in a JSON object with status "success" and the raw text
 * under imgBase64, then passed to onDone.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageBase64Listener implements Response.Listener<String> {
    public final ResultCallback callback;

    public ImageBase64Listener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String base64str) {
        new JSONObject();
        if (TextUtils.isEmpty(base64str)) {
            this.callback.onError(new ApiError(1000, "网络数据错误"));
        } else {
            JSONObject result = new JSONObject();

            try {
                result.put("status", "success");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                result.put("imgBase64", base64str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.callback.onDone(result.toString());
        }

    }
}
