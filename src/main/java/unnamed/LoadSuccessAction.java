package unnamed;

import rx.functions.Action1;

/**
 * After the create chain of a new page (WebViewController.loadHtml, kind 0, or loadPopup, kind 1):
 * opens the blank page, whose first start loads the real page (WebViewController.onPageStarted).
 * A page waiting for login is left to resumePendingLoad.
 */
public final class LoadSuccessAction implements Action1<Object> {
    public final WebViewController controller;
    public final int kind;

    public LoadSuccessAction(WebViewController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void call(Object result) {
        if (!WebViewController.shouldPendLoad(controller)) {
            WebViewController.getWebView(controller).callJsFunction("file:///android_asset/blank.html", null);
        }
    }
}
