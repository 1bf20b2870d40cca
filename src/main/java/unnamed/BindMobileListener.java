package unnamed;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The phone number was bound to the signed-in user: kept, and answered as {"status":"success", mobNum}. */
public final class BindMobileListener implements Response.Listener {
    public final String mobNum;
    public final ResultCallback callback;

    public BindMobileListener(String mobNum, ResultCallback callback) {
        this.mobNum = mobNum;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        WacUserInfo user = LoginState.instance.userInfo;
        user.mobNum = mobNum;
        user.mobNumBound = true;
        user.saveAsync();
        JSONObject json = new JSONObject();
        try {
            json.put("status", "success");
            json.put("mobNum", mobNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onDone(json.toString());
        }
    }
}
