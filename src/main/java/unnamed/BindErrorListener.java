package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Failure of an SMS login, token login or phone binding. A server answer that asks for a
 * picture code (it carries tips) is answered as {"status":"imgVercode", msg, tips}; any other
 * failure reaches the callback as an error with the server's code.
 */
public final class BindErrorListener extends WacErrorListener {
    public final ResultCallback callback;
    public final int kind;

    public BindErrorListener(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(WacError error) {
        if (callback == null) {
            return;
        }
        if (error.getVolleyError() instanceof ServerBusinessError) {
            ServerBusinessError business = (ServerBusinessError) error.getVolleyError();
            if (business.detail != null && business.detail.length() > 0) {
                JSONObject json = new JSONObject();
                try {
                    json.put("status", "imgVercode");
                    json.put("msg", business.getMessage());
                    json.put("tips", business.detail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onDone(json.toString());
                return;
            }
        }
        callback.onError(new ApiError(error.getErrCode(), error.getErrMsg()));
    }
}
