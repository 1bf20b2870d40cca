/*
 * Handles the outcome of a Weibo sign-in for an Rx subscriber. Cancelling completes the
 * subscriber, and an error fails it with the UI error message. Success builds an AuthResult from
 * the token and queues a users/show request for the profile. The response and error listeners of
 * that request receive this listener and the AuthResult.
 */
package unnamed;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;

import java.util.HashMap;
import rx.Subscriber;

public final class WeiboUserInfoListener implements WbAuthListener {
    public final DispatchingAction context;
    public final Subscriber emitter;

    public WeiboUserInfoListener(DispatchingAction action, Subscriber subscriber2) {
        this.context = action;
        this.emitter = subscriber2;
    }

    @Override
    public final void onCancel() {
        this.emitter.onCompleted();
    }

    @Override
    public final void onError(UiError uiError) {
        this.emitter.onError(new Throwable(uiError.errorMessage));
    }

    @Override
    public final void onComplete(Oauth2AccessToken oauth2AccessToken) {
        DispatchingAction action = this.context;
        // The action's payload must be a WeiboHandler, or this cast throws.
        WeiboHandler authorizer = (WeiboHandler) action.payload;
        AuthResult authResult2 = new AuthResult();
        // The auth type comes from the handler's config, and the other fields come from the
        // returned token.
        authResult2.setAuthType(authorizer.config.getType());
        authResult2.setToken(oauth2AccessToken.getAccessToken());
        authResult2.setRefreshToken(oauth2AccessToken.getRefreshToken());
        authResult2.setExpiresTime(oauth2AccessToken.getExpiresTime());
        authResult2.setSourceAccount(oauth2AccessToken.getUid());
        HashMap hashMap = new HashMap();
        // The query carries the token and uid, so the users/show call looks up the user who just
        // signed in.
        hashMap.put("access_token", authResult2.getToken());
        hashMap.put("uid", authResult2.getSourceAccount());
        UrlQueryRequestBuilder urlQueryRequestBuilder2 = new UrlQueryRequestBuilder<>();
        urlQueryRequestBuilder2.setHttpPath("https://api.weibo.com/2/users/show.json").setQueryParams(hashMap).setParser(new WeiboUserParser()).setResponseListener(new NickNameUpdater(this, authResult2)).setErrorListener(new DualModeErrorListener(this, authResult2));
        // This method only enqueues the request and does not signal the subscriber, so any further
        // signal depends on the two listeners.
        VolleyTools.getDefaultRequestQueue().add(urlQueryRequestBuilder2.build());
    }
}
