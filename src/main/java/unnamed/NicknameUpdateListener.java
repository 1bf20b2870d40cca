/*
 * Handles a successful nickname update: it shows a success toast, copies the returned nickname
 * into the shared LoginState user info and persists it with saveAsync. When a callback was
 * supplied, it then reports a JSON object with status "success" and newNickName.
 */
package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class NicknameUpdateListener implements Response.Listener<UserInfoResponse> {
    public final ResultCallback callback;

    public NicknameUpdateListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(UserInfoResponse userInfoResponse) {
        ToastUtils2.showMessage(R.string.lr_uploadNicknameSuccess);
        LoginState.instance.userInfo.nickname = EmptyRunnable.toNonNullString(userInfoResponse.nickname);
        LoginState.instance.userInfo.saveAsync();
        ResultCallback callback = this.callback;
        if (callback != null) {
            JSONObject result = new JSONObject();

            try {
                result.put("status", "success");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The raw response field is sent here, not the toNonNullString result stored above.
            String message = userInfoResponse.nickname;

            try {
                result.put("newNickName", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callback.onDone(result.toString());
        }

    }
}
