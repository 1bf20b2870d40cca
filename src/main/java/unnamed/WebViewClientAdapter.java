package unnamed;

import android.webkit.WebViewClient;

/**
 * Web view client of the app's plain web page (WebViewAct, kind 2) and of the third-party login
 * page (LrThirdLoginWebActivity, kind 1): a plain client, so links keep loading inside the page's
 * own web view instead of leaving for a browser.
 */
public final class WebViewClientAdapter extends WebViewClient {
    public final Object owner;
    public final int kind;

    public WebViewClientAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
