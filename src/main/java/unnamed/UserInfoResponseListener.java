/*
 * Copies user details from a response into the shared login state, saving after each change, and
 * then reports success to a callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoResponseListener implements Response.Listener {
    public final ServiceHub mCallbackHolder;

    public UserInfoResponseListener(ServiceHub servicehub) {
        mCallbackHolder = servicehub;
    }

    @Override
    public final void onResponse(Object response) {
        ConfigSource source = (ConfigSource) response;
        LoginState state = LoginState.instance;
        WacUserInfo userInfo = state.userInfo;
        String email = source.email;
        userInfo.getClass();
        // Null values are stored through toNonNullString, and each field is followed by its own
        // saveAsync.
        userInfo.email = EmptyRunnable.toNonNullString(email);
        userInfo.saveAsync();
        WacUserInfo userInfo2 = state.userInfo;
        String mobNum = source.mobNum;
        userInfo2.getClass();
        userInfo2.mobNum = EmptyRunnable.toNonNullString(mobNum);
        userInfo2.saveAsync();
        userInfo2.nickname = EmptyRunnable.toNonNullString(source.nickname);
        userInfo2.saveAsync();
        // A bound flag is kept only when the matching value is non-empty; for example, emailBound
        // true with an empty email is stored as false.
        userInfo2.emailBound = source.emailBound && !TextUtils.isEmpty(source.email);
        userInfo2.saveAsync();
        userInfo2.mobNumBound = source.mobNumBound && !TextUtils.isEmpty(source.mobNum);
        userInfo2.saveAsync();
        if (source.mobNumBound) {
            TextUtils.isEmpty(source.mobNum);
        }
        TextUtils.isEmpty(source.mobNum);
        ServiceHub servicehub = mCallbackHolder;
        // The host is held weakly, so this listener does not keep the Context alive.
        Reference reference = (WeakReference) servicehub.primary;
        // The callback fires only when the host still exists and is alive; otherwise the reply is
        // skipped.
        if (reference.get() != null && AppUtils2.isActivityAlive((Context) reference.get())) {
            JSONObject reply = new JSONObject();
            try {
                // The reply is always {"code":0}; an exception from put is only printed.
                reply.put("code", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((ResultCallback) servicehub.secondary).onDone(reply.toString());
        }
    }
}
