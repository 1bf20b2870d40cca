package unnamed;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The fund module's web view plugin, registered by FundWaxLauncher at start. Each time a page
 * becomes active it waits one second, asks the page's bridge whether it answers, and then sends
 * it "onFSWebViewActive"; the chain goes on at once. The wait ends with the web view.
 */
public final class FundWaxProvider implements ResultCallback2, WebViewDestroyListener {
    private final Map<WebViewState, Subscription> subscriptions = new WeakHashMap<>();

    @Override
    public void onResult(final WebViewState state, Chain chain) {
        Subscription s = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .flatMap(t -> state.cache.observe(state).subscribeOn(AndroidSchedulers.mainThread()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WebViewStateObserver(state, 0));
        synchronized (subscriptions) {
            subscriptions.put(state, s);
        }
        chain.next();
    }

    @Override
    public void onWebViewDestroy(WebViewState state, Stoppable stoppable) {
        Subscription s;
        synchronized (subscriptions) {
            s = subscriptions.remove(state);
        }
        if (s != null) {
            s.unsubscribe();
        }
    }
}
