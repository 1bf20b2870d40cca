package unnamed;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import rx.Subscriber;
import rx.Observer;

/**
 * One listener serves three QQ SDK requests chosen by kind; owner and target are cast to different
 * types in each kind.
 */
public final class QqAuthCallback implements IUiListener {
    // 0: user info request, 1: login, other: status check
    public final int kind;
    public final Object owner;
    public final Object target;

    public QqAuthCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    private void ignoreUserInfoWarning(int i) {
    }

    private void ignoreLoginWarning(int i) {
    }

    private void ignoreStatusWarning(int i) {
    }

    public final void onComplete(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0, owner is the login callback that created this one, so the subscriber
                // is its target; target here is the AuthResult being filled.
                Observer observer = (Subscriber) ((QqAuthCallback) this.owner).target;
                AuthResult authResult = (AuthResult) this.target;
                try {
                    JSONObject jSONObject = new JSONObject(new JSONTokener(obj.toString()));
                    // The nickname is copied only when ret is 0, but the result is emitted and
                    // completed either way, even on a parse failure, so a user info problem never
                    // fails the login.
                    if (jSONObject.getInt("ret") == 0) {
                        authResult.setNickName(jSONObject.getString("nickname"));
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
                    JSONObject jSONObject2 = new JSONObject(new JSONTokener(obj.toString()));
                    int i = jSONObject2.getInt("ret");
                    // Missing openid or token fields are only logged; ret alone decides success
                    // below.
                    try {
                        String string = jSONObject2.getString("openid");
                        String string2 = jSONObject2.getString("access_token");
                        String string3 = jSONObject2.getString("expires_in");
                        qqAuthSession.tencent.setOpenId(string);
                        qqAuthSession.tencent.setAccessToken(string2, string3);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    if (i == 0) {
                        AuthResult authResult2 = new AuthResult();
                        authResult2.setAuthType(qqAuthSession.config.getType());
                        authResult2.setSourceAccount(qqAuthSession.tencent.getOpenId());
                        authResult2.setToken(qqAuthSession.tencent.getAccessToken());
                        authResult2.setExpiresTime(qqAuthSession.tencent.getExpiresIn());
                        // Kind 1 does not emit here; the chained kind 0 callback emits the result
                        // and completes the subscriber.
                        new UserInfo(qqAuthSession.activity, qqAuthSession.tencent.getQQToken()).getUserInfo(new QqAuthCallback(0, this, authResult2));
                        return;
                    }
                    // If msg is absent, getString throws and the outer catch reports that
                    // exception's message instead.
                    observer2.onError(new Throwable(jSONObject2.getString("msg")));
                    return;
                } catch (Exception e3) {
                    observer2.onError(new Throwable(e3.getMessage()));
                    return;
                }
            default:
                Observer observer3 = (Subscriber) this.target;
                try {
                    if (new JSONObject(new JSONTokener(obj.toString())).getInt("ret") == 0) {
                        AuthResult authResult3 = new AuthResult();
                        // The status check emits an AuthResult that carries only the platform
                        // type.
                        authResult3.setAuthType(((QqAuthSession) this.owner).config.getType());
                        observer3.onNext(authResult3);
                        observer3.onCompleted();
                        return;
                    }
                    observer3.onError(new Throwable(obj.toString()));
                    return;
                } catch (Exception e4) {
                    observer3.onError(new Throwable(obj.toString()));
                    return;
                }
        }
    }

    public final void onError(UiError uiError) {
        switch (this.kind) {
            case 0:
                Observer observer = (Subscriber) ((QqAuthCallback) this.owner).target;
                // A failed user info request still emits the partially filled result.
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
    public final void onWarning(int i) {
        switch (this.kind) {
            default:
        }
    }
}
