package unnamed;

import android.view.View;

/** Re-fits the consent dialog's scroll area whenever its container is laid out at a new height. */
public final class LayoutListener implements View.OnLayoutChangeListener {
    public final SignInDialog dialog;

    public LayoutListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop) {
            dialog.adjustScrollHeight();
        }
    }
}
