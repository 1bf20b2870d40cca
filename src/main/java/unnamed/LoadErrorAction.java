package unnamed;

import com.android.lanrovan.webview.app.WacWebViewFragment;

import rx.Subscriber;

/**
 * Ends the create chain of a new page (kind 0 HTML, 1 URL); a failed chain shows the fragment's
 * error view.
 */
public final class LoadErrorAction extends Subscriber<Object> {
    public final WebViewController controller;
    public final WacWebViewFragment fragment;
    public final int kind;

    public LoadErrorAction(WebViewController controller, WacWebViewFragment fragment, int kind) {
        this.controller = controller;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (!fragment.isActivityGone()) {
            fragment.showErrorView();
        }
    }

    @Override
    public void onNext(Object result) {
    }
}
