package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.quarevan.financial.activity.GestureActivity;

/**
 * Key listener of the gesture screen's "log in again" dialog: the back key acts as the screen's
 * back (which closes the dialog and goes home); other keys pass through.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final GestureActivity activity;
    public final int mode;

    public DialogKeyListener(GestureActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            activity.onBackPressed();
        }
        return true;
    }
}
