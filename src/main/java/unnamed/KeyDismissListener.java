/*
 * Key listener that acts only on the back key (KeyEvent.KEYCODE_BACK, value 4): it dismisses one
 * of three dialog types chosen by kind and consumes the event. Every other key returns false, so
 * the view handles it normally. Kind 1 and any other kind report false to the dialog's callback
 * before dismissing; kind 0 only dismisses.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class KeyDismissListener
        implements View.OnKeyListener {
    public final Object target;
    public final int kind;

    public KeyDismissListener(Object target, int index) {
        super();
        this.kind = index;
        this.target = target;

    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Object target = this.target;
        NetworkVerifyDialog networkVerifyDialog;

        switch (kind) {
            case 0:
                if (keyCode != 4) {
                    return false;
                } else {
                    ((DismissibleDialog) target).dismiss();
                    return true;
                }

            case 1:
                networkVerifyDialog = (NetworkVerifyDialog) target;
                if (keyCode != 4) {
                    return false;
                } else {
                    // The callback hears false before the dialog closes, so the back key counts as
                    // a negative answer.
                    networkVerifyDialog.callback.onResult(false);
                    networkVerifyDialog.dismiss();
                    return true;
                }

            default:
                PinFieldHolderTwo pinFieldHolderTwo = (PinFieldHolderTwo) target;
                if (keyCode != 4) {
                    return false;
                } else {
                    pinFieldHolderTwo.callback.onResult(false);
                    pinFieldHolderTwo.dismiss();
                    return true;
                }
        }


    }

}
