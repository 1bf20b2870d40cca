package unnamed;

import com.android.lanrovan.webview.app.WacWebViewFragment;

/**
 * Forwards the web view's vertical scroll to its fragment (SystemWebViewImpl.onScrollChanged).
 */
public final class FragmentScrollListener implements ScrollChangeListener {
    public final WacWebViewFragment fragment;

    public FragmentScrollListener(WacWebViewFragment fragment) {
        this.fragment = fragment;
    }
}
