/*
 * Click listener for a dialog's two buttons: kind picks whether a click goes to
 * Dialogs.onPositiveClick or Dialogs.onNegativeClick, each given the stored listener and the
 * clicked view.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogListener listener;

    public ActionClickListener(DialogListener dialogListener, int i) {
        this.kind = i;
        this.listener = dialogListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialogs.onPositiveClick(this.listener, view);
                return;
            // Any kind other than 0 counts as the negative button.
            default:
                Dialogs.onNegativeClick(this.listener, view);
                return;
        }
    }
}
