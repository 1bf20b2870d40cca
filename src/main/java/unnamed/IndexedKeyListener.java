package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** The image verify dialog's key listener: the back key closes the dialog. */
public final class IndexedKeyListener implements View.OnKeyListener {
    public final ImageVerifyDialog dialog;
    public final int kind;

    public IndexedKeyListener(ImageVerifyDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
