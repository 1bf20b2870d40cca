/*
 * Takes a nickname string from a response and stores it on the held AuthResult. It then emits that
 * result once to the source's observer and completes the stream.
 */
package unnamed;

import com.android.volley.Response;
import rx.Observer;

public final class NickNameUpdater implements Response.Listener {
    public final WeiboUserInfoListener source;
    public final AuthResult user;

    public NickNameUpdater(WeiboUserInfoListener source, AuthResult user) {
        this.source = source;
        this.user = user;
    }

    @Override
    public final void onResponse(Object response) {
        // The response must be a String, or the cast throws ClassCastException.
        String nickName = (String)response;
        AuthResult user = this.user;
        user.setNickName(nickName);
        Observer emitter = this.source.emitter;
        emitter.onNext(user);
        emitter.onCompleted();
    }
}
