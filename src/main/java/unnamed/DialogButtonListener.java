package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/** A page's confirm() dialog: kind 0 (OK) confirms the page's result, any other kind cancels it. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final JsResult result;
    public final int kind;

    public DialogButtonListener(JsResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            result.confirm();
        } else {
            result.cancel();
        }
    }
}
