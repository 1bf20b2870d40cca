package unnamed;

import android.webkit.PermissionRequest;
import rx.functions.Action0;

/**
 * Grants a page's permission request for the resources it asked for (run on the UI thread).
 */
public final class PermissionGrantTask implements Action0 {
    public final PermissionRequest request;
    public final int kind;

    public PermissionGrantTask(PermissionRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void call() {
        request.grant(request.getResources());
    }
}
