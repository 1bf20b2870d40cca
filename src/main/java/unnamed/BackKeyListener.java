package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key closes the web view's popup dialog.
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final WebViewDialog dialog;

    public BackKeyListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.cancel();
            return true;
        }
        return false;
    }
}
