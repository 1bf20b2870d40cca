/*
 * Turns QQ SDK UI callbacks into Rx events, with kind choosing one of three roles. Kind 1 handles
 * a login response: it stores the openid and token on the session's Tencent client and, on
 * success, starts a user info request. That request uses a nested kind 0 callback that points back
 * at this one. Kind 0 adds the nickname and delivers the AuthResult to the login subscriber. Other
 * kinds check a status response. owner and target change meaning with kind.
 */
package unnamed;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import rx.Subscriber;
import rx.Observer;

public final class QqAuthCallback implements IUiListener {
    // 0: user info request, 1: login, other: status check
    public final int kind;
    /**
     * For kind 0 this is the parent kind 1 callback, for kind 1 a DispatchingAction whose payload
     * is the QqAuthSession, and otherwise the QqAuthSession itself.
     */
    public final Object owner;
    /**
     * For kind 0 this is the AuthResult being filled in; for other kinds it is the Subscriber to
     * notify.
     */
    public final Object target;

    public QqAuthCallback(int requestKind, Object callbackOwner, Object callbackTarget) {
        this.kind = requestKind;
        this.owner = callbackOwner;
        this.target = callbackTarget;
    }

    private void ignoreUserInfoWarning(int code) {
    }

    private void ignoreLoginWarning(int code) {
    }

    private void ignoreStatusWarning(int code) {
    }

    public final void onComplete(Object response) {
        switch (this.kind) {
            case 0:
                // Kind 0 reaches the login subscriber through the parent callback's target.
                Observer observer = (Subscriber) ((QqAuthCallback) this.owner).target;
                AuthResult authResult = (AuthResult) this.target;
                try {
                    JSONObject userInfoJson = new JSONObject(new JSONTokener(response.toString()));
                    // A non-zero ret or any parse error still delivers the AuthResult, just
                    // without a nickname, so a failed profile lookup never fails the login.
                    if (userInfoJson.getInt("ret") == 0) {
                        authResult.setNickName(userInfoJson.getString("nickname"));
                    }
                    observer.onNext(authResult);
                    observer.onCompleted();
                    return;
                } catch (Exception e) {
                    observer.onNext(authResult);
                    observer.onCompleted();
                    return;
                }
            case 1:
                Observer observer2 = (Subscriber) this.target;
                QqAuthSession qqAuthSession = (QqAuthSession) ((DispatchingAction) this.owner).payload;
                try {
                    JSONObject loginJson = new JSONObject(new JSONTokener(response.toString()));
                    int ret = loginJson.getInt("ret");
                    // All three token fields are read before anything is set. A missing field
                    // therefore leaves the Tencent client untouched, and the ret check still runs.
                    try {
                        String openId = loginJson.getString("openid");
                        String accessToken = loginJson.getString("access_token");
                        String expiresIn = loginJson.getString("expires_in");
                        qqAuthSession.tencent.setOpenId(openId);
                        qqAuthSession.tencent.setAccessToken(accessToken, expiresIn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The result reads its values back from the Tencent client, not from the JSON,
                    // so with ret 0 but missing fields it carries whatever the client held before.
                    if (ret == 0) {
                        AuthResult authResult2 = new AuthResult();
                        authResult2.setAuthType(qqAuthSession.config.getType());
                        authResult2.setSourceAccount(qqAuthSession.tencent.getOpenId());
                        authResult2.setToken(qqAuthSession.tencent.getAccessToken());
                        authResult2.setExpiresTime(qqAuthSession.tencent.getExpiresIn());
                        // No event is emitted here; the nested kind 0 callback completes this
                        // callback's subscriber once the profile request finishes.
                        new UserInfo(qqAuthSession.activity, qqAuthSession.tencent.getQQToken()).getUserInfo(new QqAuthCallback(0, this, authResult2));
                        return;
                    }
                    // A non-zero ret fails with the response's msg. If msg is missing, the
                    // JSONException lands in the catch below and its message is reported instead.
                    observer2.onError(new Throwable(loginJson.getString("msg")));
                    return;
                } catch (Exception e) {
                    observer2.onError(new Throwable(e.getMessage()));
                    return;
                }
            default:
                Observer observer3 = (Subscriber) this.target;
                try {
                    // A ret of 0 emits an AuthResult with only the auth type set; any other ret or
                    // a parse failure errors with the raw response text.
                    if (new JSONObject(new JSONTokener(response.toString())).getInt("ret") == 0) {
                        AuthResult authResult3 = new AuthResult();
                        authResult3.setAuthType(((QqAuthSession) this.owner).config.getType());
                        observer3.onNext(authResult3);
                        observer3.onCompleted();
                        return;
                    }
                    observer3.onError(new Throwable(response.toString()));
                    return;
                } catch (Exception e) {
                    observer3.onError(new Throwable(response.toString()));
                    return;
                }
        }
    }

    public final void onError(UiError uiError) {
        switch (this.kind) {
            // A profile request error is not fatal: the AuthResult built so far is still delivered
            // without a nickname.
            case 0:
                Observer observer = (Subscriber) ((QqAuthCallback) this.owner).target;
                observer.onNext((AuthResult) this.target);
                observer.onCompleted();
                return;
            case 1:
                ((Subscriber) this.target).onError(new Throwable(uiError.errorMessage));
                return;
            default:
                ((Subscriber) this.target).onError(new Throwable(uiError.errorMessage));
                return;
        }
    }

    /**
     * For kind 1 and the default kind, cancel completes without a value, so the subscriber sees
     * neither a result nor an error.
     */
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                Observer observer = (Subscriber) ((QqAuthCallback) this.owner).target;
                observer.onNext((AuthResult) this.target);
                observer.onCompleted();
                return;
            case 1:
                ((Subscriber) this.target).onCompleted();
                return;
            default:
                ((Subscriber) this.target).onCompleted();
                return;
        }
    }

    /**
     * Warnings are ignored for every kind.
     */
    public final void onWarning(int code) {
        switch (this.kind) {
            default:
        }
    }
}
