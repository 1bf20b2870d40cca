// Stand-in for the QQ Connect SDK's user-info request (not served by any registry). The real one
// asks QQ's servers; this one has no server to ask, so every request ends in onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        String message = token == null || token.getAccessToken() == null ? "not signed in" : "QQ user info is not available";
        listener.onError(new UiError(-1, message, null));
    }
}
