package unnamed;

import com.android.lanrovan.webview.app.WacWebViewFragment;

/**
 * Pull-to-refresh reloads the held fragment's web view.
 */
public final class WebViewRefreshListener implements RefreshListener, PullToRefreshListener {

    public final WacWebViewFragment fragment;

    public WebViewRefreshListener(WacWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        WacWebViewFragment.reloadWebView(fragment);
    }
}
