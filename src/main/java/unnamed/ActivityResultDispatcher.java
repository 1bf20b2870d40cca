package unnamed;

import android.content.Intent;

/**
 * Chain step that hands an activity result to WebViewClient2 handlers. Any other handler just
 * passes the request on.
 */
public final class ActivityResultDispatcher implements WebViewInterceptor {
    public final WebContext host;
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultDispatcher(final WebContext host, final int requestCode, final int resultCode, final Intent data) {
        this.host = host;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void handle(final PageHandler target, final WebContext context, final PageRequest request, final PageChain chain) {
        // A WebViewClient2 receives the chain and decides itself whether to continue it.
        if (target instanceof WebViewClient2) {
            ((WebViewClient2) target).onActivityResult(this.host, this.requestCode, this.resultCode, this.data, chain);
        }
        else {
            chain.next();
        }
    }
}
