/*
 * Requests user info on the first result while the user is logged in, and hands the chain to the
 * subscriber instead of continuing it here. In every other case it continues straight away with
 * chain.next(). The stored subscription is cancelled when the web view is destroyed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import rx.Observable;
import rx.Subscription;

public final class UserInfoInterceptor implements WebViewDestroyListener, ResultCallback2 {
    public Subscription subscription;
    /**
     * Set before subscribing and never cleared in this class, so later results on this instance
     * skip straight to chain.next().
     */
    public final AtomicBoolean subscribed = new AtomicBoolean(false);

    @Override
    public final void onResult(WebViewState state, Chain chain) {
        AtomicBoolean atomicBoolean = this.subscribed;
        if (!atomicBoolean.get()) {
            ((ParseUtils) AppContext.getInstance().getComponent()).getClass();
            if (LoginState.FeatureToggle.isLoggedIn()) {
                atomicBoolean.set(true);
                Observable source;
                if (!WebUrlUtil.isSupportedScheme("nt://sdk-user/getuserinfo")) {
                    // When the user-info scheme is unsupported, the pipeline still runs, with a
                    // false value. onErrorReturn then turns errors into ResponseTransformer's
                    // value, so AssetAuthCallback receives them as a normal item.
                    source = Observable.just(Boolean.FALSE);
                } else {
                    source = Observable.create(new UserInfoRequest(this, state, 0));
                }
                Observable mapped = source.flatMap(new UserInfoHandler(1, this, state));
                ResponseTransformer transformer = new ResponseTransformer(3);
                this.subscription = mapped.onErrorReturn(transformer).subscribe(new AssetAuthCallback(2, this, chain));
                return;
            }
        }
        chain.next();
    }

    @Override
    public final void onWebViewDestroy(WebViewState state, Stoppable stoppable) {
        Subscription current = this.subscription;
        if (current != null) {
            // Unsubscribing stops a pending result from reaching the callback after the web view
            // is gone.
            current.unsubscribe();
            this.subscription = null;
        }
    }
}
