package unnamed;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;

/**
 * A dialog button action, chosen by kind: 2 denies a page's permission request (the cancel button
 * of the web view's permission dialog).
 */
public final class AlertClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public AlertClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                ((PermissionRequest) target).deny();
                return;
            default:
                return;
        }
    }
}
