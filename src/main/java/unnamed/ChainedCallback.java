package unnamed;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

/**
 * Hands a result back to a page's JS call. kind 0: a fetched body, as text; 1: the authorization
 * check code; 2: the account switch outcome (code 0 when switched, else -1); 3: the token login
 * outcome (code 0 on success, else the server's code).
 */
public final class ChainedCallback implements Response.Listener, AuthResultHandler, AuthCallbackSlot {
    private final int kind;
    private final DelayedTask callback;

    public ChainedCallback(int kind, DelayedTask callback) {
        this(null, callback, kind);
    }

    public ChainedCallback(Object owner, DelayedTask callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        if (kind == 0) {
            callback.callback(new String(((NetworkResponse) response).data, StandardCharsets.UTF_8));
        } else {
            ApiResponse3 result = (ApiResponse3) response;
            JsBridgeHandler.callbackWithResultCode(result.isSuccess() ? 0 : result.businessCode, callback);
        }
    }

    @Override
    public void onAuthResult(int code) {
        JsBridgeHandler.callbackWithResultCode(code, callback);
    }

    @Override
    public void onResult(int requestCode, int resultCode) {
        JsBridgeHandler.callbackWithResultCode(resultCode == Activity.RESULT_OK ? 0 : -1, callback);
    }
}
