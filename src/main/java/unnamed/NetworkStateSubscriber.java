package unnamed;

import com.android.lanrovan.webview.app.WacWebViewFragment;

import rx.Subscriber;

/**
 * Reacts to a network change of a page (kind 0): once the phone is online again, a page showing
 * its error view is loaded again.
 */
public final class NetworkStateSubscriber extends Subscriber<Object> {
    public final int kind;
    public final WebViewState state;
    public final String networkType;

    public NetworkStateSubscriber(int kind, WebViewState state, String networkType) {
        this.kind = kind;
        this.state = state;
        this.networkType = networkType;
    }

    @Override
    public void onNext(Object o) {
        WacWebViewFragment fragment = (WacWebViewFragment) state.host.getHost();
        if (!"none".equals(networkType) && !fragment.isActivityGone() && fragment.isErrorPage()) {
            WacWebViewFragment.reloadWebView(fragment);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
