package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.android.wacai.webview.NavBar;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;

import rx.functions.Action0;
import rx.functions.Func0;

/**
 * A page of the app's own web view (WacWebViewFragment) as the web SDK's page context and host, so
 * the SDK's bridge handlers (com.quarevan.financial.webview.middleware) answer its pages too. The
 * SDK's web view and nav bar have no counterpart here: getWebView and getNavBar give null.
 */
public final class FragmentWebViewContext extends WacWebViewContext implements WebViewHost {
    private final WacWebViewFragment fragment;

    public FragmentWebViewContext(WebViewState state) {
        super(null);
        fragment = (WacWebViewFragment) state.host.getHost();
    }

    @Override
    public WebViewHost getHost() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return fragment.getHostActivity();
    }

    @Override
    public boolean isDestroyed() {
        return fragment.isActivityGone();
    }

    @Override
    public NavBar getNavBar() {
        return null;
    }

    @Override
    public WacWebViewContext getWebViewHolder() {
        return this;
    }

    /** The fragment's loading view shows no text. */
    @Override
    public void showLoading(String text) {
        fragment.showLoading();
    }

    @Override
    public void hideLoading() {
        if (fragment.getLoadingView() != null) {
            fragment.getLoadingView().hide();
        }
    }

    @Override
    public void showErrorPage() {
        fragment.showErrorView();
    }

    @Override
    public void setBackPressAction(Action0 action) {
        fragment.setBackAction(action);
    }

    @Override
    public void setBackPressHandler(Func0<Boolean> handler) {
        fragment.setBackFunction(handler::call);
    }

    @Override
    public void close() {
        fragment.finishActivity();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        fragment.setRefreshEnabled(enabled);
    }

    @Override
    public void setErrorViewCreator(Func0<View> creator) {
        fragment.setErrorViewCreator(creator::call);
    }
}
