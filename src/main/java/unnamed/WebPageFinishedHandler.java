/*
 * Page-finished step in a chain of web view handlers. It updates the host fragment's error view
 * and nav bar title, and every branch then calls next to pass control on. loadFailed carries an
 * error from one call to the next.
 */
package unnamed;

import com.android.wacai.webview.exception.WebError;

import android.text.TextUtils;

import com.android.lanrovan.webview.R;
import com.android.lanrovan.webview.app.WacWebViewFragment;

public final class WebPageFinishedHandler extends WebViewClient2 implements PageFinishedListener {

    public boolean loadFailed;

    @Override
    public final void onPageFinished(WebViewState webViewState, WebError webError, Stoppable stoppable, Advanceable advanceable) {
        WebViewContract webViewService = webViewState.host;
        // If the host activity is gone, the UI is left alone and the chain simply continues.
        if (((WacWebViewFragment) webViewService.getHost()).isActivityGone()) {
            ((Chain) advanceable).next();
        } else if (webError != null) {
            // After a failure, the next error-free finish still shows the network-error title and
            // keeps the error view; only the finish after that restores the page title.
            this.loadFailed = true;
            ((WacWebViewFragment) webViewService.getHost()).showErrorView();
            ((Chain) advanceable).next();
        } else {
            WebViewController2 navBar = ((WacWebViewFragment) webViewService.getHost()).getNavBar();
            if (this.loadFailed) {
                navBar.setTitle(((WacWebViewFragment) webViewService.getHost()).getHostActivity().getString(R.string.webv_txtNetworkError));
            } else {
                ((WacWebViewFragment) webViewService.getHost()).removeErrorView();
                String title = webViewService.getTitle();
                // A null title or the title blank.html leaves the current nav bar title unchanged.
                if (!(title == null || TextUtils.equals("blank.html", title))) {
                    navBar.setTitle(title);
                }
            }
            // Cleared after every error-free finish, so an earlier failure affects only one later
            // finish.
            this.loadFailed = false;
            ((Chain) advanceable).next();
        }
    }
}
