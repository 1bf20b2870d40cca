/*
 * Rx callback that settles a WebView PermissionRequest. The two-argument constructor builds the
 * value callback, which on true grants through a task posted to the UI thread and on false denies.
 * The one-argument constructor builds the error callback, which denies on any Throwable.
 */
package unnamed;

import android.webkit.PermissionRequest;

import com.android.lanrovan.webview.webview.WacWebChromeClient;
import rx.functions.Action1;

public final class PermissionRequestHandler implements Action1 {

    public final int mode;
    public final PermissionRequest request;

    public PermissionRequestHandler(PermissionRequest request) {
        this.mode = 1;
        this.request = request;
    }

    /**
     * The client argument is not kept; only the request and mode 0 are stored.
     */
    public PermissionRequestHandler(WacWebChromeClient client, PermissionRequest request) {
        this.mode = 0;
        this.request = request;
    }

    @Override
    public final void call(Object result) {
        switch (mode) {
            case 0: {
                PermissionRequest wrapped = request;
                Boolean allowed = (Boolean) result;
                if (allowed) {
                    AppUtils.runOnUiThread(new PermissionGrantTask(wrapped, 2));
                } else {
                    wrapped.deny();
                }
                break;
            }
            default: {
                PermissionRequest wrapped = request;
                Throwable error = (Throwable) result;
                wrapped.deny();
                break;
            }
        }
    }
}
