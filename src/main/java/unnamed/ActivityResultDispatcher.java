/*
 * Forwards one activity result (request code, result code and Intent) through an interceptor
 * chain. Only a WebViewClient2 target receives it, together with the chain, and every other target
 * just passes control on.
 */
package unnamed;

import android.content.Intent;

public final class ActivityResultDispatcher implements WebViewInterceptor {
    public final WebViewState host;
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultDispatcher(final WebViewState host, final int requestCode, final int resultCode, final Intent data) {
        this.host = host;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void intercept(final LifecycleListener target, final WebViewState context, final TimestampRequestListener request, final Chain chain) {
        // The context and request arguments are not read; the host stored at construction is
        // passed to the target instead.
        if (target instanceof WebViewClient2) {
            ((WebViewClient2) target).onActivityResult(this.host, this.requestCode, this.resultCode, this.data, chain);
        }
        else {
            // Targets that are not WebViewClient2 skip the result and hand control to the next
            // step of the chain.
            chain.next();
        }
    }
}
