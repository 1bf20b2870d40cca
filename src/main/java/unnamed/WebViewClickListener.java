package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.lanrovan.webview.app.WacWebViewFragment;

/**
 * Clicks on the web page's own views. Kind 25 is the back button of the page shown when a page
 * fails to load: it goes back in the host activity.
 */
public final class WebViewClickListener implements View.OnClickListener {
    public final WebViewState state;
    public final int kind;

    public WebViewClickListener(WebViewState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Activity activity = ((WacWebViewFragment) state.host.getHost()).getHostActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
