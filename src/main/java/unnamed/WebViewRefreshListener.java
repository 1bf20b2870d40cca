/*
 * Acts as the refresh callback for both a SwipeRefreshLayout and the RefreshListener interface,
 * and reloads the given fragment's web view on each refresh.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.lanrovan.webview.app.WacWebViewFragment;

public final class WebViewRefreshListener implements RefreshListener, SwipeRefreshLayout.OnRefreshListener {

    public final WacWebViewFragment fragment;

    public WebViewRefreshListener(WacWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        WacWebViewFragment.reloadWebView(fragment);
    }
}
